package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.entity.Firework;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The fox's reveal timer. */
class FoxTest extends HostTest {

	@Test
	void timerCountsDownResetsOnAHitAndRevealsWithFireworks() throws Exception {
		// Custom mode with one wolf and one fox and a 22 s fox timer.
		boot("Enable: false", "Enable: true", "Wolf: 2", "Wolf: 1", "Detective: 2", "Detective: 0", "Doctor: 1", "Doctor: 0", "Madman: 1", "Madman: 0", "FoxTimer: 70", "FoxTimer: 22");
		startRound("a", "b", "c", "d");
		String fox = with(PlayerType.FOX).get(0), vil = with(PlayerType.VILLAGER).get(0);
		String timer = text(Message.getMessage_Prefix() + Message.getMessage_FoxTimer());
		String p = "[" + fox + "] ";

		// only the fox is told the time left
		String out = run("wait 2");
		// 22 less the 2 s waited.
		assertSaw(out, p + timer.replace("<time>", "20"));
		// Exactly one such line, so no other player was told the time.
		assertEquals(1, out.lines().filter(l -> l.contains(timer.replace("<time>", "20"))).count());

		// a hit with anything but a hoe starts the timer again
		run("hold " + fox + " 20", "hit " + fox + " " + vil);
		assertEquals(22, GameRunnable.getManager().getFoxTime());

		// 10 to 0 each second, then the reveal; from then a firework on the fox each second
		out = run("wait 22");
		for (int i = 10; i >= 0; i--)
			assertSaw(out, p + timer.replace("<time>", "" + i));
		assertFalse(out.contains(text(Message.getMessage_FoxFound())));
		out = run("wait 1");
		assertSaw(out, "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_FoxFound().replace("<target>", "[" + fox + "]")));
		run("wait 1");
		// The firework sits exactly on the fox's location.
		assertTrue(Host.world.getEntities().stream().anyMatch(e -> e instanceof Firework && e.getLocation().equals(player(fox).getLocation())));
		assertFalse(out.contains("[log]"), out);
	}
}
