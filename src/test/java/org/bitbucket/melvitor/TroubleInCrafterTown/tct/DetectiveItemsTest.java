package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** The detective's heal station, seeds, sponge and judging sword. */
class DetectiveItemsTest extends HostTest {

	/** The first inventory slot holding the material, or -1. */
	static int slot(String name, Material m) {
		ItemStack[] inv = player(name).getInventory().getContents();
		// Slots 0 to 35 are the main inventory and hotbar; armor and off hand lie beyond.
		for (int i = 0; i < 36; i++)
			if (inv[i] != null && inv[i].getType() == m)
				return i;
		return -1;
	}

	/** Gives the item as the shop's purchase does and puts it in the player's hand. */
	static void hold(String name, ItemType type) {
		TTTPlayer.getTTTPlayer(name).purchaceItem(type);
		run("hold " + name + " " + slot(name, ItemType.getItemStack(type).getType()));
	}

	@Test
	void healStationSeedsSpongeAndJudgingSword() throws Exception {
		boot();
		startRound("a", "b", "c", "d");
		String det = with(PlayerType.DETECTIVE).get(0), wolf = with(PlayerType.WOLF).get(0);
		String p = "[" + det + "] " + text(Message.getMessage_Prefix());

		// heal station: bought in the shop, placed, clicked; then 10 s cooldown
		String out = run("cmd " + det + " /shop", "click " + det + " 3", "tick");
		// The heal station costs all the detective's starting coins.
		assertEquals(0, TTTPlayer.getTTTPlayer(det).getCoin());
		out += run("hold " + det + " " + slot(det, Material.REDSTONE_ORE), "place " + det + " 3 64 3", "use " + det + " 3 64 3");
		assertSaw(out, p + text(Message.getMessage_HealStationPlace()));
		assertSaw(out, p + text(Message.getMessage_HealStationUse()));
		// Amplifier 2 is Regeneration III.
		assertEquals(2, player(det).getActivePotionEffects().stream().filter(e -> e.getType() == PotionEffectType.REGENERATION).findFirst().get().getAmplifier());
		// 9.5 s after use the station is still cooling down.
		assertSaw(run("wait 9.5", "use " + det + " 3 64 3"), p + text(Message.getMessage_HealStationCoolTime()));
		// At 10 s it can be used again.
		assertSaw(run("wait 0.5", "use " + det + " 3 64 3"), p + text(Message.getMessage_HealStationUse()));

		// seeds next to the wolf sense it, and are used up
		hold(det, ItemType.SEEDS);
		// The wolf stands next to the detective here.
		assertSaw(run("use " + det), p + text(Message.getMessage_FoundWolf()));
		assertEquals(-1, slot(det, Material.WHEAT_SEEDS));

		// sponge: a snowball blast at the detective is absorbed, then 2 s invincibility
		TTTPlayer.getTTTPlayer(det).purchaceItem(ItemType.ANTI_EXPLOSION);
		run("move " + det + " 40 64 0");
		hold(wolf, ItemType.SNOWBALL);
		// Three ticks let the snowball reach the detective and burst.
		out = run("throw " + wolf + " " + det, "tick 3");
		assertSaw(out, p + text(Message.getMessage_AntiExplosionUse()));
		// The blast is absorbed in full: health stays at 20.
		assertEquals(20, player(det).getHealth());
		assertEquals(-1, slot(det, Material.SPONGE));
		assertTrue(GameRunnable.getManager().getInvinciblePlayer().contains(player(det)));
		// The invincibility lasts 2 s.
		run("wait 2");
		assertFalse(GameRunnable.getManager().getInvinciblePlayer().contains(player(det)));

		// judging sword on the wolf: the wolf dies, the sword is gone, villagers win
		run("move " + det + " 0 64 0");
		hold(det, ItemType.IRON_SWORD);
		out = run("hit " + det + " " + wolf, "tick");
		assertTrue(player(wolf).isDead());
		// The judging sword is used up on a hit.
		assertEquals(-1, slot(det, Material.IRON_SWORD));
		assertSaw(out, "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_GameEnd_WolfDeath()));
		assertFalse(out.contains("[log]"), out);
	}
}
