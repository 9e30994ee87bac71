/*
 * Keeps a running numbered log and mirrors it onto page 1 of every online player's written book
 * titled "TCT log Book", newest entry first. The static fields hold the state shared between
 * calls: the text of the current page, how many entries it holds, the page number and the next
 * entry number. Each call to writen adds one entry and rewrites the matching books at once.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.util;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class BookUtil {

  /**
   * Text of the current page; new entries go in front, so the newest is on top.
   */
  public static String messages = "";
  /**
   * Entries on the current page so far.
   */
  public static int line = 0;
  public static int page = 1;
  public static int count = 1;

  public static void writen(String msg) {
    line++;
    // The thirteenth entry on a page starts a fresh one: after 12 entries, line becomes 13,
    // messages is reset to this entry alone, line goes back to 1 and page goes from 1 to 2.
    if (line >= 13) {
      messages = ChatColor.DARK_GREEN + "" + count + ":" +
          msg + "\n";
      count++;
      line = 1;
      page++;
      for (Player pl : Bukkit.getOnlinePlayers()) {
        for (ItemStack im : pl.getInventory().getContents()) {
          if ((im != null) && (im.getType() == Material.WRITTEN_BOOK)) {
            BookMeta bookMeta = (BookMeta) im.getItemMeta();
            // The title is matched case-insensitively, so each book with that title is updated.
            if (bookMeta.getTitle().equalsIgnoreCase("TCT log Book")) {
              ArrayList<String> pages = new ArrayList<String>();
              pages.addAll(bookMeta.getPages());
              // Shifts each existing page one place back so page 1 is free for the new text; page
              // counts the pages written so far, and a full book drops its last page.
              for (int c = 1; c < page && c < pages.size(); c++) {
                bookMeta.setPage((c + 1), pages.get(c - 1));
              }
              bookMeta.setPage(1, messages);
              im.setItemMeta(bookMeta);
            }
          }
        }
      }
    } else {
      // Each entry is shown as its number, a colon and the text, e.g. "5:msg", then a newline.
      messages = ChatColor.DARK_GREEN + "" + count + ":" + msg +
          "\n" + messages;
      count++;
      for (Player pl : Bukkit.getOnlinePlayers()) {
        for (ItemStack im : pl.getInventory().getContents()) {
          if ((im != null) && (im.getType() == Material.WRITTEN_BOOK)) {
            BookMeta bookMeta = (BookMeta) im.getItemMeta();
            if (bookMeta.getTitle().equalsIgnoreCase("TCT log Book")) {
              bookMeta.setPage(1, messages);
              im.setItemMeta(bookMeta);
            }
          }
        }
      }
    }
  }
}
