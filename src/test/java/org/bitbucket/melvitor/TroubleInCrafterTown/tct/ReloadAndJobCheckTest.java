/*
 * Edits the data folder's config.yml on disk, reloads it from the console and reads the /jobcheck
 * output for each custom-mode setting. Each edit builds on what the previous one left in the file,
 * so the steps must keep this order: custom mode on, wolves set to 0, then one wolf with two
 * foxes.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

import standin.Host;

/** /tctreload reads config.yml again; /jobcheck lists custom-mode counts or refuses. */
class ReloadAndJobCheckTest extends HostTest {

	/** Edits the config.yml on disk, then reloads it; returns what /tctreload and /jobcheck printed. */
	private static String edit(String from, String to) throws Exception {
		Path config = new File(Host.dataFolder, "config.yml").toPath();
		// A plain text replace: if the from text is not found, the file stays unchanged and the
		// reload sees nothing new.
		Files.writeString(config, Files.readString(config).replace(from, to));
		return run("console /tctreload", "console /jobcheck");
	}

	@Test
	void reloadsTheConfigAndChecksTheCustomCounts() throws Exception {
		boot();
		String p = "[console] " + text(Message.getMessage_Prefix());
		// custom mode off: StartTest sees /jobcheck refuse
		String out = edit("Enable: false", "Enable: true");
		assertSaw(out, p + text(Message.getMessage_ReloadConfig()));
		assertTrue(Config.isCustomMode());
		// The five shipped counts 2, 2, 1, 1, 1 add up to 7, the minimum printed next.
		assertSaw(out, p + "&6・人狼: 2\n" + p + "&6・探偵: 2\n" + p + "&6・医者: 1\n" + p + "&6・狂人: 1\n" + p + "&6・妖狐: 1\n");
		assertSaw(out, p + "&6ゲーム開始に必要な最低人数: 7");

		out = edit("Wolf: 2", "Wolf: 0");
		assertSaw(out, p + "&c役職の設定にミスがあります 人狼は必ず1人以上設定してください");
		// An invalid count makes /jobcheck stop before it prints the minimum.
		assertFalse(out.contains("最低人数"));

		// The from text spans several lines with two-space indents and must match the file as the
		// previous edit left it, with Wolf at 0.
		out = edit("Wolf: 0\n  Detective: 2\n  Doctor: 1\n  Madman: 1\n  Fox: 1", "Wolf: 1\n  Detective: 2\n  Doctor: 1\n  Madman: 1\n  Fox: 2");
		// The reload still accepts a fox count of 2; only /jobcheck refuses it.
		assertEquals(2, Config.getCustom_Fox());
		assertSaw(out, p + "&c役職の設定にミスがあります 妖狐は2人以上設定することは出来ません");
		assertFalse(out.contains("最低人数"));
		assertFalse(out.contains("[log]"));
	}
}
