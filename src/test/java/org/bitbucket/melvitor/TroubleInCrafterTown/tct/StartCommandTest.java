/*
 * Goes through /start and /startloc: refused from the console and with too few survival players, a
 * start that pulls everyone to the starter or to given coordinates, and a second call that stops a
 * running round. Game state and the scheduled task are read from GameRunnable after each step.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

/** /start and /startloc. */
class StartCommandTest extends HostTest {

	@Test
	void startsAtTheStartersPlaceRefusesTooFewAndStopsARunningGame() throws Exception {
		boot();
		String p = text(Message.getMessage_Prefix());
		assertSaw(run("console /start"), "[console] " + p + text(Message.getMessage_OnlyPlayer()));
		// a creative player is not counted
		String out = run("join alice", "join bob", "gamemode bob creative", "cmd alice /start");
		// Bob in creative leaves alice as the only counted player, below the two needed, so no
		// task is scheduled.
		assertSaw(out, "[alice] " + p + "&d現在の設定でTCTをプレイするには2人以上のプレイヤーが必要です");
		assertSaw(out, "[alice] " + p + text(Message.getMessage_CreativeAndSpectator()));
		assertNull(GameRunnable.task);

		out = run("gamemode bob survival", "move alice 10 64 5", "cmd alice /start", "wait 1");
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_GameStart()));
		// Level 29 after one second shows a 30-second preparation countdown.
		assertSaw(out, "[alice] level: 29");
		assertSaw(out, "[bob] level: 29");
		assertAt("bob", 10, 64, 5);
		assertEquals(GameState.PREP, GameRunnable.state);
		// A /start while preparing stops the game instead of starting another.
		out = run("cmd bob /start");
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_GameStop()));
		assertEquals(GameState.WAIT, GameRunnable.state);
		assertNull(GameRunnable.task);

		out = run("cmd bob /startloc world 100 70 -20");
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_GameStart()));
		assertAt("alice", 100, 70, -20);
		// bad arguments print the usage and leave the game running
		out = run("cmd alice /startloc world 1 2", "cmd alice /startloc world 1 2 x");
		// Splitting with limit -1 keeps trailing empty parts, so the count minus one is the number
		// of usage lines: one for the missing z and one for the non-numeric z.
		assertEquals(2, out.split("\\[alice\\] /startloc \\[world\\] \\[x\\] \\[y\\] \\[z\\]", -1).length - 1, out);
		assertEquals(GameState.PREP, GameRunnable.state);
		assertSaw(run("console /startloc world 0 64 0"), "[broadcast] " + p + text(Message.getMessage_GameStop()));
		assertEquals(GameState.WAIT, GameRunnable.state);
		// a creative player at /start keeps the mode and is left out of the deal
		out = run("join carol", "gamemode carol creative", "cmd alice /start", "wait 31");
		assertEquals(GameMode.CREATIVE, player("carol").getGameMode());
		assertEquals(PlayerType.NONE, role("carol"));
		// Carol is left out, so only two players are dealt roles.
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_Start_PlayerCount().replace("<count>", "2")));
		assertFalse(host.out.toString().contains("[log]"));
	}

	/**
	 * Comparing one joined string makes a mismatch report all three coordinates at once.
	 */
	private static void assertAt(String name, double x, double y, double z) {
		Location l = player(name).getLocation();
		assertEquals(x + " " + y + " " + z, l.getX() + " " + l.getY() + " " + l.getZ());
	}
}
