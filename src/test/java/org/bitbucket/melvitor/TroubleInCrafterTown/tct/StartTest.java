/*
 * Boots with the language set to Japanese and checks that the config and both language files are
 * written, messages load, the icons exist and console commands arrive. Joining then greets each
 * player, and an operator gets the admin line.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The plugin starts. */
class StartTest extends HostTest {

	@Test
	void enablesWithFilesCommandsAndShopsAndGreetsJoiningPlayers() throws Exception {
		boot("Language: english.yml", "Language: japanese.yml");
		for (String file : new String[] {"config.yml", "Language/english.yml", "Language/japanese.yml"})
			assertTrue(new File(Host.dataFolder, file).exists(), file);
		// The regex drops each § color code with its following character, so only the text is
		// compared.
		assertEquals("ゲームが開始されました", Message.getMessage_GameStart().replaceAll("§.", ""));
		assertNotNull(Main.icondetective);
		assertNotNull(Main.iconjinro);
		assertNotNull(Main.iconVillager);
		// the console's commands reach TroubleCommands
		assertSaw(run("console /jobcheck"), text(Message.getMessage_Prefix()) + "&cこのコマンドはカスタムモード有効時のみ使用できます");
		assertSaw(run("console /t"), text(Message.getMessage_Prefix() + Message.getMessage_OnlyPlayer()));

		String out = run("join alice");
		assertSaw(out, "[alice] " + text(Message.getMessage_Prefix()) + "&d=-=-Trouble in Crafter Town v1.0.0-=-=");
		assertSaw(out, "[alice] " + text(Message.getMessage_Prefix() + Message.getMessage_JoinMessage_Wait()));
		out = run("op bob", "join bob");
		assertSaw(out, "[bob] " + text(Message.getMessage_Prefix() + Message.getMessage_JoinMessage_Admin()));
	}
}
