/*
 * Holds the colour-prefixed lore strings that tag items by role, plus helpers that write them into
 * a stack's lore or display name and test for them. Each writer fetches the meta, edits it and
 * stores it back with setItemMeta, because the meta handed out is a copy and edits to it alone do
 * not reach the stack. hasLabel compares whole lore lines, so a label matches only when its colour
 * code and text are identical.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.items;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {
    /**
     * The detective and healer labels are both green but differ in text, so hasLabel still tells
     * them apart.
     */
    public static final String DETECTIVE_ITEM = ChatColor.GREEN + "Detective Item";
    public static final String HEALER_ITEM = ChatColor.GREEN + "Healer Item" ;
    public static final String WOLF_ITEM = ChatColor.RED + "Wolf Item" ;
    public static final String VILLAGER_ITEM = ChatColor.AQUA + "Villager Item" ;

    /**
     * ALL_ITEM and VILLAGER_ITEM are both aqua, and only their text separates them.
     */
    public static final String ALL_ITEM = ChatColor.AQUA + "TCT Item" ;
    public static final String QUICK_CHAT = ChatColor.AQUA + "QuickChat";

    /**
     * Each vararg string becomes one lore line, in order. For example, (Material.TNT, 1,
     * WOLF_ITEM) yields one TNT whose lore is the single line WOLF_ITEM, and passing no names
     * gives empty lore.
     */
    public static ItemStack getLabeledItemStack(Material material, int quantity, String ... name){
        ItemStack i = new ItemStack(material,quantity);
        ItemMeta im = i.getItemMeta();
        im.setLore((Arrays.asList(name)));
        i.setItemMeta(im);
        i.setAmount(quantity);
        return i;
    }
    /**
     * Works like the overload above but adds a data value for pre-1.13 variants, such as 4 for the
     * creeper head in ItemType.
     */
    public static ItemStack getLabeledItemStack(Material material, int quantity,short data, String ... name){
        ItemStack i = new ItemStack(material,quantity, data);
        ItemMeta im = i.getItemMeta();
        im.setLore((Arrays.asList(name)));
        i.setItemMeta(im);
        i.setAmount(quantity);
        return i;
    }

    /**
     * Changes and returns the given stack itself, replacing any lore it already had.
     */
    public static ItemStack getLabeledItemStack(ItemStack i, String... name) {
        ItemMeta im = i.getItemMeta();
        im.setLore((Arrays.asList(name)));
        i.setItemMeta(im);
        return i;
    }

    public static ItemStack setDisplayName(ItemStack i, String name) {
        ItemMeta im = i.getItemMeta();
        im.setDisplayName(name);
        i.setItemMeta(im);
        return i;
    }

    public static boolean hasLabel(ItemStack itemstack, String label) {
        // Short-circuits to false on a null stack, a null label, no meta or no lore, rather than
        // throwing.
        return itemstack != null && label != null && itemstack.hasItemMeta() && itemstack.getItemMeta().hasLore() && itemstack.getItemMeta().getLore().contains(label);
    }
}
