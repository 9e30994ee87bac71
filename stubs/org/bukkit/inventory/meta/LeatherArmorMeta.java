// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color = new Color(0xA06540);
    public Color getColor() { return color; }
    public void setColor(Color c) { color = c; }
    @Override public String toString() { return super.toString() + String.format(" colour #%06X", color.asRGB()); }
}
