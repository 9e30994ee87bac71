/*
 * Gives wolf-labelled items their effects for game players, using the shared GameRunnable manager
 * (freeze list, hide list, dead-body samples, block states) and per-player TTTPlayer state
 * (exploding flag, last diamond location). A torch on a body sign rewrites its DNA sample as
 * burned, a compass locks onto the nearest villager, and TNT worn as a helmet blows up its wearer
 * after three seconds. A diamond first marks a spot, then on the next use freezes the player and
 * teleports them back to it. A clock turns a wolf invisible and plants a fake body sign, and an
 * iron sword kills only from behind. Thrown snowballs leave a trail and explode.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.items;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.DNASample;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.GameRunnable;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Main;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.PlayerType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.TTTPlayer;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.FireWorkStuff;
import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class JinroItem implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();

		// Every branch below first needs a running game and a joined player.
		if(GameRunnable.shoudEventNotBeHandled())return;
		if(!TTTPlayer.isGameJoinPlayer(p))return;

		// This is null for air clicks, so only the block-action branch reads it.
		Block b = e.getClickedBlock();

		// burn dead body
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK||e.getAction() == Action.LEFT_CLICK_BLOCK){
			// The sign material name depends on the server version, because the enum names changed
			// across versions.
			String sign = (Main.plugin.getServerVersion() >= 1.13 ? (Main.plugin.getServerVersion() >= 1.14 ? "OAK_SIGN" :"SIGN"):"SIGN_POST");
			if(b.getType() == Material.getMaterial(sign)){
				if(ItemUtil.hasLabel(e.getItem(),ItemUtil.WOLF_ITEM)){
					if(e.getItem().getType() == Material.TORCH){
						// The DNA is overwritten only when a body is registered at this block, but
						// the fire message and the cancel happen for any sign.
						if(GameRunnable.getManager().getDeadBodyDNA(b.getLocation())!=null){
							// Sets fields on the returned sample, so it reads as burned: the
							// burned-name text, time 0, no type and fire as the weapon.
							DNASample dna = GameRunnable.getManager().getDeadBodyDNA(b.getLocation());
							String text = Message.getMessage_BurnedPlayerName();
							dna.name = text;
							dna.time=0;
							dna.type = null;
							dna.weapon = Material.FIRE;
						}
						p.sendMessage(Message.getMessage_Prefix()+Message.getMessage_FireUse());
						e.setCancelled(true);
					}
				}
			}
		}

		// compass
		if(e.getAction() == Action.RIGHT_CLICK_AIR||e.getAction() == Action.RIGHT_CLICK_BLOCK){

			String snowball = (Main.plugin.getServerVersion() >= 1.13 ? "SNOWBALL":"SNOW_BALL");

			if(ItemUtil.hasLabel(e.getItem(), ItemUtil.WOLF_ITEM)){
				if(e.getItem().getType() == Material.getMaterial(snowball)){

					// An invisible wolf cannot throw its snowball; cancelling the interact stops
					// the throw.
					if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
						e.setCancelled(true);
						return;
					}

				}
				if(e.getItem().getType() == Material.COMPASS){

					Player targ = null;

					// Picks the villager at the smallest straight-line distance, skipping the
					// holder.
					for(Player player:Bukkit.getOnlinePlayers()){
						if(p == player)
							continue;
						if(TTTPlayer.getTTTPlayer(player).getPlayerType() == PlayerType.VILLAGER)
							if(targ == null)
								targ = player;
							else
								if(p.getLocation().distance(player.getLocation())<targ.getLocation().distance(p.getLocation()))
									targ = player;
					}

					if(targ == null)
						p.sendMessage(Message.getMessage_Prefix()+Message.getMessage_CompassNotFound());
					else{
						// The target is a snapshot of the villager's position and does not follow
						// them afterwards.
						p.setCompassTarget(targ.getLocation());
						// Math.floor returns a double, so a distance of 12.7 is shown as "12.0".
						p.sendMessage(Message.getMessage_Prefix()+Message.getMessage_CompassLockon().replaceAll("<target>", targ.getName())
								.replaceAll("<distance>", Math.floor(p.getLocation().distance(targ.getLocation()))+""));

					}

				}
			}

		}

		// TNT
		if(ItemUtil.hasLabel(e.getItem(), ItemUtil.WOLF_ITEM)){
			if(e.getItem().getType() == Material.TNT){
				// The exploding flag blocks a second trigger while a countdown is pending.
				if(TTTPlayer.getTTTPlayer(p).isExploding()){
					return;
				}
				if(p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
					e.setCancelled(true);
					return;
				}
				p.sendMessage(Message.getMessage_Prefix()+Message.getMessage_TNTUse());
				// The clicked TNT goes on the head as a visible warning, and then the TNT is
				// removed from the inventory.
				p.getInventory().setHelmet(e.getItem());
				e.setCancelled(true);
				p.getInventory().remove(Material.TNT);
				p.getPlayer().updateInventory();
				TTTPlayer.getTTTPlayer(p).setExploding(true);

				// Runs after 20*3 = 60 ticks, which is three seconds.
				Main.getScheduler().runTaskLater(new Runnable(){

					@Override
					public void run() {
						// With PvP off when the timer fires, no blast happens and the holder is
						// not killed.
						if(GameRunnable.getManager().isNoPvP())
							return;
						// Spawns four primed TNT at the player, i = 1..4, with fuses of 2, 4, 6
						// and 8 ticks and yield 8 each. The player is then killed outright.
						for(int i=1; i<5; i++){
							final TNTPrimed primed = p.getWorld().spawn(p.getLocation(), TNTPrimed.class);
							primed.setFuseTicks(i*2);
							primed.setYield(8);
						}
						p.setHealth(0);
						TTTPlayer.getTTTPlayer(p).setExploding(false);

					}

				}, 20*3);

			}
		}

		//jinro tp
		if(ItemUtil.hasLabel(e.getItem(), ItemUtil.WOLF_ITEM)){
			if(e.getItem().getType() == Material.DIAMOND){
				TTTPlayer tplayer = TTTPlayer.getTTTPlayer(p);
				// A stored location means this is the second use, so it teleports; with none
				// stored, the else branch records the spot instead.
				if(tplayer.getLastDiamondLocation()!=null){
					// Membership in the freeze list marks a teleport as pending, which blocks
					// repeat uses and also blocks movement in onPlayerMove.
					if(GameRunnable.getManager().getFreezePlayer().contains(p)){
						p.sendMessage(Message.getMessage_Prefix()+Message.getMessage_TeleportAlreadyUsed());
						return;
					}
					p.sendMessage(Message.getMessage_Prefix()+Message.getMessage_TeleportUse());
					GameRunnable.getManager().getFreezePlayer().add(p);
					// Uses up one diamond from whichever hand triggered the event, and clears that
					// slot when it was the last one.
					if(e.getItem().getAmount()>1){
						if(e.getHand() == EquipmentSlot.HAND)
							p.getInventory().getItemInMainHand().setAmount(e.getItem().getAmount()-1);
						else
							p.getInventory().getItemInOffHand().setAmount(e.getItem().getAmount()-1);
					}else{
						if(e.getHand() == EquipmentSlot.HAND)
							p.getInventory().setItemInMainHand(null);
						else
							p.getInventory().setItemInOffHand(null);
					}
					// Runs after 40 ticks, two seconds later. It always unfreezes the player, but
					// teleports only if they are still a wolf, and then clears the location so the
					// next diamond marks a new spot.
					Main.getScheduler().runTaskLater(new Runnable(){

						@Override
						public void run() {
							GameRunnable.getManager().getFreezePlayer().remove(p);
							if(TTTPlayer.getTTTPlayer(p).getPlayerType()==PlayerType.WOLF){
								p.teleport(TTTPlayer.getTTTPlayer(p).getLastDiamondLocation());
								TTTPlayer.getTTTPlayer(p).setLastDiamondLocation(null);
								String sound = (Main.plugin.getServerVersion() >= 1.13 ? "ENTITY_ENDERMAN_TELEPORT":"ENTITY_ENDERMEN_TELEPORT");
								p.playSound(p.getLocation(), Sound.valueOf(sound), 1.0f, 1.0f);

							}

						}

					}, 20*2);

				}else{//diamond setlocation

					if(GameRunnable.getManager().getFreezePlayer().contains(p)){
						p.sendMessage(Message.getMessage_Prefix()+Message.getMessage_TeleportAlreadyUsed());
						return;
					}

					// The first use only records the spot and does not use up a diamond.
					tplayer.setLastDiamondLocation(p.getLocation());
					p.sendMessage(Message.getMessage_Prefix()+Message.getMessage_TeleportSet());

				}


			}
		}

		//dummy
		String clock = (Main.plugin.getServerVersion() >= 1.13 ? "CLOCK":"WATCH");
		if(ItemUtil.hasLabel(e.getItem(), ItemUtil.WOLF_ITEM)){
			if(e.getItem().getType() == Material.getMaterial(clock)){
				final TTTPlayer tplayer = TTTPlayer.getTTTPlayer(p);
				// Only wolves can use the clock; anyone else gets no effect.
				if(tplayer.getPlayerType()!=PlayerType.WOLF){
					return;
				}

				// Removes every clock from the inventory, not just one.
				p.getInventory().remove(Material.getMaterial(clock));
				p.sendMessage(Message.getMessage_Prefix()+Message.getMessage_DummyUse());
				p.setFoodLevel(20);
				// Invisibility lasts 210 ticks (10.5 s), half a second longer than the 200-tick
				// task below that ends the hide.
				p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 210, 0));
				GameRunnable.getManager().getHideList().add(p);

				// After ten seconds, if the player is still a wolf, hunger drops to 1, a firework
				// blast plays at their position and they leave the hide list.
				Main.getScheduler().runTaskLater(new Runnable(){

					@Override
					public void run() {
						final TTTPlayer ttp = TTTPlayer.getTTTPlayer(p);

						if(ttp.getPlayerType()==PlayerType.WOLF){
							p.setFoodLevel(1);

							String firework = (Main.plugin.getServerVersion() >= 1.13 ? "ENTITY_FIREWORK_ROCKET_LARGE_BLAST":"ENTITY_FIREWORK_LARGE_BLAST");

							p.getWorld().playSound(p.getLocation(), Sound.valueOf(firework), 1.0f, 1.0f);
							GameRunnable.getManager().getHideList().remove(p);

						}

					}

				}, 20*10);

				Location loc = p.getLocation();
				String sign = (Main.plugin.getServerVersion() >= 1.13 ? (Main.plugin.getServerVersion() >= 1.14 ? "LEGACY_SIGN_POST":"SIGN"):"SIGN_POST");
				
				// Steps along +x until the block is neither a sign nor bedrock, so the fake body
				// never replaces an existing body sign or its base.
				while(loc.getBlock().getState() instanceof Sign || loc.getBlock().getType() == Material.BEDROCK){
					loc.add(1, 0, 0);
				}

				Block block = loc.getBlock();

				// Both original block states go to the manager before the bedrock base and the
				// sign are placed.
				GameRunnable.getManager().addFixBlockState(block.getState());
				GameRunnable.getManager().addFixBlockState(block.getRelative(BlockFace.DOWN).getState());
				block.getRelative(BlockFace.DOWN).setType(Material.BEDROCK);
				block.setType(Material.getMaterial(sign));

				// The cast relies on the setType call just above having made this block a sign.
				Sign sign_data = (Sign) block.getState();
				sign_data.setLine(0, "[FOUND]");
				sign_data.setLine(1, Message.getSign_Deadbody());
				sign_data.update();

				String sword = (Main.plugin.getServerVersion() >= 1.13 ? "WOODEN_SWORD":"WOOD_SWORD");
				
				// The sample is built from the wolf's own name and type, a wooden sword and the
				// current time, and is keyed by the sign's location so the torch lookup can find
				// it.
				DNASample dna = new DNASample(p.getName(), tplayer.getPlayerType(), Material.getMaterial(sword), p.getName(), System.currentTimeMillis());
				GameRunnable.getManager().addDeadBody(sign_data.getLocation(), dna);

			}
		}

	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent e){
		if(GameRunnable.shoudEventNotBeHandled())return;

		if(e.getEntity() instanceof Player){

			Player p = (Player) e.getEntity();

			if(!TTTPlayer.isGameJoinPlayer(p))return;

			TTTPlayer tplayer = TTTPlayer.getTTTPlayer(p);
			if(tplayer.getPlayerType()==PlayerType.WOLF){

				if(e.getCause()==EntityDamageEvent.DamageCause.BLOCK_EXPLOSION||e.getCause()==EntityDamageEvent.DamageCause.ENTITY_EXPLOSION){

					// Wolves take half damage from block and entity explosions, e.g. 10 becomes 5.
					e.setDamage(e.getDamage()/2);

				}

			}

		}

	}

	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e){
		// Cancels every entity explosion, whether or not a game is running.
		e.setCancelled(true);
	}

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e){
		if(GameRunnable.shoudEventNotBeHandled())return;

		// Any snowball that damages any entity sets off a small blast, before the player-only
		// checks below.
		if(e.getDamager() instanceof Snowball)
			exStuff(e.getDamager().getLocation());

		if(!(e.getDamager() instanceof Player&&e.getEntity() instanceof Player))return;

		Player damager = (Player) e.getDamager();
		Player p = (Player) e.getEntity();

		if(!TTTPlayer.isGameJoinPlayer(p))return;
		if(!TTTPlayer.isGameJoinPlayer(damager))return;

		if(ItemUtil.hasLabel(damager.getInventory().getItemInMainHand(), ItemUtil.WOLF_ITEM)){
			if(damager.getInventory().getItemInMainHand().getType() == Material.IRON_SWORD){
				if(TTTPlayer.getTTTPlayer(damager).getPlayerType()==PlayerType.WOLF){
					TTTPlayer tvictim = TTTPlayer.getTTTPlayer(p);
					// Hits on wolves or blocking players go through as normal damage, with no
					// backstab check.
					if(tvictim.getPlayerType()==PlayerType.WOLF||p.isBlocking())
						return;
					if(damager.hasPotionEffect(PotionEffectType.INVISIBILITY)){
						e.setCancelled(true);
						return;
					}
					//kill sword
					Location victim = p.getLocation().clone().add(0, 1, 0);
					// Where the victim is facing: the block they look at, up to 500 blocks away,
					// with only air treated as see-through.
					Location lookedAt = p.getTargetBlock(null, 500).getLocation();
					Location attacker = damager.getLocation().clone().add(0, 1, 0);
					
					double lookX = lookedAt.getBlockX() - victim.getBlockX();
					double lookZ = lookedAt.getBlockZ() - victim.getBlockZ();

					double attackerX = attacker.getBlockX() - victim.getBlockX();
					double attackerZ = attacker.getBlockZ() - victim.getBlockZ();

					// It counts as a backstab when, on the X or Z axis, the look direction and the
					// attacker's offset have opposite signs. For example, a victim at x=0 looking
					// at x=10 (lookX=10) with the attacker at x=-2 (attackerX=-2) gives -20 < 0,
					// which kills. Offsets are in block coordinates, so an axis where either
					// offset is zero never counts.
					if((0 > (lookX*attackerX)) || (0 > (lookZ*attackerZ))){
						p.setHealth(0);
						// A kill uses up the sword. A miss cancels the hit, costs the wolf 1
						// damage and sends a miss message.
						damager.getInventory().setItemInMainHand(null);
					}else{
						e.setCancelled(true);
						damager.damage(1);
						damager.sendMessage(Message.getMessage_Prefix()+Message.getMessage_WolfSword_Miss());
					}

				}
			}
		}

	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e){
		if(GameRunnable.shoudEventNotBeHandled())return;

		// A snowball that hits an entity explodes in onEntityDamageByEntity instead.
		if(e.getEntity() instanceof Snowball && e.getHitBlock() != null){
			exStuff(e.getEntity().getLocation());
		}

	}

	/**
	 * A one-tick fuse makes the blast almost instant, with yield 4.5, which is smaller than the
	 * TNT item's 8.
	 */
	public void exStuff(Location loc){

		final TNTPrimed primed = loc.getWorld().spawn(loc, TNTPrimed.class);
		primed.setFuseTicks(1);
		primed.setYield(4.5F);

	}

	@EventHandler
	public void onProjectileLaunch(ProjectileLaunchEvent e){
		if(GameRunnable.shoudEventNotBeHandled())return;

		if(!(e.getEntity().getShooter() instanceof Player))return;

		if(e.getEntity().getType() == EntityType.SNOWBALL){
			Player shooter = (Player) e.getEntity().getShooter();
			TTTPlayer tplayer = TTTPlayer.getTTTPlayer(shooter);

			String snowball = (Main.plugin.getServerVersion() >= 1.13 ? "SNOWBALL":"SNOW_BALL");
			
			// Only a wolf holding a snowball in the main hand gets the trail; the material name
			// depends on the server version.
			if(tplayer.getPlayerType() == PlayerType.WOLF&& shooter.getInventory().getItemInMainHand().getType() == Material.getMaterial(snowball)){
				if(shooter.hasPotionEffect(PotionEffectType.INVISIBILITY)){
					e.setCancelled(true);
					return;
				}
				// Attaches a black firework trail to the thrown snowball.
				FireWorkStuff.runScheduler(e.getEntity(), Color.BLACK);
				shooter.updateInventory();

			}

		}

	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		if(GameRunnable.shoudEventNotBeHandled())return;

		Player p = e.getPlayer();
		if(GameRunnable.getManager().getFreezePlayer().contains(p)){
			// Resetting to the from location also restores yaw and pitch, so a frozen player can
			// neither move nor turn.
			e.setTo(e.getFrom());
		}

	}

}
