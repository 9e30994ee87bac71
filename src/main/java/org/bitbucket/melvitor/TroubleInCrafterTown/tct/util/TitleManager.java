/*
 * Sends the same title, subtitle and fade timings to each player online now.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TitleManager {

  public static void displayFullTitleAll(String title,
      String subtitle, Integer fadeIn, Integer stay, Integer fadeOut) {
    for (Player pl : Bukkit.getOnlinePlayers()) {
      pl.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }
  }

}
