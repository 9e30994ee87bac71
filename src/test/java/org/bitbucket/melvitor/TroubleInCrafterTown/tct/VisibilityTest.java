package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Spectators, players out of sight and dummy users are hidden. */
class VisibilityTest extends HostTest {

	@Test
	void spectatorsPlayersOutOfSightAndDummyUsersAreHidden() throws Exception {
		boot();
		startRound("alice", "bob", "carol");
		String wolf = with(PlayerType.WOLF).get(0);
		// The newline lets a check match a whole line; dave, who joined mid-round, sees all three,
		// and alice sees neither herself nor dave.
		String out = run("join dave", "tick", "see alice", "see dave") + "\n";
		assertSaw(out, "[see alice] bob, carol\n");
		assertSaw(out, "[see dave] alice, bob, carol\n");
		// a bedrock block between alice and carol; dave the spectator still sees both
		out = run("move carol 10.5 64 0.5", "setblock 5 65 0 BEDROCK", "tick", "see alice", "see carol", "see dave") + "\n";
		assertSaw(out, "[see alice] bob\n");
		// Carol sees no one, so the block cuts her sight to bob too.
		assertSaw(out, "[see carol] \n");
		assertSaw(out, "[see dave] alice, bob, carol");
		// Removing the block keeps it from hiding anyone in the later checks.
		run("setblock 5 65 0 AIR", "tick");

		// the dummy clock hides the wolf from everyone for 10 s
		TTTPlayer.getTTTPlayer(wolf).purchaceItem(ItemType.DUMMY);
		ItemStack[] items = player(wolf).getInventory().getContents();
		for (int i = 0; i < items.length; i++)
			if (items[i] != null && items[i].getType() == Material.CLOCK)
				run("hold " + wolf + " " + i);
		out = run("use " + wolf, "tick", "see dave") + "\n";
		// Only text after "[see dave]" is searched, since the wolf's name appears earlier in the
		// output.
		assertFalse(out.substring(out.indexOf("[see dave]")).contains(wolf), out);
		assertSaw(run("wait 10", "see dave"), "[see dave] alice, bob, carol");
		assertFalse(out.contains("[log]"), out);
	}
}
