/*
 * Checks how many players get each role as more join, first under the default counts and then in
 * custom mode, and that a start is refused when too few players take part or the custom counts are
 * invalid. assertDeal plays a full preparation, compares the counts and stops the round; reload
 * rewrites config.yml from the shipped file each time, so its replacements never build on one
 * another; assertRefused checks the round never began.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The role deal: default counts by player number; custom mode counts and refusals. */
class RoleDealTest extends HostTest {

	@Test
	void dealsByPlayerCountAndCustomCountsAndRefusesBadCustomCounts() throws Exception {
		boot();
		run("join p1", "join p2");
		// Counts go in the order wolf, detective, doctor, madman, fox, villager; two players get
		// one wolf and one detective.
		assertDeal(1, 1, 0, 0, 0, 0);
		run("join p3", "join p4", "join p5");
		assertDeal(1, 1, 1, 0, 0, 2);
		run("join p6", "join p7");
		assertDeal(1, 1, 1, 1, 1, 2);

		reload("Enable: false", "Enable: true");
		// The custom counts 2, 2, 1, 1, 1 take all 7 players, leaving no villager.
		assertDeal(2, 2, 1, 1, 1, 0);
		String p = text(Message.getMessage_Prefix());
		// With p7 in creative 5 s into the preparation, the error reports 1 player still missing
		// and the start is refused.
		String out = run("cmd p1 /start", "wait 5", "gamemode p7 creative", "wait 26");
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_GameStartError_Player().replace("<rest>", "1")));
		assertRefused(out);
		// p7 goes back to survival so all 7 count again for the later starts.
		run("gamemode p7 survival");

		reload("Enable: false", "Enable: true", "Wolf: 2", "Wolf: 0");
		out = run("cmd p1 /start", "wait 31");
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_GameStartError_Wolf()));
		assertRefused(out);
		reload("Enable: false", "Enable: true", "Wolf: 2", "Wolf: 1", "Fox: 1", "Fox: 2");
		out = run("cmd p1 /start", "wait 31");
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_GameStartError_Fox()));
		assertRefused(out);
		assertFalse(host.out.toString().contains("[log]"));
	}

	/** Plays a round's preparation, checks the counts, then stops it. */
	private static void assertDeal(int wolf, int detective, int doctor, int madman, int fox, int villager) {
		run("cmd p1 /start", "wait 31");
		assertEquals(GameState.GAMING, GameRunnable.state);
		assertEquals(wolf + " " + detective + " " + doctor + " " + madman + " " + fox + " " + villager,
				with(PlayerType.WOLF).size() + " " + with(PlayerType.DETECTIVE).size() + " " + with(PlayerType.DOCTOR).size() + " "
						+ with(PlayerType.MADMAN).size() + " " + with(PlayerType.FOX).size() + " " + with(PlayerType.VILLAGER).size());
		// A second /start stops the round so the next assertDeal can start one again.
		run("cmd p1 /start");
	}

	private static void assertRefused(String out) {
		assertSaw(out, "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_GameStartError()));
		assertEquals(GameState.WAIT, GameRunnable.state);
		assertNull(GameRunnable.task);
		// All 7 joined players are back to NONE, so no role stays dealt after a refused start.
		assertEquals(7, with(PlayerType.NONE).size());
	}

	/** Rewrites the data folder's config.yml from the shipped one and runs /tctreload. */
	private static void reload(String... replace) throws Exception {
		String config = new String(HostTest.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
		for (int i = 0; i < replace.length; i += 2)
			config = config.replace(replace[i], replace[i + 1]);
		Files.writeString(new File(Host.dataFolder, "config.yml").toPath(), config);
		run("console /tctreload");
	}
}
