/*
 * Reads and replaces a player's held item, using the single-hand player calls when the plugin
 * reports server version 1.8 and the separate main-hand or off-hand inventory calls otherwise.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.util;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Main;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerHandAPI {
	@SuppressWarnings("deprecation")
	public static ItemStack getItemInHand(Player p, EquipmentSlot slot) {
		boolean version1_8 = Main.plugin.getServerVersion() == 1.8;

		// On 1.8 the slot argument is ignored, so OFF_HAND and HAND read the same item.
		if (version1_8)
			return p.getItemInHand();
		// Any slot other than OFF_HAND, including armour slots, falls through to the main hand.
		if (slot.equals(EquipmentSlot.OFF_HAND))
			return p.getInventory().getItemInOffHand();
		return p.getInventory().getItemInMainHand();
	}

	@SuppressWarnings("deprecation")
	public static void setItemInHand(Player p, EquipmentSlot slot, ItemStack im) {
		boolean version1_8 = Main.plugin.getServerVersion() == 1.8;

		// Uses the same version test and slot rules as the getter, so a read and a write on one
		// slot reach the same item.
		if (version1_8) {
			p.setItemInHand(im);
		} else if (slot.equals(EquipmentSlot.OFF_HAND)) {
			p.getInventory().setItemInOffHand(im);
		} else {
			p.getInventory().setItemInMainHand(im);
		}
	}
}
