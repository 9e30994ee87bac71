/*
 * Joins three players and tries /shop before any round, then starts one and buys through inventory
 * clicks as wolf, villager and detective. Coins are read from TTTPlayer and bought items from the
 * inventory, and the TNT entry is expected to be disabled in this boot.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** /shop opens the role's shop; a click buys for one coin, once; each refusal. */
class ShopsTest extends HostTest {

	@Test
	void buysOnceForACoinAndRefusesWithoutCoinsDisabledItemsEarlyHelmetAndNoRole() throws Exception {
		boot("TNT: true", "TNT: false");
		String p = text(Message.getMessage_Prefix());
		String out = run("join a", "join b", "join c", "cmd a /shop");
		assertSaw(out, "[a] " + p + text(Message.getMessage_Shop_NotUse()));
		assertSaw(out, "[a] " + p + text(Message.getMessage_Shop_CoinCount()) + "0");
		// Outside a round the shop only prints the refusal and a coin count of 0, and opens no
		// inventory.
		assertFalse(out.contains("inventory"));

		run("cmd a /start", "wait 31");
		String wolf = with(PlayerType.WOLF).get(0), villager = with(PlayerType.VILLAGER).get(0), detective = with(PlayerType.DETECTIVE).get(0);
		out = run("cmd " + wolf + " /shop", "click " + wolf + " 1");
		assertSaw(out, "[" + wolf + "] inventory \"" + text(Message.getShop_WolfShop()) + "\": 0 Stone Sword, 1 TNT");
		assertSaw(out, "[" + wolf + "] " + p + text(Message.getMessage_Shop_CoinCount()) + "2");
		assertSaw(out, "[" + wolf + "] " + p + text(Message.getMessage_Shop_DisableItem()));
		// Clicking the disabled TNT entry leaves both wolf coins untouched.
		assertEquals(2, TTTPlayer.getTTTPlayer(wolf).getCoin());

		// The purchase is expected to cost one coin, put the sword in slot 4 and close the shop.
		run("click " + wolf + " 0", "tick");
		assertEquals(1, TTTPlayer.getTTTPlayer(wolf).getCoin());
		assertEquals(Material.STONE_SWORD, player(wolf).getInventory().getItem(4).getType());
		assertNull(player(wolf).getOpenInventory());
		out = run("cmd " + wolf + " /shop", "click " + wolf + " 0");
		// A second click on the same entry is refused and does not charge.
		assertSaw(out, "[" + wolf + "] " + p + text(Message.getMessage_Shop_AlreadyPurchased()));
		assertEquals(1, TTTPlayer.getTTTPlayer(wolf).getCoin());

		out = run("cmd " + villager + " /shop", "click " + villager + " 0");
		assertSaw(out, "[" + villager + "] inventory \"" + text(Message.getShop_VillageShop()) + "\"");
		// The villager shop opens, but the click is refused for lack of coins.
		assertSaw(out, "[" + villager + "] " + p + text(Message.getMessage_Shop_NotEnoughCoin()));

		// the helmet is on sale from game time GiveCoinTime on
		out = run("cmd " + detective + " /shop", "click " + detective + " 2");
		assertSaw(out, "[" + detective + "] inventory \"" + text(Message.getShop_DetectiveShop()) + "\"");
		// Before 180 s of game time the helmet click only prints when it goes on sale, and the
		// coin is kept.
		assertSaw(out, "[" + detective + "] " + p + text(Message.getMessage_Shop_ArmorTime().replace("<time>", "180")));
		assertEquals(1, TTTPlayer.getTTTPlayer(detective).getCoin());
		run("wait 180", "click " + detective + " 2");
		assertEquals(GameState.GAMING, GameRunnable.state);
		// The coin reads 1 again after a one-coin helmet was bought, so the 180-second wait must
		// have added one.
		assertEquals(1, TTTPlayer.getTTTPlayer(detective).getCoin());
		assertSaw(run("status " + detective), "DIAMOND_HELMET");
		assertFalse(out.contains("[log]"));
	}
}
