/*
 * Boots with Japanese chat mode and self-declared mode turned on. It then checks the chat prefix
 * each player gets in a round, and how romaji messages become hiragana with the original kept in
 * brackets.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Chat prefixes in a game; Japanese chat mode. */
class ChatTest extends HostTest {

	@BeforeAll
	static void start() throws Exception {
		// Each pair of strings replaces the first with the second in the config, which turns both
		// modes on.
		boot("JapaneseChatMode: false", "JapaneseChatMode: true", "SelfDeclaredMode: false", "SelfDeclaredMode: true");
	}

	@Test
	void prefixesShowClaimsInAGameAndRomajiTurnsIntoHiragana() {
		run("join alice", "join bob", "join carol");
		// Before a round the line gets no role prefix. "konnnichiha" splits as ko → こ, nn → ん, ni
		// → に, chi → ち, ha → は.
		assertSaw(run("say alice konnnichiha"), "[chat -> alice,bob,carol] <alice> こんにちは (konnnichiha)");
		run("cmd alice /start", "wait 31");
		String detective = with(PlayerType.DETECTIVE).get(0), wolf = with(PlayerType.WOLF).get(0);
		String villager = with(PlayerType.VILLAGER).get(0);
		// no claim; a claimed role from the hat; the detective's diamond helmet; the same helmet on a wolf
		assertSaw(run("say " + villager + " 123"), text(Message.getChatPrefix_CO_None()) + "<" + villager + "> 123");
		// Wearing the item from slot 21 gives the wolf-claim prefix, which is read from the hat's
		// display name.
		assertSaw(run("wear " + villager + " 21", "say " + villager + " 123"), text(Message.getChatPrefix_CO_Wolf()) + "<" + villager + "> 123");
		player(detective).getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		player(wolf).getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		assertSaw(run("say " + detective + " 123"), text(Message.getChatPrefix_Confirm_Detective()) + "<" + detective + "> 123");
		// A diamond helmet on a player who is not the detective falls through to the no-claim
		// prefix.
		assertSaw(run("say " + wolf + " 123"), text(Message.getChatPrefix_CO_None()) + "<" + wolf + "> 123");
		String out = run("join dave", "say dave 123");
		// dave joins mid-round without a role, so he gets the spectator prefix.
		assertSaw(out, text(Message.getChatPrefix_Spectator()) + "<dave> 123");
		assertFalse(out.contains("[log]"), out);
	}

	@Test
	void romajiRulesForDoubleConsonantsAndN() {
		run("join erin");
		// Konnya- lowers to konnya, and nn → ん, ya → や, - → ー. In kan'i the n before the
		// apostrophe is ん and the apostrophe is kept. In xq neither letter forms kana, so both
		// stay. ok日本 holds non-ASCII characters, so it is not converted and gets no brackets.
		String out = run("say erin kitte", "say erin shinbun", "say erin Konnya-", "say erin kan'i", "say erin xq", "say erin ok日本");
		assertSaw(out, "<erin> きって (kitte)");
		assertSaw(out, "<erin> しんぶん (shinbun)");
		assertSaw(out, "<erin> こんやー (Konnya-)");
		assertSaw(out, "<erin> かん'い (kan'i)");
		assertSaw(out, "<erin> xq (xq)");
		assertSaw(out, "<erin> ok日本");
		assertFalse(out.contains("[log]"), out);
	}
}
