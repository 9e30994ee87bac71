/*
 * Shortens GiveCoinTime to 5 seconds. Over two periods it checks that exactly one coin broadcast
 * goes out and that each role's coins rise by one from its default.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

/** A coin for everyone every GiveCoinTime seconds. */
class CoinsTest extends HostTest {

	@Test
	void everyoneGetsACoinEveryGiveCoinTime() throws Exception {
		boot("GiveCoinTime: 180", "GiveCoinTime: 5");
		startRound("a", "b");
		String wolf = with(PlayerType.WOLF).get(0), detective = with(PlayerType.DETECTIVE).get(0);
		assertEquals(Config.getWolf_DefaultCoin(), TTTPlayer.getTTTPlayer(wolf).getCoin());
		assertEquals(Config.getDetective_DefaultCoin(), TTTPlayer.getTTTPlayer(detective).getCoin());
		for (int round = 1; round <= 2; round++) {
			String out = run("wait 5");
			// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
			// the exact number of broadcasts in the output.
			assertEquals(1, out.split(java.util.regex.Pattern.quote("[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_GiveCoin())), -1).length - 1, out);
			assertEquals(Config.getWolf_DefaultCoin() + round, TTTPlayer.getTTTPlayer(wolf).getCoin());
			assertEquals(Config.getDetective_DefaultCoin() + round, TTTPlayer.getTTTPlayer(detective).getCoin());
		}
		assertFalse(host.out.toString().contains("[log]"));
	}
}
