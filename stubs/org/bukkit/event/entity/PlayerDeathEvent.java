// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import java.util.List;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {
    private final Player player;
    private final List<ItemStack> drops;
    private int droppedExp;
    private String deathMessage;
    public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
        this.player = player; this.drops = drops; this.droppedExp = droppedExp; this.deathMessage = deathMessage;
    }
    public Player getEntity() { return player; }
    public List<ItemStack> getDrops() { return drops; }
    /**
     * Bukkit pairs this with getDroppedExp; here the value set is never read back.
     */
    public void setDroppedExp(int exp) { droppedExp = exp; }
    public String getDeathMessage() { return deathMessage; }
    public void setDeathMessage(String m) { deathMessage = m; }
}
