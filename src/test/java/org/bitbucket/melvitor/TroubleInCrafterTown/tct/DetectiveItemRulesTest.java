package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The rules under the detective's items: seed range, sponge causes and the creeper trap, judging an innocent. */
class DetectiveItemRulesTest extends HostTest {

	@Test
	void seedRangeSpongeAndJudgingAnInnocent() throws Exception {
		boot();
		startRound("a", "b", "c", "d");
		String det = with(PlayerType.DETECTIVE).get(0), wolf = with(PlayerType.WOLF).get(0);
		String v1 = with(PlayerType.VILLAGER).get(0), v2 = with(PlayerType.VILLAGER).get(1);
		String p = "[" + det + "] " + text(Message.getMessage_Prefix());

		// seeds reach exactly 5 blocks (the wolf stands at 0.5 64 0.5)
		run("move " + det + " 5.5 64 0.5");
		// 5.5 - 0.5 = 5 blocks away, just in range.
		DetectiveItemsTest.hold(det, ItemType.SEEDS);
		assertSaw(run("use " + det), p + text(Message.getMessage_FoundWolf()));
		// 6 - 0.5 = 5.5 blocks, out of range.
		run("move " + det + " 6 64 0.5");
		// A fresh packet of seeds, since the first was used up.
		DetectiveItemsTest.hold(det, ItemType.SEEDS);
		assertSaw(run("use " + det), p + text(Message.getMessage_NotFoundWolf()));

		// a sponge does nothing against other damage
		TTTPlayer.getTTTPlayer(v1).purchaceItem(ItemType.ANTI_EXPLOSION);
		// A 3-block fall costs 3 health, 20 to 17, and the sponge is kept.
		run("fall " + v1 + " 3");
		assertEquals(17, player(v1).getHealth());
		assertNotEquals(-1, DetectiveItemsTest.slot(v1, Material.SPONGE));

		// an armed creeper trap: one of three sponges (a stack of two, one apart) saves its holder,
		// and the trap is used up before the next player beside it in the same run
		DetectiveItemsTest.hold(wolf, ItemType.CREEPER);
		// With the sponge kept from the fall this makes the stack of two; slot 30 gets the third.
		TTTPlayer.getTTTPlayer(v1).purchaceItem(ItemType.ANTI_EXPLOSION);
		player(v1).getInventory().setItem(30, ItemType.getItemStack(ItemType.ANTI_EXPLOSION));
		// The placed creeper arms after the wait.
		run("place " + wolf + " 20 64 20", "wait 5", "tick");
		assertTrue(GameRunnable.getManager().getCreeperLocation().contains(Host.world.getBlockAt(20, 64, 20).getLocation()));
		String out = run("move " + v1 + " 22 64 20", "move " + v2 + " 21 64 20", "tick");
		assertSaw(out, "[" + v1 + "] " + text(Message.getMessage_Prefix() + Message.getMessage_AntiExplosionUse()));
		assertFalse(player(v1).isDead());
		// Three sponges minus the one used leave 2.
		assertEquals(2, Arrays.stream(player(v1).getInventory().getContents()).filter(s -> s != null && s.getType() == Material.SPONGE).mapToInt(ItemStack::getAmount).sum());
		assertEquals(Material.AIR, Host.world.getBlockAt(20, 64, 20).getType());
		assertFalse(player(v2).isDead());

		// the judging sword on an innocent kills the wielder instead; the round goes on
		run("move " + det + " 0 64 0");
		DetectiveItemsTest.hold(det, ItemType.IRON_SWORD);
		out = run("hit " + det + " " + v1, "tick");
		assertSaw(out, p + text(Message.getMessage_DetectiveSword_Miss()));
		assertTrue(player(det).isDead());
		// A miss does no damage to the target, who keeps 17 health.
		assertEquals(17, player(v1).getHealth());
		assertEquals(GameState.GAMING, GameRunnable.state);
		assertFalse(out.contains("[log]"), out);
	}
}
