package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** The doctor's sword heals instead of hurting; the doctor's right-click shows health. */
class DoctorTest extends HostTest {

	@Test
	void swordHealsAndTouchShowsHealth() throws Exception {
		// Custom mode with one wolf and no detective, madman or fox, so three players deal one
		// wolf, one doctor and one villager.
		boot("Enable: false", "Enable: true", "Wolf: 2", "Wolf: 1", "Detective: 2", "Detective: 0", "Madman: 1", "Madman: 0", "Fox: 1", "Fox: 0");
		startRound("a", "b", "c");
		String doc = with(PlayerType.DOCTOR).get(0), wolf = with(PlayerType.WOLF).get(0), vil = with(PlayerType.VILLAGER).get(0);
		String p = text(Message.getMessage_Prefix());

		// the kit's doctor's sword: no damage, regeneration II for 5 s instead
		assertTrue(player(doc).getInventory().getContents()[DetectiveItemsTest.slot(doc, Material.IRON_SWORD)].isSimilar(ItemType.getItemStack(ItemType.DOCTOR_SWORD)));
		// The fall takes the villager from 20 to 15, so a hit that did damage would show below 15.
		run("fall " + vil + " 5", "hold " + doc + " " + DetectiveItemsTest.slot(doc, Material.IRON_SWORD));
		String out = run("hit " + doc + " " + vil);
		// Still 15: the sword did no damage, and no time has passed for the regeneration to heal.
		assertEquals(15, player(vil).getHealth());
		PotionEffect regen = player(vil).getActivePotionEffects().stream().filter(e -> e.getType() == PotionEffectType.REGENERATION).findFirst().get();
		assertEquals(1, regen.getAmplifier());
		// Amplifier 1 is level II; 100 ticks is 5 s at 20 ticks a second.
		assertEquals(100, regen.getDuration());

		// right-clicking shows the doctor the health; a villager's click does not
		out += run("touch " + doc + " " + vil);
		// The health is printed as a double, so 15 shows as "15.0".
		assertSaw(out, "[" + doc + "] " + p + text(Message.getMessage_ShowHealth().replace("<target>", vil).replace("<health>", "15.0")));
		String health = text(Message.getMessage_ShowHealth().replace("<target>", doc).replace("<health>", "20.0"));
		assertFalse(run("touch " + vil + " " + doc).contains(health));

		// without the sword the doctor hits as anyone does
		run("hold " + doc + " 20", "hit " + doc + " " + wolf);
		// A plain hit takes 1: 20 to 19.
		assertEquals(19, player(wolf).getHealth());
		assertFalse(out.contains("[log]"), out);
	}
}
