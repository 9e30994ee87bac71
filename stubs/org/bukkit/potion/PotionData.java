// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.potion;

/**
 * No check here; Bukkit throws IllegalArgumentException for a potion both extended and upgraded.
 */
public record PotionData(PotionType type, boolean extended, boolean upgraded) { }
