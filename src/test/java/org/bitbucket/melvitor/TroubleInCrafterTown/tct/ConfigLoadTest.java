package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

import standin.Host;

/** Config.load on /tctreload: changed values apply; a false shop flag disables the item, once. */
class ConfigLoadTest extends HostTest {

	@Test
	void reloadAppliesValuesAndDisablesShopItemsWhoseFlagIsFalse() throws Exception {
		boot("GiveCoinTime: 180", "GiveCoinTime: 7");
		assertEquals(7, Config.getGiveCoinTime());
		assertEquals(List.of(), Config.getDisableItem_Wolf());
		File file = new File(Host.dataFolder, "config.yml");
		String config = Files.readString(file.toPath());
		Files.writeString(file.toPath(), config.replace("GiveCoinTime: 7", "GiveCoinTime: 4").replace("TNT: true", "TNT: false"));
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
