// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.potion;

public enum PotionEffectType { INVISIBILITY, REGENERATION }
