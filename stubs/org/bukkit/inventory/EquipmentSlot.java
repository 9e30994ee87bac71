// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory;

/**
 * Bukkit also has the armour slots FEET, LEGS, CHEST and HEAD; only the hands here.
 */
public enum EquipmentSlot { HAND, OFF_HAND }
