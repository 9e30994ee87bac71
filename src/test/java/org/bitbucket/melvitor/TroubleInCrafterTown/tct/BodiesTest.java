/*
 * Plays one three-player round through the life of a body. A fall victim inspects its own body,
 * the detective finds it and the find is broadcast, the wolf clicks it again, and the wolf's fall
 * ends the round for the villagers. Each step is checked through host output, sign state and the
 * manager's counters.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

/** The first player with a role finds a body; everyone sees its details; then the villagers win. */
class BodiesTest extends HostTest {

	@Test
	void firstPlayerWithARoleFindsTheBodyAndEveryoneSeesItsDetails() throws Exception {
		boot();
		startRound("a", "b", "c");
		String wolf = with(PlayerType.WOLF).get(0), dead = with(PlayerType.VILLAGER).get(0), detective = with(PlayerType.DETECTIVE).get(0);
		// Sign detail lines carry the prefix followed by the &c colour code.
		String prefix = text(Message.getMessage_Prefix()) + "&c";

		// the dead player has no role: sees the details, but the body stays unfound
		String out = run("fall " + dead + " 100", "wait 2", "use " + dead + " 0 64 0", "block 0 64 0");
		assertSaw(out, "[" + dead + "] " + prefix + Message.getSign_Name() + " :" + dead);
		assertSaw(out, "[block 0 64 0] OAK_SIGN [UNFOUND]");
		// While the body is unfound, all three players still count as rest players, the dead one
		// included.
		assertEquals(3, GameRunnable.getManager().getRestPlayers());

		out = run("use " + detective + " 0 64 0", "block 0 64 0", "book " + detective);
		// The detective has a role, so clicking marks the body found, and the find is broadcast to
		// everyone.
		assertSaw(out, "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_FoundDeadbody().replace("<target>", dead)));
		assertSaw(out, "[block 0 64 0] OAK_SIGN [FOUND]");
		assertSaw(out, "[" + detective + "] " + prefix + Message.getSign_Name() + " :" + dead);
		assertSaw(out, "[" + detective + "] " + prefix + Message.getSign_Job() + " :" + text(Message.getJobName_Villager()));
		assertSaw(out, "[" + detective + "] " + prefix + Message.getSign_DeathTime() + " :");
		assertSaw(out, "[" + detective + "] " + prefix + Message.getSign_Reason() + " :WOODEN_SWORD");
		assertSaw(out, "[book " + detective + "] page 1: &28:&0" + dead + " | &27:" + text(Message.getLogBook_FoundDeadbody()) + " | ");
		// Finding the body lowers the rest count to 2 and adds 20 to the known time: 210 + 20 =
		// 230.
		assertEquals(2, GameRunnable.getManager().getRestPlayers());
		assertEquals(210 + 20, GameRunnable.getManager().getKnownTime());
		assertTrue(GameRunnable.getManager().getFoundDead().contains(dead));

		out = run("use " + wolf + " 0 64 0");
		assertSaw(out, "[" + wolf + "] " + text(Message.getMessage_Prefix() + Message.getMessage_AlreadyFoundDeadbody()));
		assertSaw(out, "[" + wolf + "] " + prefix + Message.getSign_Name() + " :" + dead);
		// A second click on a found body sends no broadcast and leaves the count at 2.
		assertFalse(out.contains("[broadcast]"));
		assertEquals(2, GameRunnable.getManager().getRestPlayers());

		// the last wolf gone: the villagers win
		out = run("fall " + wolf + " 100", "tick");
		assertSaw(out, "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_GameEnd_WolfDeath()));
		assertSaw(out, "[" + detective + "] title: " + text(Message.getTitleMessage_Win_Villager()));
		assertEquals(GameState.WAIT, GameRunnable.state);
		assertFalse(out.contains("[log]"));
	}
}
