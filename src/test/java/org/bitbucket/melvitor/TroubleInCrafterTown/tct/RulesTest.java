/*
 * Checks the server rules on one host shared by both tests: outside creative no block breaking,
 * hunger, crafting or bucket filling, and during a round limited commands, no item drops, harmless
 * fireworks and spectators who can neither act nor be hurt. The tests run in @Order sequence
 * because the second starts a round with the three players joined in start(), and the first
 * returns alice to survival before it ends.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.Host;

/** The server rules. */
@TestMethodOrder(OrderAnnotation.class)
class RulesTest extends HostTest {

	@BeforeAll
	static void start() throws Exception {
		boot();
		run("join alice", "join bob", "join carol");
	}

	@Test
	@Order(1)
	void noCraftFillBreakOrHungerOutsideCreative() {
		// Both actions must come to nothing: the block stays grass and the food level stays at 20.
		String out = run("break alice 0 63 0", "hunger alice 5");
		// Outside a game a player's /me is answered with Unknown command.
		assertSaw(run("cmd bob /me hi"), "[bob] Unknown command");
		assertEquals(Material.GRASS_BLOCK, Host.world.getBlockAt(0, 63, 0).getType());
		assertEquals(20, player("alice").getFoodLevel());
		// These events have no console line, so they are fired straight through the plugin
		// manager.
		assertTrue(cancelled(new CraftItemEvent(player("alice"))));
		assertTrue(cancelled(new PlayerBucketFillEvent(player("alice"))));
		// In creative the same break goes through and the block turns to air.
		out += run("gamemode alice creative", "break alice 0 63 0");
		assertEquals(Material.AIR, Host.world.getBlockAt(0, 63, 0).getType());
		assertFalse(cancelled(new CraftItemEvent(player("alice"))));
		assertFalse(cancelled(new PlayerBucketFillEvent(player("alice"))));
		run("gamemode alice survival");
		assertFalse(out.contains("[log]"), out);
	}

	@Test
	@Order(2)
	void inAGameCommandsAreLimitedAndSpectatorsCannotActOrBeHurt() {
		// alice is moved to 30.5 64 30.5 before the start, and the respawn check below expects
		// that x at the start location.
		run("op alice", "move alice 30.5 64 30.5", "cmd alice /start", "wait 31");
		String unknown = "Unknown command";
		// During the game bob may use /me and /tell, while alice's /tell is refused.
		assertFalse(run("cmd bob /me hi", "cmd bob /tell alice hi").contains(unknown));
		assertSaw(run("cmd alice /tell bob hi"), unknown);

		// no dropping; a firework bursting at a player does no harm
		run("hold bob 0", "drop bob");
		assertEquals(Material.WOODEN_SWORD, player("bob").getInventory().getItem(0).getType());
		// A firework with a star effect is spawned right at bob, then 20 ticks pass; his health
		// must stay 20.
		Firework f = Host.world.spawn(player("bob").getLocation(), Firework.class);
		FireworkMeta meta = f.getFireworkMeta();
		meta.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.STAR).build());
		f.setFireworkMeta(meta);
		run("tick 20");
		assertEquals(20, player("bob").getHealth());

		// dave joins as a spectator
		Host.world.dropItem(player("alice").getLocation(), new ItemStack(Material.STICK));
		run("join dave", "hit dave alice", "shoot dave alice", "tick 5", "fall dave 5", "pickup dave");
		assertEquals(20, player("alice").getHealth());
		assertEquals(20, player("dave").getHealth());
		assertEquals(1, Host.world.getEntities().size());
		String out = run("cmd dave /tctime", "cmd alice /tctime");
		// Time left is the real end time minus the game time elapsed so far, read right after
		// /tctime ran.
		int left = GameRunnable.getManager().getRealEndTime() - GameRunnable.getManager().getGameTime();
		assertSaw(out, "[dave] " + text(Message.getMessage_Prefix()) + "&a残り時間は &b" + left + "&a 秒です");
		assertSaw(out, "[alice] " + text(Message.getMessage_Prefix()) + "&4このコマンドは観戦中のみ使用できます");

		// a villager dies away from the start and respawns there as a spectator
		String villager = with(PlayerType.VILLAGER).get(0);
		// The villager dies 10 blocks away from the start and after 1.5 s must be a spectator back
		// at the start location.
		out = run("move " + villager + " 10 64 10", "fall " + villager + " 100", "wait 1.5");
		assertSaw(out, "[" + villager + "] " + text(Message.getMessage_Prefix() + Message.getMessage_Spectate()));
		assertEquals(GameMode.SPECTATOR, player(villager).getGameMode());
		assertEquals(GameRunnable.getManager().getStartlocation(), player(villager).getLocation());
		assertEquals(30.5, player(villager).getLocation().getX());
		assertFalse(out.contains("[log]"), out);
	}

	/**
	 * callEvent runs the listeners before it returns, so the flag is already set; every event
	 * passed in must be Cancellable or the cast fails.
	 */
	private static boolean cancelled(Event e) {
		Bukkit.getPluginManager().callEvent(e);
		return ((Cancellable) e).isCancelled();
	}
}
