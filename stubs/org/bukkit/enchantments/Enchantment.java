// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.enchantments;

public enum Enchantment { DAMAGE_ALL, ARROW_DAMAGE, ARROW_INFINITE }
