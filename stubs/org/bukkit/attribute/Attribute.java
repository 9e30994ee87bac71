// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.attribute;

public enum Attribute { GENERIC_MAX_HEALTH }
