/*
 * Handles a right click on a block with a labelled stick in the main hand during a game. It looks
 * up the dead body recorded at that block, takes the stick away, and tells the user whether the
 * body's killer is on the manager's wolf list. The message names the dead player.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.items;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.DNASample;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.GameRunnable;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.TTTPlayer;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * The Analyzer sold in the shops: scanning a dead body tells whether its killer is a wolf.
 */
public class VillagerItem implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (!GameRunnable.shoudEventNotBeHandled() && TTTPlayer.isGameJoinPlayer(p)) {
			// Bukkit fires one interact event per hand, so without the HAND check a single click
			// could be handled twice.
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getHand() == EquipmentSlot.HAND
					&& ItemUtil.hasLabel(e.getItem(), ItemUtil.ALL_ITEM) && e.getItem().getType() == Material.STICK) {
				DNASample dna = GameRunnable.getManager().getDeadBodyDNA(e.getClickedBlock().getLocation());
				// A block that holds no recorded body gives null: nothing happens and the stick is
				// kept.
				if (dna != null) {
					// The Analyzer is used up, as the seeds are.
					p.getInventory().setItemInMainHand(null);
					// The killer is matched by name against the wolf list, so a body whose killer
					// is recorded as UNKNOWN (a player who left) gets the not-wolf answer.
					if (GameRunnable.getManager().getWolfList().contains(dna.killedby))
						p.sendMessage(Message.getMessage_Prefix() + Message.getMessage_AnalyzeUse_Wolf().replaceAll("<target>", dna.name));
					else
						p.sendMessage(Message.getMessage_Prefix() + Message.getMessage_AnalyzeUse_NotWolf().replaceAll("<target>", dna.name));
				}
			}
		}
	}
}
