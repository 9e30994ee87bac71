package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Wolves see wolves red and madmen purple; everyone else sees green. */
class NameTagsTest extends HostTest {

	@Test
	void wolvesSeeWolvesRedAndMadmenPurpleOthersSeeGreen() throws Exception {
		// The shipped config is used unchanged.
		boot();
		// 8 players: two wolves, a madman, a fox, a detective, a doctor, two villagers
		startRound("p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8");
		String wolf = with(PlayerType.WOLF).get(0), wolf2 = with(PlayerType.WOLF).get(1);
		String madman = with(PlayerType.MADMAN).get(0), fox = with(PlayerType.FOX).get(0);
		String villager = with(PlayerType.VILLAGER).get(0);
		String out = run("tags " + wolf);
		// The code after the colon is the colour the viewer sees: &c red, &5 purple, &a green.
		assertSaw(out, "[tags " + wolf + "] " + wolf2 + ": &c" + wolf2);
		assertSaw(out, "[tags " + wolf + "] " + madman + ": &5" + madman);
		// A wolf sees a fox green, like anyone who is neither a wolf nor a madman.
		assertSaw(out, "[tags " + wolf + "] " + fox + ": &a" + fox);
		assertSaw(out, "[tags " + wolf + "] " + villager + ": &a" + villager);
		// a wolf seen by a madman or a villager stays green, as does a madman
		out = run("tags " + madman, "tags " + villager);
		assertSaw(out, "[tags " + madman + "] " + wolf + ": &a" + wolf);
		assertSaw(out, "[tags " + villager + "] " + wolf + ": &a" + wolf);
		assertSaw(out, "[tags " + villager + "] " + madman + ": &a" + madman);
		assertFalse(out.contains("[log]"), out);
	}
}
