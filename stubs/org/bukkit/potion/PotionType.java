// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.potion;

public enum PotionType { SPEED, INSTANT_HEAL }
