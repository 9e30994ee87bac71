/*
 * Draws firework sparks and a blast sound at a location, and can repeat that along a projectile's
 * flight. runScheduler starts a PlayEffect task that first runs after 2 ticks and then every 2
 * ticks. Each run draws the effect at the projectile's position until the projectile is gone, has
 * no player shooter, or ten seconds have passed.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.util;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Main;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class FireWorkStuff implements Listener {

  private static void playFirework(Location loc) {
    loc.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, loc, 2);
    // The sound constant's name depends on the server version, and valueOf resolves it by that
    // name.
    String firework = (Main.plugin.getServerVersion() >= 1.13 ? "ENTITY_FIREWORK_ROCKET_BLAST" : "ENTITY_FIREWORK_BLAST");
    loc.getWorld().playSound(loc, Sound.valueOf(firework), 1.0f, 1.0f);
  }

  public static void createEffect(Location loc) {
    playFirework(loc);
  }

  public static void runScheduler(Projectile projectile, Color color) {
    new PlayEffect(projectile, color).runTaskTimer(Main.plugin, 2, 2);
  }

  public static class PlayEffect extends BukkitRunnable {

    public Projectile projectile;
    public long time;
    public Color color;

    public PlayEffect(Projectile projectile, Color color) {
      this.projectile = projectile;
      this.time = System.currentTimeMillis();
      this.color = color;
    }

    public void run() {
      if (projectile.isDead()
          || !projectile.isValid()
          || !(projectile.getShooter() instanceof Player)
          || !isTimeValid()
          || (projectile.getLocation() == null)) {
        cancel();
        return;
      }
      createEffect(projectile.getLocation());
    }

    public boolean isTimeValid() {
      // Integer division drops the remainder, so 9999 ms counts as 9 seconds and is still valid,
      // while 10000 ms ends the effect.
      if (((System.currentTimeMillis() - time) / 1000) < 10) {
        return true;
      }
      return false;
    }

    @Override
    public void cancel() {
      // Exceptions thrown by the base cancel, such as for a task that was never scheduled, are
      // ignored.
      try {
        super.cancel();
      } catch (Exception e) {
      }
    }
  }
}
