/*
 * Boots from a temporary data folder whose English language file lacks the Message_Prefix line,
 * with GiveCoinTime set to 7. One test checks that the join greeting still has the bundled prefix.
 * The other edits config.yml on disk, reloads twice, and checks the new coin time, the disabled
 * wolf item and the coin timing in a fresh round.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/**
 * Config.load on /tctreload: changed values apply; a false shop flag disables the item, once. A
 * language file on disk lacking a key takes it from the bundled copy.
 */
class ConfigLoadTest extends HostTest {

	@BeforeAll
	static void start() throws Exception {
		File folder = Files.createTempDirectory("tct").toFile();
		new File(folder, "Language").mkdirs();
		String english = new String(HostTest.class.getResourceAsStream("/Language/english.yml").readAllBytes(), StandardCharsets.UTF_8);
		// replaceFirst drops only the first Message_Prefix line, newline included.
		Files.writeString(new File(folder, "Language/english.yml").toPath(), english.replaceFirst("Message_Prefix: .*\n", ""));
		boot(folder, "GiveCoinTime: 180", "GiveCoinTime: 7");
	}

	@Test
	void aLanguageFileLackingAKeyTakesTheBundledText() {
		// The greeting starts with the bundled prefix, so the missing key was filled from the
		// resource copy.
		assertSaw(run("join w"), "[w] &7[&cTCT&7] &d=-=-Trouble in Crafter Town v");
		assertFalse(host.out.toString().contains("[log]"));
	}

	@Test
	void reloadAppliesValuesAndDisablesShopItemsWhoseFlagIsFalse() throws Exception {
		assertEquals(7, Config.getGiveCoinTime());
		assertEquals(List.of(), Config.getDisableItem_Wolf());
		File file = new File(Host.dataFolder, "config.yml");
		String config = Files.readString(file.toPath());
		Files.writeString(file.toPath(), config.replace("GiveCoinTime: 7", "GiveCoinTime: 4").replace("TNT: true", "TNT: false"));
		// The config is reloaded twice so the next assertions can show TNT is listed only once.
		String out = run("console /tctreload", "console /tctreload");
		assertSaw(out, "[console] " + text(Message.getMessage_Prefix() + Message.getMessage_ReloadConfig()));
		assertEquals(4, Config.getGiveCoinTime());
		assertEquals(List.of(ItemType.TNT), Config.getDisableItem_Wolf());
		assertEquals(List.of(), Config.getDisableItem_Detective());
		// the new value drives the game: a coin 4 s into the round
		out = run("join a", "join b", "cmd a /start", "wait 3");
		assertFalse(out.contains(text(Message.getMessage_GiveCoin())), out);
		assertSaw(run("wait 1"), "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_GiveCoin()));
		assertFalse(host.out.toString().contains("[log]"));
	}
}
