/*
 * Plays four rounds in a row on one host with one wolf, one fox and one villager, killing a
 * different set each round and checking which end broadcast, title and console win or lose
 * commands follow. newRound starts a round and reads the three roles again, kill drops the given
 * players until the round is back in WAIT, and assertEnd checks the broadcast and title and that
 * exactly one player got the winner command.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

/** The end check with a fox (custom mode: one wolf, one fox, one villager), four rounds in a row. */
class EndCheckTest extends HostTest {

	/**
	 * Names of the current round's three roles, set by newRound and read by the test.
	 */
	private static String wolf, fox, villager;

	private static void newRound() {
		// wait 31 covers the preparation; if the roles were not dealt yet, with() would be empty
		// and get(0) would throw.
		run("wait 2", "cmd a /start", "wait 31");
		wolf = with(PlayerType.WOLF).get(0);
		fox = with(PlayerType.FOX).get(0);
		villager = with(PlayerType.VILLAGER).get(0);
	}

	/** Kills the players one after the other and returns what the last death printed. */
	private static String kill(String... names) {
		String out = "";
		for (String name : names)
			out = run("fall " + name + " 100", "tick");
		// The round must be over, so the names passed have to be enough to decide it.
		assertEquals(GameState.WAIT, GameRunnable.state);
		assertFalse(out.contains("[log]"));
		return out;
	}

	private static void assertEnd(String out, String message, String title, String winner, String... losers) {
		assertSaw(out, "[broadcast] " + text(Message.getMessage_Prefix() + message));
		assertSaw(out, "[a] title: " + text(title));
		assertSaw(out, "[console] ran: win " + winner);
		// Removing the winner's line and finding no other "ran: win " proves a single winner; if
		// the fox won, any remaining win line for the wolf would fail here.
		assertFalse(out.replace("ran: win " + winner, "").contains("ran: win "), out);
		for (String loser : losers)
			assertSaw(out, "[console] ran: lose " + loser);
	}

	@Test
	void foxAliveWinsWhicheverSideIsGoneElseTheOtherSideWins() throws Exception {
		// Custom mode with the detective, doctor and madman counts set to 0 and one wolf leaves
		// one villager among three players; the win and lose lists get one command each so every
		// outcome shows as a console line.
		boot("Enable: false", "Enable: true", "Wolf: 2", "Wolf: 1", "Detective: 2", "Detective: 0", "Doctor: 1", "Doctor: 0", "Madman: 1", "Madman: 0",
				"ConsoleCommandToWinner: []", "ConsoleCommandToWinner: [win <player>]", "ConsoleCommandToLoser: []", "ConsoleCommandToLoser: [lose <player>]");
		run("join a", "join b", "join c");

		newRound();
		assertEnd(kill(villager), Message.getMessage_GameEnd_VillageDeathFoxWin(), Message.getTitleMessage_Win_Fox(), fox, wolf, villager);

		newRound();
		assertEnd(kill(wolf), Message.getMessage_GameEnd_WolfDeathFoxWin(), Message.getTitleMessage_Win_Fox(), fox, wolf, villager);

		newRound();
		// The fox's death alone does not end the round; the wolf's death then leaves only the
		// villager side, which wins.
		assertEnd(kill(fox, wolf), Message.getMessage_GameEnd_WolfAndFoxDeath(), Message.getTitleMessage_Win_Villager(), villager, wolf, fox);

		newRound();
		assertEnd(kill(fox, villager), Message.getMessage_GameEnd_VillageAndFoxDeath(), Message.getTitleMessage_Win_Wolf(), wolf, villager, fox);
	}
}
