/*
 * Handles the doctor's tools during a game: hitting a game player with a labelled healer iron
 * sword cancels the damage and gives the target regeneration instead, and a DOCTOR right-clicking
 * a player sees that player's health.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.items;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.GameRunnable;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.PlayerType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.TTTPlayer;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DoctorItem implements Listener {
	@EventHandler(priority = EventPriority.LOW)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if (!GameRunnable.shoudEventNotBeHandled() && e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			Player damager = (Player) e.getDamager();
			Player player = (Player) e.getEntity();
			if (TTTPlayer.isGameJoinPlayer(player) && TTTPlayer.isGameJoinPlayer(damager)) {
				if (ItemUtil.hasLabel(damager.getInventory().getItemInMainHand(), ItemUtil.HEALER_ITEM) && damager
						.getInventory().getItemInMainHand().getType() == Material.IRON_SWORD) {
					e.setDamage(0);
					// The damage is zeroed and the event cancelled, so the hit heals instead of
					// hurting.
					e.setCancelled(true);
					// 100 ticks is 5 seconds of regeneration at amplifier 1 (level II).
					player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
				}
			}
		}
	}

	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (!GameRunnable.shoudEventNotBeHandled() && TTTPlayer.isGameJoinPlayer(p)) {
			if (e.getRightClicked() instanceof Player &&
					TTTPlayer.getTTTPlayer(p).getPlayerType() == PlayerType.DOCTOR) {
				// The event fires for each hand, so only the main-hand call sends the message.
				if (e.getHand() == EquipmentSlot.HAND) {
					Player target = (Player) e.getRightClicked();
					p.sendMessage(Message.getMessage_Prefix() + Message
							.getMessage_ShowHealth()
							.replaceAll("<target>", target.getName())
							.replaceAll("<health>", target.getHealth() + ""));
				}
			}
		}
	}
}
