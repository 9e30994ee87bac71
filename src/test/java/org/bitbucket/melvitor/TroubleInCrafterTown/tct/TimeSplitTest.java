/*
 * Starts a four-player round and reads both end times from the game manager and from each player's
 * XP level.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Known vs real time: a death extends the real end time, a found body the known one. */
class TimeSplitTest extends HostTest {

	@Test
	void deathExtendsRealTimeAndAFoundBodyTheKnownTime() throws Exception {
		boot();
		startRound("a", "b", "c", "d");
		String wolf = with(PlayerType.WOLF).get(0), dead = with(PlayerType.VILLAGER).get(0), finder = with(PlayerType.VILLAGER).get(1);
		String out = run("wait 1");
		assertSaw(out, "[" + wolf + "] level: 209");
		assertSaw(out, "[" + finder + "] level: 209");
		out = run("fall " + dead + " 100", "wait 1");
		// The unfound death adds 20 s to the real end only: 210 becomes 230 while known stays 210,
		// so two seconds in the wolf sees 228 and the finder 208.
		assertEquals(230, GameRunnable.getManager().getRealEndTime());
		assertEquals(210, GameRunnable.getManager().getKnownTime());
		assertSaw(out, "[" + wolf + "] level: 228");
		assertSaw(out, "[" + finder + "] level: 208");
		out = run("use " + finder + " 0 64 0", "wait 1");
		// Using the body adds the same 20 s to the known time, so both now show 227.
		assertEquals(230, GameRunnable.getManager().getKnownTime());
		assertSaw(out, "[" + finder + "] level: 227");
		assertSaw(out, "[" + wolf + "] level: 227");
		assertFalse(host.out.toString().contains("[log]"));
	}
}
