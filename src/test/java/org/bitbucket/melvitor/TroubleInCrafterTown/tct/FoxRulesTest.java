package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The rules under the fox's timer: what resets it, the kill heal and its cap, the fox's death. */
class FoxRulesTest extends HostTest {

	@Test
	void hoeShotKillHealAndDeath() throws Exception {
		// Custom mode with one wolf and one fox and a 22 s fox timer.
		boot("Enable: false", "Enable: true", "Wolf: 2", "Wolf: 1", "Detective: 2", "Detective: 0", "Doctor: 1", "Doctor: 0", "Madman: 1", "Madman: 0", "FoxTimer: 70", "FoxTimer: 22");
		startRound("a", "b", "c", "d", "e");
		String fox = with(PlayerType.FOX).get(0), wolf = with(PlayerType.WOLF).get(0);
		String v1 = with(PlayerType.VILLAGER).get(0), v2 = with(PlayerType.VILLAGER).get(1);

		// a quick-chat hoe hit leaves the timer alone; a shot resets it
		assertEquals(Material.WOODEN_HOE, player(fox).getInventory().getItem(5).getType());
		run("wait 3", "hold " + fox + " 5", "hit " + fox + " " + v1);
		// 22 less the 3 s waited: the hoe hit did not reset the timer.
		assertEquals(19, GameRunnable.getManager().getFoxTime());
		// The ticks let the arrow land before the timer is read.
		run("shoot " + fox + " " + v1, "tick 3");
		assertEquals(22, GameRunnable.getManager().getFoxTime());

		// a kill heals the fox by 4, up to its maximum health
		run("hold " + fox + " 20", "fall " + fox + " 1", "fall " + v1 + " 13", "hit " + fox + " " + v1);
		assertEquals(20, player(fox).getHealth());
		// Fox at 10 after the fall; v2 at 1 dies to the 1-damage hit; 10 + 4 = 14.
		run("fall " + fox + " 10", "fall " + v2 + " 19", "hit " + fox + " " + v2);
		assertEquals(14, player(fox).getHealth());

		// the fox's death stops the timer: no reveal, no fireworks
		String out = run("fall " + fox + " 13", "hit " + wolf + " " + fox, "wait 25");
		// -1 marks a stopped timer.
		assertEquals(-1, GameRunnable.getManager().getFoxTime());
		assertFalse(out.contains(text(Message.getMessage_FoxFound().replace("<target>", ""))), out);
		assertFalse(Host.world.getEntities().stream().anyMatch(e -> e instanceof Firework));
		// The fox's death alone does not end the round while a wolf and a villager live.
		assertEquals(GameState.GAMING, GameRunnable.state);
		assertFalse(out.contains("[log]"), out);
	}
}
