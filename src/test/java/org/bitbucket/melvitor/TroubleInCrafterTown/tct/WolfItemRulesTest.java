package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The rules under the wolf's items: facing, fellow wolves, half blasts, invisibility, arrows on traps. */
class WolfItemRulesTest extends HostTest {

	@Test
	void swordFacingWolvesBlastsInvisibilityAndArrowOnTrap() throws Exception {
		// Custom mode with one detective and no doctor, madman or fox leaves two wolves and two
		// villagers among the five.
		boot("Enable: false", "Enable: true", "Detective: 2", "Detective: 1", "Doctor: 1", "Doctor: 0", "Madman: 1", "Madman: 0", "Fox: 1", "Fox: 0");
		startRound("a", "b", "c", "d", "e");
		String w1 = with(PlayerType.WOLF).get(0), w2 = with(PlayerType.WOLF).get(1), det = with(PlayerType.DETECTIVE).get(0);
		String v1 = with(PlayerType.VILLAGER).get(0), v2 = with(PlayerType.VILLAGER).get(1);
		String p1 = "[" + w1 + "] " + text(Message.getMessage_Prefix());

		// the wolf sword from the front misses and costs the wolf 1; on a fellow wolf it does nothing
		run("move " + v1 + " 10.5 64 0.5 90 0", "move " + w1 + " 8.5 64 0.5");
		DetectiveItemsTest.hold(w1, ItemType.INSTANTSWORD);
		assertSaw(run("hit " + w1 + " " + v1), p1 + text(Message.getMessage_WolfSword_Miss()));
		assertEquals(20, player(v1).getHealth());
		// The miss costs the wolf one health, 20 to 19.
		assertEquals(19, player(w1).getHealth());
		assertSaw(run("hit " + w1 + " " + w2), p1 + text(Message.getMessage_Wolf_FF()));
		assertEquals(20, player(w2).getHealth());

		// a snowball blast 7 blocks from a villager and from a wolf: the wolf takes half
		run("move " + v1 + " 37.5 64 0.5", "move " + w2 + " 23.5 64 0.5");
		DetectiveItemsTest.hold(w1, ItemType.SNOWBALL);
		run("throw " + w1 + " 30 63 0", "tick 5");
		// A loss over 5 keeps the halved share large enough to compare.
		assertTrue(player(v1).getHealth() < 15);
		double blast = 20 - player(v1).getHealth();
		assertEquals(blast / 2, 20 - player(w2).getHealth(), 1e-9);

		// an arrow disarms a creeper head before it arms
		DetectiveItemsTest.hold(w1, ItemType.CREEPER);
		// The arrow lands before the 5-second arming; after 6 seconds the head is gone and no
		// creeper location remains.
		run("place " + w1 + " 40 64 40", "shoot " + det + " 40 64 40", "wait 6");
		assertEquals(Material.AIR, Host.world.getBlockAt(40, 64, 40).getType());
		assertTrue(GameRunnable.getManager().getCreeperLocation().isEmpty());

		// invisible (dummy clock): no hit, no snowball, no TNT
		DetectiveItemsTest.hold(w2, ItemType.DUMMY);
		run("use " + w2, "move " + w2 + " 0.5 64 50.5", "move " + v2 + " 0.5 64 51.5", "hold " + w2 + " 20", "hit " + w2 + " " + v2);
		assertEquals(20, player(v2).getHealth());
		DetectiveItemsTest.hold(w2, ItemType.SNOWBALL);
		run("throw " + w2 + " 0 63 52", "tick 5");
		assertEquals(20, player(v2).getHealth());
		// The blocked throw leaves the snowball in hand.
		assertEquals(Material.SNOWBALL, player(w2).getInventory().getItemInMainHand().getType());
		DetectiveItemsTest.hold(w2, ItemType.TNT);
		// Four seconds outlast the 3-second TNT fuse, and the wolf still lives.
		String out = run("use " + w2, "wait 4");
		assertFalse(out.contains(text(Message.getMessage_TNTUse())), out);
		assertEquals(PlayerType.WOLF, role(w2));
		assertFalse(out.contains("[log]"), out);

		// a snowball that hits a player explodes once: the detective 7 blocks away takes one blast
		run("move " + v1 + " 0.5 64 73.5", "move " + det + " 0.5 64 80.5");
		DetectiveItemsTest.hold(w1, ItemType.SNOWBALL);
		run("throw " + w1 + " " + v1, "tick 5");
		assertEquals(PlayerType.NONE, role(v1));
		// The detective loses exactly one blast, not two.
		assertEquals(blast, 20 - player(det).getHealth(), 1e-9);
	}
}
