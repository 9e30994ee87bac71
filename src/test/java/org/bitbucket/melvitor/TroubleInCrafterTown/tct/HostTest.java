package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import standin.Host;

/**
 * Boots the stand-in host with the plugin, as a server does, and plays console lines. Static:
 * each test class runs in its own JVM.
 */
abstract class HostTest {
	/**
	 * Static so the helpers can reach the host without an instance.
	 */
	static Host host;
	/**
	 * Start of the output the current run call returns.
	 */
	private static int mark;

	/** Starts the host; each pair of arguments replaces a text in the shipped config.yml first. */
	static void boot(String... replace) throws Exception {
		// A fresh temporary folder, so no config from an earlier boot is read.
		boot(Files.createTempDirectory("tct").toFile(), replace);
	}

	/** The same in a data folder the test has prepared. */
	static void boot(File folder, String... replace) throws Exception {
		String config = new String(HostTest.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
		// Pairs in order: every occurrence of the first text becomes the second, and later pairs
		// see earlier results. An odd count throws.
		for (int i = 0; i < replace.length; i += 2)
			config = config.replace(replace[i], replace[i + 1]);
		Files.writeString(new File(folder, "config.yml").toPath(), config);
		host = Host.start(folder);
	}

	/** Runs console lines and returns what they printed. */
	static String run(String... lines) {
		mark = host.out.size();
		for (String line : lines)
			host.run(line);
		// Only the lines printed since this call began, one per line.
		return String.join("\n", host.out.subList(mark, host.out.size()));
	}

	/** Joins the players, starts a round as the first one and waits out the preparation. */
	static String startRound(String... names) {
		for (String name : names)
			run("join " + name);
		// At least one name is needed; the first player issues /start.
		return run("cmd " + names[0] + " /start", "wait 31");
	}

	static Player player(String name) {
		return host.player(name);
	}

	static PlayerType role(String name) {
		return TTTPlayer.getTTTPlayer(name).getPlayerType();
	}

	/** Names of the online players with the role. */
	static List<String> with(PlayerType type) {
		// A player who is not in a round has the role NONE.
		return Bukkit.getOnlinePlayers().stream().map(Player::getName).filter(n -> role(n) == type).collect(Collectors.toList());
	}

	/** A text as the console prints it (colour codes as &). */
	static String text(String message) {
		return message.replace('\u00a7', '&');
	}

	static void assertSaw(String output, String expected) {
		assertTrue(output.contains(expected), "expected \"" + expected + "\" in:\n" + output);
	}
}
