// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

/** Bursts 20 ticks after it is spawned (World.tick). */
public class Firework extends Entity {
    private FireworkMeta meta = (FireworkMeta) ItemMeta.of(Material.FIREWORK_ROCKET);
    public Firework(Location location) { super(location, EntityType.FIREWORK); }
    public FireworkMeta getFireworkMeta() { return (FireworkMeta) meta.clone(); }
    public void setFireworkMeta(FireworkMeta m) { meta = (FireworkMeta) m.clone(); }
}
