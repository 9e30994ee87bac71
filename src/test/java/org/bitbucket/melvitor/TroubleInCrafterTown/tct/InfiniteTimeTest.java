/*
 * Checks infinite time mode: with the end time cut to 5 s the round keeps running, both players
 * see level 999, and the sidebar shows the infinite-mode line in place of the real time.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

/** Infinite time mode: level 999, no time over. */
class InfiniteTimeTest extends HostTest {

	@Test
	void levelIs999AndTimeNeverRunsOut() throws Exception {
		boot("InfiniteTimeMode: false", "InfiniteTimeMode: true", "DefaultEndTime: 210", "DefaultEndTime: 5");
		startRound("a", "b");
		String out = run("wait 1");
		assertSaw(out, "[a] level: 999");
		assertSaw(out, "[b] level: 999");
		out = run("wait 10", "sidebar a");
		assertFalse(out.contains(text(Message.getMessage_GameEnd_TimeOver())));
		assertEquals(GameState.GAMING, GameRunnable.state);
		assertSaw(out, "[sidebar a] " + text(Message.getSideBar_InfiniteTimeMode()));
		// Everything from the time placeholder on is cut away, so the check matches the real-time
		// line whatever time it shows.
		assertFalse(out.contains(text(Message.getSideBar_RealTime().replaceAll("<time>.*", ""))));
		assertFalse(host.out.toString().contains("[log]"));
	}
}
