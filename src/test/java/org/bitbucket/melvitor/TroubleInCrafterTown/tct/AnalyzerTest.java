/*
 * Runs a five-player round and makes two bodies: one killed by the wolf and one killed by a fall.
 * It then checks the Analyzer on a plain block, on the wolf's victim and on the fall victim, using
 * the messages the host prints for the user.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The Analyzer tells whether a body's killer is a wolf, and is used up. */
class AnalyzerTest extends HostTest {

	@Test
	void scanningABodyTellsWhetherAWolfKilledIt() throws Exception {
		boot();
		startRound("alice", "bob", "carol", "dave", "eve");
		String wolf = with(PlayerType.WOLF).get(0);
		// Three non-wolf players get fixed jobs: one is killed by the wolf, one dies by falling,
		// and one uses the Analyzer.
		List<String> others = Arrays.asList("alice", "bob", "carol", "dave", "eve").stream().filter(n -> !n.equals(wolf)).toList();
		String byWolf = others.get(0), byFall = others.get(1), user = others.get(2);
		run("move " + byWolf + " 5 64 5", "hold " + wolf + " 0");
		// Four hits with the item in the wolf's slot 0 kill the target.
		for (int i = 0; i < 4; i++)
			run("hit " + wolf + " " + byWolf);
		run("move " + byFall + " 8 64 8", "fall " + byFall + " 100", "tick");

		// a block that is no body: nothing happens, the analyzer is kept
		holdAnalyzer(user);
		// Block 0 63 0 holds no body, so getDeadBodyDNA gives null and the stick stays.
		run("use " + user + " 0 63 0");
		assertTrue(hasStick(user));
		String out = run("use " + user + " 5 64 5");
		assertSaw(out, "[" + user + "] " + text(Message.getMessage_Prefix() + Message.getMessage_AnalyzeUse_Wolf().replace("<target>", byWolf)));
		assertFalse(hasStick(user));
		// The first scan used up the stick, so a fresh one is bought for the second scan.
		holdAnalyzer(user);
		out = run("use " + user + " 8 64 8");
		assertSaw(out, "[" + user + "] " + text(Message.getMessage_Prefix() + Message.getMessage_AnalyzeUse_NotWolf().replace("<target>", byFall)));
		assertFalse(out.contains("[log]"), out);
	}

	private static void holdAnalyzer(String name) {
		// Gives the stick as a shop purchase does. The loop then puts every stick slot in hand in
		// turn, so the last stick found is the one held.
		TTTPlayer.getTTTPlayer(name).purchaceItem(ItemType.ANALYZER_HOE);
		ItemStack[] items = player(name).getInventory().getContents();
		for (int i = 0; i < items.length; i++)
			if (items[i] != null && items[i].getType() == Material.STICK)
				run("hold " + name + " " + i);
	}

	private static boolean hasStick(String name) {
		return Arrays.stream(player(name).getInventory().getContents()).anyMatch(s -> s != null && s.getType() == Material.STICK);
	}
}
