/*
 * Reads one player's sidebar at a time through the host's sidebar command: while waiting, during
 * preparation, and in the game after a death no one has found. It checks the role-dependent lines:
 * the wolf and the dead spectator get real counts, the detective only the counts villagers know.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

/** The sidebar. */
class SidebarTest extends HostTest {

	@Test
	void showsStateTimeRolePlayersLeftAndCoins() throws Exception {
		boot();
		run("join a", "join b", "join c");
		String out = run("sidebar a");
		assertSaw(out, "[sidebar a] " + text(Message.getSideBar_Status_Wait()));
		assertSaw(out, "[sidebar a] " + text(Message.getSideBar_Message_Wait()));
		out = run("cmd a /start", "wait 1", "sidebar a");
		assertSaw(out, "[sidebar a] " + text(Message.getSideBar_Status_PreGaming()));
		// One second into the preparation the countdown shows 29.
		assertSaw(out, "[sidebar a] " + text(Message.getSideBar_Message_Pregaming().replace("<time>", "29")));
		run("wait 30");
		String wolf = with(PlayerType.WOLF).get(0), detective = with(PlayerType.DETECTIVE).get(0), villager = with(PlayerType.VILLAGER).get(0);
		// the villager dies unfound: only the wolf and the spectator see the real counts
		out = run("fall " + villager + " 100", "wait 2", "sidebar " + wolf, "sidebar " + detective, "sidebar " + villager);
		String w = "[sidebar " + wolf + "] ", d = "[sidebar " + detective + "] ", v = "[sidebar " + villager + "] ";
		assertSaw(out, d + text(Message.getSideBar_Status_Gaming()));
		assertSaw(out, d + text(Message.getSideBar_VillagerKnownTime().replace("<time>", "208")));
		assertSaw(out, d + text(Message.getSideBar_Job().replace("<jobname>", Message.getJobName_Detective())));
		assertSaw(out, d + text(Message.getSideBar_VillagerKnownRestPlayers().replace("<rest>", "3")));
		assertSaw(out, d + text(Message.getSideBar_CoinAmount().replace("<coin>", "1")));
		// Replacing <rest> with an empty string leaves only the line's fixed text, so this checks
		// that no real-count line is shown to the detective at all.
		assertFalse(out.contains(d + text(Message.getSideBar_RealRestPlayers().replace("<rest>", ""))), out);
		assertSaw(out, w + text(Message.getSideBar_Job().replace("<jobname>", Message.getJobName_Wolf())));
		// The wolf's time is 20 above the detective's 208, the amount a death adds to the real end
		// time.
		assertSaw(out, w + text(Message.getSideBar_RealTime().replace("<time>", "228")));
		assertSaw(out, w + text(Message.getSideBar_RealRestPlayers().replace("<rest>", "2")));
		assertSaw(out, w + text(Message.getSideBar_VillagerKnownRestPlayers().replace("<rest>", "3")));
		assertSaw(out, w + text(Message.getSideBar_CoinAmount().replace("<coin>", "2")));
		assertSaw(out, v + text(Message.getSideBar_Job().replace("<jobname>", Message.getJobName_Watching())));
		assertSaw(out, v + text(Message.getSideBar_RealRestPlayers().replace("<rest>", "2")));
		assertFalse(host.out.toString().contains("[log]"));
	}
}
