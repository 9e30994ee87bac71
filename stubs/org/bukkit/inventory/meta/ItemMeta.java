// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/** Display name, lore and enchantments; equal when they (and a subclass's own fields) print the same. */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    /** The meta kind a material's stack carries. */
    public static ItemMeta of(Material m) {
        return switch (m) {
            case WRITTEN_BOOK -> new BookMeta();
            // Only the helmet gets this meta; Bukkit gives it to every leather armour piece.
            case LEATHER_HELMET -> new LeatherArmorMeta();
            case POTION, SPLASH_POTION -> new PotionMeta();
            case FIREWORK_ROCKET -> new FireworkMeta();
            default -> new ItemMeta();
        };
    }
    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public boolean hasLore() { return lore != null; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> l) { lore = l == null ? null : new ArrayList<>(l); }
    /**
     * The flag is ignored and true always returned; Bukkit refuses an unsafe level without the
     * flag and returns false when nothing changes.
     */
    public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) { enchants.put(e, level); return true; }
    public int getEnchantLevel(Enchantment e) { return enchants.getOrDefault(e, 0); }
    @Override public ItemMeta clone() {
        try {
            ItemMeta m = (ItemMeta) super.clone();
            m.lore = getLore();
            m.enchants = new LinkedHashMap<>(enchants);
            return m;
        } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
    }
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && o.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() {
        return (displayName != null ? " \"" + displayName + "\"" : "") + (lore != null ? " lore" + lore : "") + (enchants.isEmpty() ? "" : " " + enchants);
    }
}
