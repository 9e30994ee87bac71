package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The wolf's items, in a custom round with two wolves. */
class WolfItemsTest extends HostTest {

	@Test
	void compassSwordTorchDiamondDummySnowballCreeperAndTnt() throws Exception {
		// Six players: two wolves, one detective and three villagers.
		boot("Enable: false", "Enable: true", "Detective: 2", "Detective: 1", "Doctor: 1", "Doctor: 0", "Madman: 1", "Madman: 0", "Fox: 1", "Fox: 0");
		startRound("a", "b", "c", "d", "e", "f");
		String w1 = with(PlayerType.WOLF).get(0), w2 = with(PlayerType.WOLF).get(1), det = with(PlayerType.DETECTIVE).get(0);
		String v1 = with(PlayerType.VILLAGER).get(0), v2 = with(PlayerType.VILLAGER).get(1), v3 = with(PlayerType.VILLAGER).get(2);
		String p1 = "[" + w1 + "] " + text(Message.getMessage_Prefix()), p2 = "[" + w2 + "] " + text(Message.getMessage_Prefix());
		// Yaw -90 turns v1 toward positive x, away from the wolf later placed at 8.5, so the sword
		// strikes from behind.
		run("move " + v1 + " 10.5 64 0.5 -90 0", "move " + v2 + " 30.5 64 0.5", "move " + v3 + " 60.5 64 0.5", "move " + det + " 3.5 64 0.5", "move " + w2 + " 100.5 64 100.5");

		// compass: the nearest villager (the detective does not count)
		DetectiveItemsTest.hold(w1, ItemType.COMPASS);
		assertSaw(run("use " + w1), p1 + text(Message.getMessage_CompassLockon().replace("<target>", v1).replace("<distance>", "10.0")));
		// The compass points at v1's exact location.
		assertEquals(player(v1).getLocation(), player(w1).getCompassTarget());

		// wolf sword from behind kills, and is used up; a body is left
		run("move " + w1 + " 8.5 64 0.5");
		DetectiveItemsTest.hold(w1, ItemType.INSTANTSWORD);
		run("hit " + w1 + " " + v1, "tick");
		assertEquals(PlayerType.NONE, role(v1));
		// Slot -1 means no iron sword is left.
		assertEquals(-1, DetectiveItemsTest.slot(w1, Material.IRON_SWORD));

		// torch burns the body's DNA: found as ????
		DetectiveItemsTest.hold(w1, ItemType.FIRE);
		assertSaw(run("punch " + w1 + " 10 64 0"), p1 + text(Message.getMessage_FireUse()));
		// The finder sees the burned name in place of the victim's.
		assertSaw(run("use " + det + " 10 64 0"), text(Message.getMessage_FoundDeadbody().replace("<target>", Message.getMessage_BurnedPlayerName())));

		// teleport diamond: mark, use (frozen 2 s), back at the mark
		DetectiveItemsTest.hold(w2, ItemType.TELEPORT_DIAMOND);
		assertSaw(run("use " + w2), p2 + text(Message.getMessage_TeleportSet()));
		run("move " + w2 + " 120.5 64 100.5");
		// The move during the freeze is ignored, so x stays at 120.5.
		assertSaw(run("use " + w2, "move " + w2 + " 130 64 100"), p2 + text(Message.getMessage_TeleportUse()));
		assertEquals(120.5, player(w2).getLocation().getX());
		run("wait 2");
		// After the 2 seconds, w2 is back at the mark 100.5 64 100.5.
		assertEquals(new Location(Host.world, 100.5, 64, 100.5), player(w2).getLocation());
		assertEquals(8, player(w2).getInventory().getItemInMainHand().getAmount());

		// creeper head: armed after 5 s, then a villager within 4 blocks dies; the wolf beside it does not set it off
		DetectiveItemsTest.hold(w1, ItemType.CREEPER);
		assertSaw(run("move " + w1 + " 58.5 64 0.5", "place " + w1 + " 60 64 2"), p1 + text(Message.getMessage_CreeperPlace()));
		// At 4.9 seconds v3 still lives; 0.2 seconds later, past the 5-second arming, v3 is dead.
		run("wait 4.9");
		assertEquals(PlayerType.VILLAGER, role(v3));
		run("wait 0.2");
		assertEquals(PlayerType.NONE, role(v3));
		// w1 stands right beside the head yet survives.
		assertEquals(PlayerType.WOLF, role(w1));

		// dummy clock: invisible and hidden 10 s, a fake found body of the wolf
		DetectiveItemsTest.hold(w2, ItemType.DUMMY);
		assertSaw(run("use " + w2), p2 + text(Message.getMessage_DummyUse()));
		assertTrue(player(w2).hasPotionEffect(PotionEffectType.INVISIBILITY));
		// The fake body at w2's spot is already marked found, so the detective gets the
		// already-found message.
		assertSaw(run("tick", "block 100 64 100"), "OAK_SIGN [FOUND] | " + Message.getSign_Deadbody());
		assertSaw(run("use " + det + " 100 64 100"), text(Message.getMessage_AlreadyFoundDeadbody()));
		assertFalse(player(det).canSee(player(w2)));
		run("wait 10");
		assertTrue(player(det).canSee(player(w2)));

		// snowball: a trail while flying, explodes where it lands
		run("move " + w1 + " 0.5 64 10.5");
		DetectiveItemsTest.hold(w1, ItemType.SNOWBALL);
		String out = run("throw " + w1 + " 30 63 0", "tick 5");
		// The first trail particle is 1.5 above w1's feet at 0.5 64 10.5.
		assertSaw(out, "[particle FIREWORKS_SPARK] world 0.5 65.5 10.5");
		assertEquals(PlayerType.NONE, role(v2));
		// A snowball kill names TNT as the killer.
		assertSaw(out, "[" + v2 + "] " + text(Message.getMessage_Prefix() + Message.getMessage_DeathMessage().replace("<killer>", "TNT")));

		// TNT on the head: 3 s later the wolf blows up and takes the detective with it
		DetectiveItemsTest.hold(w1, ItemType.TNT);
		// At 2.9 seconds the fuse has not gone off and the TNT sits on w1's head.
		out = run("use " + w1, "wait 2.9");
		assertSaw(out, p1 + text(Message.getMessage_TNTUse()));
		assertEquals(Material.TNT, player(w1).getInventory().getHelmet().getType());
		assertEquals(PlayerType.WOLF, role(w1));
		// Appending keeps both waits' output for the end check.
		out += run("wait 0.2");
		assertEquals(PlayerType.NONE, role(w1));
		assertEquals(PlayerType.NONE, role(det));
		// v1, v2 and v3 are already dead, so the detective's death ends the round as a village
		// death.
		assertSaw(out, "[broadcast] " + text(Message.getMessage_Prefix() + Message.getMessage_GameEnd_VillageDeath()));
		assertFalse(out.contains("[log]"), out);
	}
}
