/*
 * Starts a six-player round in self-declared mode and checks what the end of preparation hands
 * out: the role message each player is told, the wolf list only for the wolf, the madman list for
 * the wolf, and the kit in every inventory, with the doctor's sword only for the doctor. It then
 * checks the broadcast player count and job list, and the role counts written into player a's log
 * book.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Roles dealt at the end of preparation, told, kit given. */
class RolesTest extends HostTest {

	@Test
	void dealsTellsRolesAndGivesTheKit() throws Exception {
		boot("SelfDeclaredMode: false", "SelfDeclaredMode: true");
		String out = startRound("a", "b", "c", "d", "e", "f");
		String p = text(Message.getMessage_Prefix());
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_PreTimeEnd()));
		// FOX has no entry: six players under the default counts get no fox, as the job list below
		// shows, so told.get never looks it up.
		Map<PlayerType, String> told = Map.of(PlayerType.WOLF, Message.getMessage_JobMessage_Wolf(), PlayerType.DETECTIVE,
				Message.getMessage_JobMessage_Detective(), PlayerType.DOCTOR, Message.getMessage_JobMessage_Doctor(), PlayerType.MADMAN,
				Message.getMessage_JobMessage_Madman(), PlayerType.VILLAGER, Message.getMessage_JobMessage_Villager());
		String wolf = with(PlayerType.WOLF).get(0), madman = with(PlayerType.MADMAN).get(0);
		String wolves = text(Message.getMessage_WolfList().replace("<list>", "[" + wolf + "]"));
		for (String n : new String[] {"a", "b", "c", "d", "e", "f"}) {
			assertSaw(out, "[" + n + "] " + p + text(told.get(role(n))));
			// Comparing two booleans fails both when the wolf missed the list and when any other
			// player saw it.
			assertEquals(n.equals(wolf), out.contains("[" + n + "] " + p + wolves), n);
			List<ItemStack> inv = Arrays.asList(player(n).getInventory().getContents());
			for (Material m : new Material[] {Material.WOODEN_SWORD, Material.BOW, Material.WRITTEN_BOOK, Material.WOODEN_HOE, Material.DIAMOND_HOE})
				assertTrue(inv.stream().anyMatch(s -> s != null && s.getType() == m), n + " " + m);
			// The arrows must be a single stack of exactly 64.
			assertTrue(inv.stream().anyMatch(s -> s != null && s.getType() == Material.ARROW && s.getAmount() == 64), n);
			// inv is the whole contents array, so 18 and 23 are fixed inventory slots, both
			// holding a leather helmet.
			assertEquals(Material.LEATHER_HELMET, inv.get(18).getType());
			assertEquals(Material.LEATHER_HELMET, inv.get(23).getType());
			ItemStack doctorSword = ItemType.getItemStack(ItemType.DOCTOR_SWORD);
			// isSimilar compares type and meta but not amount, which tells the doctor's sword
			// apart from the ordinary wooden sword.
			assertEquals(role(n) == PlayerType.DOCTOR, inv.stream().anyMatch(doctorSword::isSimilar), n);
		}
		assertSaw(out, "[" + wolf + "] " + p + text(Message.getMessage_MadmanList().replace("<list>", "[" + madman + "]")));
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_Start_PlayerCount().replace("<count>", "6")));
		// The job list keeps this fixed order, has " / " after every entry including the last, and
		// names no fox.
		assertSaw(out, "[broadcast] " + p + text(Message.getMessage_Start_JobList().replace("<joblist>", Message.getJobName_Detective() + ": 1 / "
				+ Message.getJobName_Wolf() + ": 1 / " + Message.getJobName_Madman() + ": 1 / " + Message.getJobName_Doctor() + ": 1 / "
				+ Message.getJobName_Villager() + ": 2 / ")));
		out = run("book a");
		for (PlayerType t : new PlayerType[] {PlayerType.WOLF, PlayerType.MADMAN, PlayerType.DETECTIVE, PlayerType.DOCTOR})
			assertSaw(out, text(PlayerType.getReadableName(t)) + "  1");
		assertSaw(out, text(PlayerType.getReadableName(PlayerType.VILLAGER)) + "  2");
		assertEquals(GameState.GAMING, GameRunnable.state);
		assertFalse(host.out.toString().contains("[log]"));
	}
}
