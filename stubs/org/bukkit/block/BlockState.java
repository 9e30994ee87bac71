// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/** A copy of a block's type (and sign lines) that update() writes back. */
public class BlockState {
    private final Block block;
    private Material type;
    private MaterialData data;
    final String[] lines;

    BlockState(Block block) { this.block = block; this.type = block.getType(); this.lines = block.lines.clone(); this.data = new MaterialData(); }
    public Block getBlock() { return block; }
    public Location getLocation() { return block.getLocation(); }
    public Material getType() { return type; }
    public void setType(Material m) { type = m; }
    public MaterialData getData() { return data; }
    public void setData(MaterialData d) { data = d; }
    public boolean update() { return update(false, true); }
    /**
     * Both flags are ignored and the result is always true, while Bukkit returns false without
     * force when the block's type changed.
     */
    public boolean update(boolean force, boolean applyPhysics) {
        if (block.getType() != type) block.setType(type);
        block.lines = lines.clone();
        return true;
    }
}
