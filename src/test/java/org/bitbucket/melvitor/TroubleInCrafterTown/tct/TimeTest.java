/*
 * Boots with a 20-second round and console commands for winners and losers, lets the clock run out
 * and checks the end sequence: the time-over broadcast, titles, the role list, the commands for
 * each side, and a reset to the waiting state.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

/** The time on the XP level; time over: the villagers win and the round resets. */
class TimeTest extends HostTest {

	@Test
	void timeOverLetsTheVillagersWinAndResets() throws Exception {
		boot("DefaultEndTime: 210", "DefaultEndTime: 20", "ConsoleCommandToWinner: []", "ConsoleCommandToWinner: [\"win <player>\"]",
				"ConsoleCommandToLoser: []", "ConsoleCommandToLoser: [\"lose <player>\"]");
		startRound("a", "b", "c");
		String wolf = with(PlayerType.WOLF).get(0), detective = with(PlayerType.DETECTIVE).get(0), villager = with(PlayerType.VILLAGER).get(0);
		String out = run("wait 1");
		for (String n : new String[] {"a", "b", "c"})
			assertSaw(out, "[" + n + "] level: 19");
		// 19 seconds in, the level reads 1 and the round is still running; two more seconds pass
		// the end.
		out = run("wait 18");
		assertEquals(GameState.GAMING, GameRunnable.state);
		assertSaw(out, "[" + wolf + "] level: 1");
		out = run("wait 2");
		String p = text(Message.getMessage_Prefix());
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_GameEnd_TimeOver()));
		assertSaw(out, "[" + wolf + "] title: " + text(Message.getTitleMessage_Win_Villager() + " / " + Message.getTitleMessage_Reason_TimeOver()));
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_GameEnd_JobList()));
		assertSaw(out, "[broadcast] " + p + "&c" + text(Message.getJobName_Wolf()) + ": [" + wolf + "]");
		// <player> in each configured command becomes a name: the detective and the villager count
		// as winners, the wolf as a loser.
		assertSaw(out, "[console] ran: win " + detective);
		assertSaw(out, "[console] ran: win " + villager);
		assertSaw(out, "[console] ran: lose " + wolf);
		assertFalse(out.contains("lose " + villager) || out.contains("win " + wolf));
		assertEquals(GameState.WAIT, GameRunnable.state);
		assertNull(GameRunnable.task);
		assertEquals(PlayerType.NONE, role(wolf));
		// After the reset, roles are cleared and players stand at the world spawn.
		assertEquals(player(wolf).getWorld().getSpawnLocation(), player(wolf).getLocation());
		// a new round can start
		assertSaw(startRound("a"), "[broadcast] " + p + text(Message.getMessage_PreTimeEnd()));
		assertFalse(host.out.toString().contains("[log]"));
	}
}
