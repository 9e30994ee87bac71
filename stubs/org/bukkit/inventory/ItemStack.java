// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
    public ItemStack(Material type, int amount, short durability) { this.type = type; this.amount = amount; this.durability = durability; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int a) { amount = a; }
    public short getDurability() { return durability; }
    /**
     * True for any stored meta, even empty, where Bukkit reports false for empty meta.
     */
    public boolean hasItemMeta() { return meta != null; }
    /** A copy (null for AIR); setItemMeta stores it back. */
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : (meta != null ? meta : ItemMeta.of(type)).clone(); }
    public boolean setItemMeta(ItemMeta m) { meta = m == null ? null : m.clone(); return true; }
    /**
     * Accepts any level and item; Bukkit throws for an unsafe level or an unfitting item.
     */
    public void addEnchantment(Enchantment e, int level) { ItemMeta m = getItemMeta(); m.addEnchant(e, level, true); meta = m; }
    public int getEnchantmentLevel(Enchantment e) { return meta == null ? 0 : meta.getEnchantLevel(e); }
    /** Equal but for the amount. */
    public boolean isSimilar(ItemStack o) { return o != null && o.type == type && o.durability == durability && String.valueOf(o.meta).equals(String.valueOf(meta)); }
    @Override public boolean equals(Object o) { return o instanceof ItemStack s && isSimilar(s) && s.amount == amount; }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public ItemStack clone() {
        try { ItemStack s = (ItemStack) super.clone(); s.meta = meta == null ? null : meta.clone(); return s; }
        catch (CloneNotSupportedException e) { throw new AssertionError(e); }
    }
    /** As the console prints it: TYPE xN, then the meta. */
    @Override public String toString() { return type + " x" + amount + (meta != null ? meta.toString() : ""); }
}
