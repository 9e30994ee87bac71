/*
 * Keeps spectators out of play: damage they deal or take, projectiles they launch and items they
 * pick up or drop are all cancelled, and players whose role is NONE are treated the same way. A
 * respawn after the WAIT and PREP states turns the player into a spectator at the start location.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class WatchingListener implements Listener {
    @EventHandler
    public void onEntityDamage (EntityDamageByEntityEvent event) {
        // Only the attacker is checked here. The EntityDamageEvent handler also receives this
        // subclass event and checks the victim, so a hit is cancelled when either side is
        // spectating.
        if (event.getDamager() instanceof Player) {
            cancelIfWatching (event, (Player) event.getDamager());
        }
    }

    @EventHandler
    public void onEntityDamage (EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            cancelIfWatching (event, (Player) event.getEntity());
        }
    }

    @EventHandler
    public void onInteract (ProjectileLaunchEvent event) {
        if (event.getEntity ().getShooter() instanceof Player) {
            cancelIfWatching (event, (Player) event.getEntity ().getShooter ());
        }
    }

    @EventHandler
    public void onItemPickUp (PlayerPickupItemEvent event) {
        cancelIfWatching (event, event.getPlayer ());
    }

    @EventHandler
    public void onItemDrop (PlayerDropItemEvent event) {
        cancelIfWatching (event, event.getPlayer ());
    }

    @EventHandler
    public void onPlayerRespawn (PlayerRespawnEvent e) {
        // Any other state counts as a round in progress, so a player who respawns then becomes a
        // spectator instead of rejoining the game.
        if (GameRunnable.state != GameState.WAIT  
                && GameRunnable.state != GameState.PREP ) {
            e.getPlayer().sendMessage(Message.getMessage_Prefix()+Message.getMessage_Spectate());
            e.getPlayer().sendMessage(Message.getMessage_Prefix()+ChatColor.GREEN+"/tctime もしくは /t で残り時間が確認できます");
            // cancelIfWatching reads this flag, so from here on the player can't fight, shoot or
            // handle items.
            TTTPlayer.getTTTPlayer(e.getPlayer().getName()).setWatching(true);
            e.setRespawnLocation(GameRunnable.getManager().getStartlocation());
        }
    }

    public void cancelIfWatching (Cancellable event, Player player) {
        TTTPlayer tttplayer = TTTPlayer.getTTTPlayer (player.getName ());
        // If the player has no TTTPlayer record (null), the event is left unchanged.
        if (tttplayer != null && (tttplayer.isWatching () || tttplayer.getPlayerType () == PlayerType.NONE)) {
            event.setCancelled (true);
        }
    }
}
