// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
    private List<FireworkEffect> effects = new ArrayList<>();
    private int power = 1;
    public void addEffect(FireworkEffect e) { effects.add(e); }
    public boolean hasEffects() { return !effects.isEmpty(); }
    /**
     * Takes any power; Bukkit throws for a negative one.
     */
    public void setPower(int p) { power = p; }
    @Override public FireworkMeta clone() { FireworkMeta m = (FireworkMeta) super.clone(); m.effects = new ArrayList<>(effects); return m; }
    @Override public String toString() { return super.toString() + " " + effects.size() + " effects, power " + power; }
}
