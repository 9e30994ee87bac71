/*
 * Sets the colour of the name tag one player sees over another, based on both players' roles. Tags
 * are green by default. Another wolf shows a wolf's name in red. A wolf sees a madman's name in
 * dark purple.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.util;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.PlayerType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.TTTPlayer;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.iTag.AsyncNameTagReciveEvent;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class TagAPIListener implements Listener {

  @EventHandler(priority = EventPriority.MONITOR)
  public void onPlayerReceiveNameTag(AsyncNameTagReciveEvent event) {
    Player target = event.getNamedPlayer();
    Player reciver = event.getPlayer();
    String rname = target.getDisplayName();
    String name = ChatColor.GREEN + rname;
    TTTPlayer tplayer = TTTPlayer.getTTTPlayer(target);
    switch (tplayer.getPlayerType()) {
      // A wolf seen by a non-wolf has no break here, so it falls into the madman check. That check
      // also fails, so the name stays green.
      case WOLF:
        if (TTTPlayer.getTTTPlayer(reciver).getPlayerType() == PlayerType.WOLF) {
          name = ChatColor.RED + rname;
          break;
        }
      case MADMAN:
        if (TTTPlayer.getTTTPlayer(reciver).getPlayerType() == PlayerType.WOLF) {
          name = ChatColor.DARK_PURPLE + rname;
        }
        break;
      default:
        break;
    }
    event.setTag(name);
  }
}
