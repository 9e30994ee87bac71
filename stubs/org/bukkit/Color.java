// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit;

/** A colour by its RGB value; equal when the values are. */
public record Color(int asRGB) {
    public static final Color BLACK = new Color(0x000000), BLUE = new Color(0x0000FF), FUCHSIA = new Color(0xFF00FF),
        GREEN = new Color(0x008000), ORANGE = new Color(0xFFA500), PURPLE = new Color(0x800080), RED = new Color(0xFF0000);
}
