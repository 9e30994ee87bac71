// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** An item lying on the ground. */
public class Item extends Entity {
    private ItemStack stack;
    public Item(Location location) { super(location, EntityType.DROPPED_ITEM); }
    public ItemStack getItemStack() { return stack; }
    public void setItemStack(ItemStack s) { stack = s; }
}
