/*
 * Runs one pass of in-game checks: unless GameRunnable says events should not be handled, it sets
 * off creeper traps near players, then resets each player's tab-list name and who they can see.
 * Traps come from the manager's shared list, and a triggered trap is removed there so it fires
 * once.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import java.util.ArrayList;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemUtil;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.BukkitPlayerUtil;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GameTask implements Runnable {

	/**
	 * Snapshot of the manager's trap list, refilled each run, so traps can be removed from the
	 * manager's list while this copy is iterated without a ConcurrentModificationException.
	 */
	ArrayList<Location> Creeper = new ArrayList<>();

	@Override
	public void run() {
		if (GameRunnable.shoudEventNotBeHandled()) {
			return;
		}

		// Creeper
		Creeper.clear();
		Creeper.addAll(GameRunnable.getManager().getCreeperLocation());

		for (final Player player : Bukkit.getOnlinePlayers()) {
			for (Location l : Creeper) {
				// A trap set off earlier in this run is no longer in the manager's list.
				if (player.getWorld() == l.getWorld() && player.getLocation().distance(l) <= 4
						&& GameRunnable.getManager().getCreeperLocation().contains(l)) {
					PlayerType type = TTTPlayer.getTTTPlayer(player).getPlayerType();
					// Wolves, madmen and NONE players neither trigger nor use up a trap; it stays
					// for the next player in range.
					if (type == PlayerType.WOLF || type == PlayerType.NONE || type == PlayerType.MADMAN) {
						continue;
					}
					boolean guard = false;
					// One detective-labelled sponge is used up to block the blast and grants 40
					// ticks (2 seconds at 20 ticks per second) of invincibility.
					for (ItemStack item : player.getInventory().getContents()) {
						if (item != null) {
							if (item.getType() == Material.SPONGE) {
								if (ItemUtil.hasLabel(item, ItemUtil.DETECTIVE_ITEM)) {
									ItemStack one = item.clone();
									one.setAmount(1);
									player.getInventory().removeItem(one);
									player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_USE, 1, 1);
									player.sendMessage(Message.getMessage_Prefix() + Message.getMessage_AntiExplosionUse());
									GameRunnable.getManager().getInvinciblePlayer().add(player);
									Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
										public void run() {
											// Skips the removal if the manager is null when this
											// runs 40 ticks later.
											if (GameRunnable.getManager() != null)
												GameRunnable.getManager().getInvinciblePlayer().remove(player);
										}
									}, 40L);
									guard = true;
									break;
								}
							}
						}
					}
					if (!guard) {
						player.setHealth(0);
						player.getWorld().playSound(player.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1, 1);
					}
					// The trap is removed whether or not a sponge blocked it, and its block is set
					// to air, so each trap hits at most one player.
					GameRunnable.getManager().getCreeperLocation().remove(l);
					l.getWorld().spawnParticle(Particle.SMOKE_LARGE, l, 3);
					l.getWorld().playSound(l, Sound.ENTITY_CREEPER_DEATH, 1, 1);
					l.getBlock().setType(Material.AIR);
				}
			}

			player.setPlayerListName("");

			// Branch order decides visibility for this viewer: a player in the hide list is
			// hidden; a NONE viewer sees everyone else; a playing viewer never sees NONE players;
			// otherwise BukkitPlayerUtil.canSee decides.
			for(Player otherplayer : Bukkit.getOnlinePlayers()){
				if(otherplayer != player){
					if(GameRunnable.getManager().getHideList().contains(otherplayer)){
						player.hidePlayer(otherplayer);
					}else if(TTTPlayer.getTTTPlayer(player).getPlayerType() == PlayerType.NONE){
						player.showPlayer(otherplayer);
					}else if(TTTPlayer.getTTTPlayer(player).getPlayerType() != PlayerType.NONE && TTTPlayer.getTTTPlayer(otherplayer).getPlayerType() == PlayerType.NONE){
						player.hidePlayer(otherplayer);
					}else if(TTTPlayer.getTTTPlayer(player).getPlayerType() == PlayerType.NONE && TTTPlayer.getTTTPlayer(otherplayer).getPlayerType() == PlayerType.NONE){
						player.hidePlayer(otherplayer);
					}else {
						if(!BukkitPlayerUtil.canSee(player, otherplayer)){
							player.hidePlayer(otherplayer);
						}else{
							player.showPlayer(otherplayer);
						}
					}
				}
			}
			
			
		}

	}

}
