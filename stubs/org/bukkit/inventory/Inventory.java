// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * A constructible class here, whereas Bukkit's Inventory is an interface obtained from
 * Bukkit.createInventory.
 */
public class Inventory {
    protected final ItemStack[] items;
    private final int storage;
    private final String title;

    /** storage: how many slots from 0 addItem, remove and removeItem use. */
    protected Inventory(int size, int storage, String title) { items = new ItemStack[size]; this.storage = storage; this.title = title; }
    public Inventory(int size, String title) { this(size, size, title); }
    public int getSize() { return items.length; }
    public String getTitle() { return title; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack s) { items[slot] = s; }
    /** The slots themselves (changing a stack changes the inventory), empty ones null. */
    public ItemStack[] getContents() { return items.clone(); }
    public void clear() { java.util.Arrays.fill(items, null); }

    /** Fills like stacks first, then empty slots; returns what did not fit by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        // A null stack fails with NullPointerException here; Bukkit's addItem rejects it with
        // IllegalArgumentException.
        for (int a = 0; a < stacks.length; a++) {
            ItemStack s = stacks[a];
            // Caps stacks by the material alone; Bukkit also honours the inventory's own maximum
            // stack size.
            int n = s.getAmount(), max = s.getType().getMaxStackSize();
            for (int i = 0; i < storage && n > 0; i++) {
                if (items[i] != null && items[i].isSimilar(s) && items[i].getAmount() < max) {
                    int k = Math.min(n, max - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + k);
                    n -= k;
                }
            }
            for (int i = 0; i < storage && n > 0; i++) {
                if (items[i] == null) {
                    items[i] = s.clone();
                    items[i].setAmount(Math.min(n, max));
                    n -= items[i].getAmount();
                }
            }
            if (n > 0) { ItemStack rest = s.clone(); rest.setAmount(n); left.put(a, rest); }
        }
        return left;
    }
    public void remove(org.bukkit.Material m) { for (int i = 0; i < storage; i++) if (items[i] != null && items[i].getType() == m) items[i] = null; }
    /** Takes each stack's amount from like stacks. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < stacks.length; a++) {
            ItemStack s = stacks[a].clone();
            int n = s.getAmount();
            for (int i = 0; i < storage && n > 0; i++) {
                if (items[i] != null && items[i].isSimilar(s)) {
                    int k = Math.min(n, items[i].getAmount());
                    n -= k;
                    if (items[i].getAmount() == k) items[i] = null; else items[i].setAmount(items[i].getAmount() - k);
                }
            }
            if (n > 0) { s.setAmount(n); left.put(a, s); }
        }
        return left;
    }
}
