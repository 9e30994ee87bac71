/*
 * Static helpers that act on each online player in turn to reset or change potions, inventory and
 * armour, health, sound and experience level, plus a line-of-sight check.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.util;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * Helpers that act on every online player at once.
 */
public class BukkitPlayerUtil {

  /**
   * GameTask's visibility rule: the viewer sees the target only with a line of sight to it.
   */
  public static boolean canSee(Player viewer, Player target) {
    return viewer.hasLineOfSight(target);
  }

  public static void removePotion() {
    for (Player pl : Bukkit.getOnlinePlayers()) {
      for (PotionEffect effect : pl.getActivePotionEffects()) {
        pl.removePotionEffect(effect.getType());
      }
    }
  }

  public static void clearAll() {
    for (Player pl : Bukkit.getOnlinePlayers()) {
      pl.getInventory().clear();
      // Four null slots empty the armour slots as well.
      pl.getInventory().setArmorContents(new ItemStack[4]);
    }
  }

  public static void resetHealth() {
    for (Player pl : Bukkit.getOnlinePlayers()) {
      // The maximum is reset to 20 first, because setHealth above the current maximum health
      // throws.
      pl.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(20);
      pl.setHealth(20);
    }
  }

  public static void PlaySoundAll(Sound sound) {
    for (Player pl : Bukkit.getOnlinePlayers()) {
      // Played at each player's own location with volume and pitch 1, so everyone hears it equally
      // loud.
      pl.playSound(pl.getLocation(), sound, 1, 1);
    }
  }

  public static void setLevelforAll(int level) {
    for (Player pl : Bukkit.getOnlinePlayers()) {
      pl.setLevel(level);
    }
  }
}
