// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory;

import org.bukkit.Material;

/** Slots 0-35 storage (0-8 the hotbar), 36-39 boots, leggings, chestplate, helmet, 40 the off hand. */
public class PlayerInventory extends Inventory {
    private int held;

    public PlayerInventory() { super(41, 36, "Inventory"); }
    public int getHeldItemSlot() { return held; }
    /**
     * Any slot is taken here; Bukkit throws IllegalArgumentException for a slot outside 0-8.
     */
    public void setHeldItemSlot(int slot) { held = slot; }
    /** An AIR stack when the hand is empty, as Bukkit. */
    public ItemStack getItemInMainHand() { return orAir(items[held]); }
    public void setItemInMainHand(ItemStack s) { items[held] = s; }
    public ItemStack getItemInOffHand() { return orAir(items[40]); }
    public void setItemInOffHand(ItemStack s) { items[40] = s; }
    public ItemStack getHelmet() { return items[39]; }
    public void setHelmet(ItemStack s) { items[39] = s; }
    public void setArmorContents(ItemStack[] armor) { System.arraycopy(armor, 0, items, 36, 4); }
    private static ItemStack orAir(ItemStack s) { return s != null ? s : new ItemStack(Material.AIR); }
}
