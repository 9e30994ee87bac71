package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.jupiter.api.Test;

/** Log book entries go to page 1 newest first; each 13th entry starts a new page 1. */
class LogBookTest extends HostTest {

	@Test
	void entriesGoNewestFirstAndEveryTwelveStartANewPage() throws Exception {
		// self-declared mode: each hat put on writes two entries (the claim and the name)
		boot("SelfDeclaredMode: false", "SelfDeclaredMode: true");
		startRound("a", "b", "c");
		// Entries 1 to 6: the start, the job list header and one count per role, newest first,
		// joined by " | ".
		String start = "&26:  | &25:&0" + text(Message.getJobName_Wolf()) + "  1 | &24:&0" + text(Message.getJobName_Detective()) + "  1 | &23:&0"
				+ text(Message.getJobName_Villager()) + "  1 | &22:" + text(Message.getLogBook_JobList()) + " | &21:   " + text(Message.getLogBook_Start());
		String twelve = "&212:&0c | &211:" + text(Message.getLogBook_CO_Madman()) + " | &210:&0b | &29:" + text(Message.getLogBook_CO_Detective())
				+ " | &28:&0a | &27:" + text(Message.getLogBook_CO_Villager()) + " | " + start;
		// Three hats write six entries, 7 to 12, filling page 1 exactly.
		String out = run("wear a 18", "wear b 19", "wear c 20", "wait 1", "book b");
		assertSaw(out, "[book b] page 1: " + twelve);
		assertFalse(out.contains("page 2"));

		// a log book of one page held by the first player takes the roll-over too
		ItemStack small = new ItemStack(Material.WRITTEN_BOOK);
		BookMeta meta = (BookMeta) small.getItemMeta();
		meta.setTitle("TCT log Book");
		meta.addPage("");
		small.setItemMeta(meta);
		player("a").getInventory().addItem(small);
		// Entries 13 and 14 open a new page 1 and push the first twelve to page 2.
		out = run("wear a 18", "wait 1", "wear a 18", "wait 1", "book b");
		assertSaw(out, "[book b] page 1: &214:&0a | &213:" + text(Message.getLogBook_CO_Villager()) + "\n");
		assertSaw(out, "[book b] page 2: " + twelve);

		// the second roll-over at entry 25 shifts both pages back
		out = run("wear a 18", "wear b 19", "wear c 20", "wait 1", "wear a 18", "wear b 19", "wear c 20", "wait 1",
				"wear a 18", "wear b 19", "wear c 20", "wait 1", "wear a 18", "wear b 19", "wear c 20", "wait 1", "book b");
		assertSaw(out, "[book b] page 1: &226:&0c | &225:" + text(Message.getLogBook_CO_Madman()) + "\n");
		assertSaw(out, "[book b] page 2: &224:&0b | ");
		assertSaw(out, " | &214:&0a | &213:" + text(Message.getLogBook_CO_Villager()) + "\n");
		assertSaw(out, "[book b] page 3: " + twelve);
		assertFalse(out.contains("page 4"));
		assertFalse(out.contains("[log]"));
	}
}
