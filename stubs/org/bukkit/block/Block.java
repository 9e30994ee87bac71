// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** One place in a world; its type and sign lines live here. */
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type;
    String[] lines = {"", "", "", ""};

    public Block(World world, int x, int y, int z, Material type) { this.world = world; this.x = x; this.y = y; this.z = z; this.type = type; }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return type; }
    /** Like a 1.14+ server, a LEGACY_ material is stored in its modern form. */
    public void setType(Material m) { type = m == Material.LEGACY_SIGN_POST ? Material.OAK_SIGN : m; lines = new String[]{"", "", "", ""}; }
    public Block getRelative(BlockFace face) { return world.getBlockAt(x, y + face.getModY(), z); }
    public BlockState getState() { return type == Material.OAK_SIGN ? new Sign(this) : new BlockState(this); }
    @Override public String toString() { return type + (type == Material.OAK_SIGN ? " " + String.join(" | ", lines) : ""); }
}
