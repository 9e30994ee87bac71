/*
 * Boots with self-declared mode on, deals three roles, then drives worn items through the host's
 * scripted commands and checks the broadcasts and log book pages. One test covers a claim made by
 * wearing, the detective's helmet, and that a worn item is announced once rather than on every
 * second it stays worn.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** In self-declared mode a CO hat or the detective's helmet announces the claim. */
class SelfDeclaredTest extends HostTest {

	@Test
	void wearingACoHatOrTheDetectiveHelmetAnnouncesAndLogsTheClaim() throws Exception {
		boot("SelfDeclaredMode: false", "SelfDeclaredMode: true");
		startRound("alice", "bob", "carol");
		String villager = with(PlayerType.VILLAGER).get(0), detective = with(PlayerType.DETECTIVE).get(0);
		String wolf = with(PlayerType.WOLF).get(0);
		// Wearing item 21 on the villager is expected to broadcast the wolf claim naming the
		// villager and to write it on page 1 of the villager's book.
		String out = run("wear " + villager + " 21", "wait 1", "book " + villager);
		assertSaw(out, "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_CO_Wolf().replace("<target>", villager)));
		assertSaw(out, "page 1: &28:&0" + villager + " | &27:" + text(Message.getLogBook_CO_Wolf()));
		// announced once per wear; the diamond helmet counts only on the detective
		player(detective).getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		player(wolf).getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		out = run("wait 3");
		String confirmed = "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_DetectiveHelmetUse().replace("<target>", detective));
		assertSaw(out, confirmed);
		// Equal first and last positions mean the confirmation appeared exactly once across the
		// three waited seconds.
		assertEquals(out.indexOf(confirmed), out.lastIndexOf(confirmed));
		assertFalse(out.contains(text(Message.getMessage_DetectiveHelmetUse().replace("<target>", wolf))), out);
		// The villager still wears the claim, but it must not be announced again.
		assertFalse(out.contains(text(Message.getMessage_CO_Wolf().replace("<target>", villager))), out);
		assertSaw(run("book " + wolf), "page 1: &210:&0" + detective + " | &29:" + text(Message.getLogBook_Detective()));
		assertFalse(out.contains("[log]"), out);
	}
}
