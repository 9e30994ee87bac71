// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;

public class PotionMeta extends ItemMeta {
    private PotionData base;
    public void setBasePotionData(PotionData d) { base = d; }
    @Override public String toString() { return super.toString() + " " + base; }
}
