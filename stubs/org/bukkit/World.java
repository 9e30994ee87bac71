// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

/** A flat world: y <= 63 is grass, above is air, until a block is set. */
public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z, y <= 63 ? Material.GRASS_BLOCK : Material.AIR));
    }
    /** The type at a place without creating a block there (used to trace sight lines). */
    public Material typeAt(int x, int y, int z) {
        Block b = blocks.get(x + "," + y + "," + z);
        return b != null ? b.getType() : y <= 63 ? Material.GRASS_BLOCK : Material.AIR;
    }
    /** Entities spawned here and not removed; players are not in it. */
    public List<Entity> getEntities() { entities.removeIf(Entity::isDead); return new ArrayList<>(entities); }
    public Item dropItem(Location loc, ItemStack stack) { Item i = spawn(loc, Item.class); i.setItemStack(stack); return i; }
    public <T extends Entity> T spawn(Location loc, Class<T> type) {
        try {
            T e = type.getConstructor(Location.class).newInstance(loc.clone());
            entities.add(e);
            return e;
        } catch (ReflectiveOperationException ex) { throw new IllegalArgumentException("Cannot spawn " + type, ex); }
    }
    public Entity spawnEntity(Location loc, EntityType type) { return spawn(loc, type.getEntityClass()); }
    /**
     * This stub ignores the difficulty, while Bukkit sets it on the world.
     */
    public void setDifficulty(Difficulty d) { }
    /** Shows as "[particle TYPE] world x y z". */
    public void spawnParticle(Particle p, Location loc, int count) { standin.Host.print("[particle " + p + "] " + loc); }
    /**
     * No sound plays here, while Bukkit plays it to nearby players.
     */
    public void playSound(Location loc, Sound s, float volume, float pitch) { }
    public void playEffect(Location loc, Effect e, int data) { }

    /** Host side, each tick: primed TNT explodes when its fuse ends, a firework with an effect bursts after 20 ticks. */
    public void tick() {
        for (Entity e : getEntities()) {
            e.setTicksLived(e.getTicksLived() + 1);
            if (e instanceof TNTPrimed t) {
                t.setFuseTicks(t.getFuseTicks() - 1);
                if (t.getFuseTicks() > 0) continue;
                t.remove();
                Bukkit.getPluginManager().callEvent(new EntityExplodeEvent(t, t.getLocation()));
                hurtAround(t, 2 * t.getYield());
            } else if (e instanceof Firework f && f.getTicksLived() >= 20) {
                f.remove();
                if (f.getFireworkMeta().hasEffects()) hurtAround(f, 2);
            }
        }
    }
    /** Explosion damage by distance to every player within the radius (cancelling the explode event spares only blocks). */
    private void hurtAround(Entity src, double radius) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            double d = p.getLocation().distance(src.getLocation());
            if (d > radius) continue;
            double impact = 1 - d / radius;
            p.hurt(new EntityDamageByEntityEvent(src, p, DamageCause.ENTITY_EXPLOSION, (impact * impact + impact) / 2 * 7 * radius + 1));
        }
    }
}
