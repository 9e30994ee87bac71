/*
 * Checks that a quick-chat hoe hit posts a phrase naming the target as chat and does no damage,
 * that a second hit within 20 s gets only the cooldown text, and that right-clicking shows the
 * phrase counts gathered on the target, with health added only for a spectator.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

/** Quick-chat hoes. */
class QuickChatTest extends HostTest {

	@Test
	void hoeHitSaysPhraseCountsOnTargetWithoutDamageAndCoolsDown() throws Exception {
		boot();
		startRound("alice", "bob", "carol");
		// The hoe in slot 5 gives the "together" phrase, and the ○○ in it becomes the target's
		// name.
		String out = run("hold alice 5", "hit alice bob");
		assertSaw(out, "<alice> " + text(Message.getQuickChat_Together().replace("○○", "bob")));
		assertEquals(20, player("bob").getHealth());
		// a second hit within 20 s: only the cooldown text, still no damage
		out = run("hold alice 8", "hit alice bob");
		assertSaw(out, "[alice] " + text(Message.getMessage_Prefix() + Message.getMessage_QuickChatCoolTime()));
		assertFalse(out.contains("[chat"), out);
		assertEquals(20, player("bob").getHealth());
		// After wait 20 alice's cooldown is over and she still holds slot 8; carol has no cooldown
		// of her own yet, so both phrases reach chat.
		out = run("wait 20", "hit alice bob", "hold carol 7", "hit carol bob");
		assertSaw(out, "<alice> " + text(Message.getQuickChat_Wolf().replace("○○", "bob")));
		assertSaw(out, "<carol> " + text(Message.getQuickChat_Suspicious().replace("○○", "bob")));
		assertEquals(20, player("bob").getHealth());

		// right-clicking shows the counts; health only to a spectator (dave joins mid-game)
		String counts = text(Message.getMessage_Prefix() + Message.getMessage_QuickChatHistory().replace("<together>", "1")
				.replace("<villager>", "0").replace("<suspicious>", "1").replace("<wolf>", "1"));
		String health = text(Message.getMessage_Prefix() + Message.getMessage_ShowHealth().replace("<target>", "bob").replace("<health>", "20.0"));
		out = run("touch carol bob");
		assertSaw(out, "[carol] " + counts);
		assertFalse(out.contains(health), out);
		// dave joins while the game runs, so he watches as a spectator and is the only one who
		// also sees bob's 20.0 health.
		out = run("join dave", "touch dave bob");
		assertSaw(out, "[dave] " + counts);
		assertSaw(out, "[dave] " + health);
		assertFalse(out.contains("[log]"), out);
	}
}
