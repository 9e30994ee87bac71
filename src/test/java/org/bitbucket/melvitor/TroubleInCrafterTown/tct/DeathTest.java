/*
 * Plays a four-player round with winner and loser console commands set. A wolf kills a villager,
 * another villager quits, then the detective falls. The test checks death messages, body signs and
 * DNA records, the real end time growing with each death, the wolves' win with its console
 * commands, and the removal of the bodies.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The dead become spectators and leave a body, leaving counts as dying, the wolves win. */
class DeathTest extends HostTest {

	@Test
	void deadLeaveBodiesAndWolvesWinWhenTheVillagerSideIsGone() throws Exception {
		// The console command lists become win <player> and lose <player>, so each winner and
		// loser shows up as a console run.
		boot("ConsoleCommandToWinner: []", "ConsoleCommandToWinner: [win <player>]", "ConsoleCommandToLoser: []", "ConsoleCommandToLoser: [lose <player>]");
		startRound("a", "b", "c", "d");
		String wolf = with(PlayerType.WOLF).get(0), victim = with(PlayerType.VILLAGER).get(0);
		String leaver = with(PlayerType.VILLAGER).get(1), detective = with(PlayerType.DETECTIVE).get(0);
		// The timestamp taken before the kill bounds dna.time from below.
		long before = System.currentTimeMillis();

		String out = run("hit " + wolf + " " + victim, "hit " + wolf + " " + victim, "hit " + wolf + " " + victim, "hit " + wolf + " " + victim, "tick", "block 0 64 0");
		assertSaw(out, "[" + victim + "] " + text(Message.getMessage_Prefix() + Message.getMessage_DeathMessage().replace("<killer>", wolf)));
		assertSaw(out, "[block 0 64 0] OAK_SIGN [UNFOUND] | " + Message.getSign_Deadbody());
		assertEquals(GameMode.SPECTATOR, player(victim).getGameMode());
		assertEquals(PlayerType.NONE, role(victim));
		DNASample dna = GameRunnable.getManager().getDeadBodyDNA(new Location(Host.world, 0, 64, 0));
		assertEquals(victim, dna.name);
		assertEquals(PlayerType.VILLAGER, dna.type);
		assertEquals(Material.WOODEN_SWORD, dna.weapon);
		assertEquals(wolf, dna.killedby);
		assertTrue(dna.time >= before && dna.time <= System.currentTimeMillis());
		// Each death adds 20 to the real end time: 210 + 20 after the kill, then 210 + 40 after
		// the leaver.
		assertEquals(210 + 20, GameRunnable.getManager().getRealEndTime());

		// leaving mid-game leaves a body without killer or weapon, beside the body already there
		out = run("quit " + leaver, "tick", "block 0 64 0", "block 1 64 0");
		assertSaw(out, "[block 0 64 0] OAK_SIGN [UNFOUND]");
		// The leaver's body takes block 1 64 0, beside the first body.
		assertSaw(out, "[block 1 64 0] OAK_SIGN [UNFOUND]");
		assertEquals(victim, GameRunnable.getManager().getDeadBodyDNA(new Location(Host.world, 0, 64, 0)).name);
		dna = GameRunnable.getManager().getDeadBodyDNA(new Location(Host.world, 1, 64, 0));
		assertEquals(leaver, dna.name);
		assertEquals(Material.AIR, dna.weapon);
		assertEquals("UNKNOWN", dna.killedby);
		assertEquals(210 + 40, GameRunnable.getManager().getRealEndTime());
		// The quit alone does not end the round, since the detective is still alive.
		assertEquals(GameState.GAMING, GameRunnable.state);

		// The detective's fall leaves only the wolf, which ends the round in the wolves' favour.
		out = run("fall " + detective + " 100", "tick", "block 0 64 0", "block 1 64 0", "block 0 63 0");
		assertSaw(out, "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_GameEnd_VillageDeath()));
		assertSaw(out, "[" + wolf + "] title: " + text(Message.getTitleMessage_Win_Wolf()));
		assertSaw(out, "[console] ran: win " + wolf);
		// Dead villager-side players are losers too, and the detective gets no win command.
		assertSaw(out, "[console] ran: lose " + victim);
		assertSaw(out, "[console] ran: lose " + detective);
		assertFalse(out.contains("[console] ran: win " + detective));
		// the kill log goes to the killed player only
		assertSaw(out, "[" + victim + "] " + text(Message.getMessage_DeathMessage().replace("<killer>", wolf)) + "&a (" + text(Message.getJobName_Wolf()) + ")");
		// the round is over and the bodies are gone
		assertEquals(GameState.WAIT, GameRunnable.state);
		assertSaw(out, "[block 0 64 0] AIR");
		assertSaw(out, "[block 1 64 0] AIR");
		// The block under the first body is checked as well, and must not be bedrock once the
		// bodies are cleared.
		assertFalse(out.contains("[block 0 63 0] BEDROCK"));
		assertFalse(out.contains("[log]"));
	}
}
