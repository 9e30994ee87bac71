/*
 * Handles the labelled detective items while a game runs, through Bukkit events. Placing a
 * labelled redstone ore registers a heal station that onPlayerInteract then serves with
 * regeneration and a cooldown; placing a labelled creeper head arms a trap after 100 ticks unless
 * an arrow breaks it first in onProjectileHit. Labelled seeds report whether a WOLF is within 5
 * blocks, a labelled iron sword kills a WOLF or FOX target or else its wielder, and a labelled
 * sponge absorbs one explosion and grants 2 seconds of immunity. State is shared through
 * activeCreeper and the manager's heal, cooldown, creeper and invincible lists.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.items;

import java.util.ArrayList;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.GameRunnable;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Main;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.PlayerType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.TTTPlayer;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DetectiveItem implements Listener {
	/**
	 * Heads placed but not yet armed. A location leaves this list when its delayed task arms it or
	 * when an arrow breaks the head first; because the task checks contains, a head shot before
	 * arming is never added to the creeper locations.
	 */
	ArrayList<Location> activeCreeper = new ArrayList<>();
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent e) {
		final Player p = e.getPlayer();
		if (!GameRunnable.shoudEventNotBeHandled() && TTTPlayer.isGameJoinPlayer(p)) {
			final Block b = e.getBlock();
			ItemStack im = e.getItemInHand();
			String skull = Main.plugin.getServerVersion() >= 1.13 ? "CREEPER_HEAD" : "SKULL_ITEM";
			if (ItemUtil.hasLabel(im, ItemUtil.DETECTIVE_ITEM) && im.getType() == Material.REDSTONE_ORE) {
				// onPlayerInteract looks up this list to decide whether a clicked block is a heal
				// station.
				GameRunnable.getManager().getHealLocation().add(b.getLocation());
				// The handler runs at HIGHEST priority, so un-cancelling here overrides a
				// cancellation made by lower-priority listeners.
				e.setCancelled(false);
				p.sendMessage(
						Message.getMessage_Prefix() + Message.getMessage_HealStationPlace());
				GameRunnable.getManager().addAirBlock(b.getLocation());
			} else if (ItemUtil.hasLabel(im, ItemUtil.WOLF_ITEM) && im.getType() == Material.getMaterial(skull)) {
				if(Main.plugin.getServerVersion() >= 1.13 ? true : im.getDurability() == 4) {
					e.setCancelled(false);
					e.getPlayer().sendMessage(
							Message.getMessage_Prefix() + Message.getMessage_CreeperPlace());
					GameRunnable.getManager().addAirBlock(b.getLocation());
					activeCreeper.add(b.getLocation());
					// 100 ticks at 20 ticks per second give a 5-second delay before the head
					// counts as an armed creeper location.
					Main.getScheduler().runTaskLater(new Runnable() {

						@Override
						public void run() {
							if (activeCreeper.contains(b.getLocation())) {
								GameRunnable.getManager().getCreeperLocation().add(b.getLocation());
								activeCreeper.remove(b.getLocation());
							}
						}
					}, 100L);
				}
			} else {
				// Any other block placed by a game player is refused unless they are in creative
				// mode.
				if (e.getPlayer().getGameMode() != GameMode.CREATIVE) e.setCancelled(true);
			}
		} else {
			if (e.getPlayer().getGameMode() != GameMode.CREATIVE) e.setCancelled(true);
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		if (!GameRunnable.shoudEventNotBeHandled() && e.getEntity() instanceof Arrow) {
			// Null when the arrow hit an entity rather than a block, so only block hits go on.
			Block hit = e.getHitBlock();
			if (hit != null) {
				// The placed block is "SKULL" on older versions rather than the item name
				// "SKULL_ITEM"; on 1.13+ a head on a wall is the separate CREEPER_WALL_HEAD,
				// handled by the else-if below.
				String skull = Main.plugin.getServerVersion() >= 1.13 ? "CREEPER_HEAD" : "SKULL";
				if (hit.getType() == Material.getMaterial(skull)) {
					// Both armed and pending heads are removed, so shooting a pending head stops
					// its delayed task from arming it.
					if(GameRunnable.getManager().getCreeperLocation().contains(hit.getLocation())||activeCreeper.contains(hit.getLocation())){
						GameRunnable.getManager().getCreeperLocation().remove(hit.getLocation());
						activeCreeper.remove(hit.getLocation());
						hit.getWorld().playEffect(hit.getLocation(), Effect.SMOKE, 3);
						hit.getWorld().playSound(hit.getLocation(), Sound.ENTITY_CREEPER_DEATH, 1, 1);
						hit.setType(Material.AIR);
					}
				} else if (Main.plugin.getServerVersion() >= 1.13 && hit.getType() == Material.getMaterial("CREEPER_WALL_HEAD")) {
					if(GameRunnable.getManager().getCreeperLocation().contains(hit.getLocation())||activeCreeper.contains(hit.getLocation())){
						GameRunnable.getManager().getCreeperLocation().remove(hit.getLocation());
						activeCreeper.remove(hit.getLocation());
						hit.getWorld().playEffect(hit.getLocation(), Effect.SMOKE, 3);
						hit.getWorld().playSound(hit.getLocation(), Sound.ENTITY_CREEPER_DEATH, 1, 1);
						hit.setType(Material.AIR);
					}					
				}
			}			
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if (!GameRunnable.shoudEventNotBeHandled() && TTTPlayer.isGameJoinPlayer(p)) {
			// Null for air clicks; it is only dereferenced inside the block-click branch.
			final Block b = e.getClickedBlock();
			if ((e.getAction() == Action.LEFT_CLICK_BLOCK
					|| e.getAction() == Action.RIGHT_CLICK_BLOCK)
					&& e.getHand() == EquipmentSlot.HAND) {
				// The cooldown check comes first, so a station in use only replies with the
				// cooldown message and grants nothing.
				if (GameRunnable.getManager().getHealReuse().contains(b.getLocation())) {
					p.sendMessage(Message.getMessage_Prefix() + Message.getMessage_HealStationCoolTime());
					return;
				} else if (GameRunnable.getManager().getHealLocation().contains(b.getLocation())) {
					// A player of type NONE gets nothing and starts no cooldown.
					if (TTTPlayer.getTTTPlayer(p).getPlayerType() == PlayerType.NONE) return;
					// 20 * 9 = 180 ticks, which is 9 seconds of regeneration at amplifier 2 (level
					// III); the cooldown below lasts 200 ticks, which is 10 seconds.
					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 9, 2));
					p.sendMessage(Message.getMessage_Prefix() + Message.getMessage_HealStationUse());
					GameRunnable.getManager().getHealReuse().add(b.getLocation());
					Main.getScheduler().runTaskLater(new Runnable() {
						@Override
						public void run() {
							// The game may have ended within those 10 seconds, leaving no manager.
							if(GameRunnable.getManager()!=null)GameRunnable.getManager().getHealReuse().remove(b.getLocation());
						}
					}, 20 * 10L);
				}
			}
			// A separate if, not an else: a right click on a block can both reach a heal station
			// and use seeds.
			if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				String seeds = Main.plugin.getServerVersion() >= 1.13 ? "WHEAT_SEEDS":"SEEDS";
				if (ItemUtil.hasLabel(e.getItem(), ItemUtil.DETECTIVE_ITEM) && e.getItem().getType() == Material.getMaterial(seeds)) {
					// The whole stack is cleared from whichever hand fired the event, so one use
					// consumes all the seeds held.
					if (e.getHand() == EquipmentSlot.HAND)
						p.getInventory().setItemInMainHand(null);
					else
						p.getInventory().setItemInOffHand(null);
					// Cancelled so the seeds are not planted or otherwise used.
					e.setCancelled(true);
					boolean found = false;
					for (Player pl : Bukkit.getOnlinePlayers()) {
						// Searches all online players in the user's world within 5 blocks,
						// including the user.
						if (pl.getWorld() == p.getWorld() && p.getLocation().distance(pl.getLocation()) <= 5)
							if (TTTPlayer.getTTTPlayer(pl).getPlayerType() == PlayerType.WOLF)
								found = true;
					}
					// The loop includes the user, so a WOLF using the seeds always finds a wolf.
					if (found)
						p.sendMessage(Message.getMessage_Prefix() + Message
								.getMessage_FoundWolf());
					else
						p.sendMessage(Message.getMessage_Prefix() + Message
								.getMessage_NotFoundWolf());
				}
			}
		}
	}

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if (!GameRunnable.shoudEventNotBeHandled() && e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			Player damager = (Player) e.getDamager();
			Player player = (Player) e.getEntity();
			if (TTTPlayer.isGameJoinPlayer(damager) && TTTPlayer.isGameJoinPlayer(player)) {
				if (ItemUtil.hasLabel(damager.getInventory().getItemInMainHand(), ItemUtil.DETECTIVE_ITEM) && damager
						.getInventory().getItemInMainHand().getType() == Material.IRON_SWORD) {
					TTTPlayer tplayer = TTTPlayer.getTTTPlayer(player);
					// The hit ends with a death either way: a WOLF or FOX target dies outright;
					// otherwise the hit is cancelled and the attacker dies instead.
					if (tplayer.getPlayerType() == PlayerType.WOLF || tplayer.getPlayerType() == PlayerType.FOX) {
						player.setHealth(0);
					} else {
						e.setCancelled(true);
						damager.setHealth(0);
						damager.sendMessage(
								Message.getMessage_Prefix() + Message
										.getMessage_DetectiveSword_Miss());
					}
					damager.getInventory().setItemInMainHand(null);
				}
			}
		}
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		if (!GameRunnable.shoudEventNotBeHandled() && e.getEntity() instanceof Player) {
			final Player p = (Player) e.getEntity();
			if (TTTPlayer.isGameJoinPlayer(p)) {
				// A player who used a sponge in the last 2 seconds takes no damage of any cause.
				if (GameRunnable.getManager().getInvinciblePlayer().contains(p)) {
					e.setCancelled(true);
					return;
				}
				if (e.getCause() == DamageCause.BLOCK_EXPLOSION || e.getCause() == DamageCause.ENTITY_EXPLOSION) {
					// The first labelled sponge in the inventory is used up, one item of its
					// stack, and the damage is cancelled.
					for (ItemStack item : p.getInventory().getContents()) {
						if (item != null && item.getType() == Material.SPONGE) {
							if (ItemUtil.hasLabel(item, ItemUtil.DETECTIVE_ITEM)) {
								// The clone is set to amount 1 so that removeItem takes a single
								// sponge rather than the whole stack.
								ItemStack one = item.clone();
								one.setAmount(1);
								p.getInventory().removeItem(one);
								p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_USE, 1, 1);
								p.sendMessage(Message.getMessage_Prefix() + Message
										.getMessage_AntiExplosionUse());
								e.setDamage(0);
								e.setCancelled(true);
								GameRunnable.getManager().getInvinciblePlayer().add(p);
								Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
									@Override
									public void run() {
										// Runs after 40 ticks (2 seconds); the game may have
										// ended by then.
										if(GameRunnable.getManager()!=null)GameRunnable.getManager().getInvinciblePlayer().remove(p);
									}
								}, 20 * 2L);
								// Only one sponge is used per damage event.
								break;
							}
						}
					}
				}
			}
		}
	}
}
