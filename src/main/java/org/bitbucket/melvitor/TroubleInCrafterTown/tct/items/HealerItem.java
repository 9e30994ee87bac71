/*
 * Gives the DOCTOR role a healer sword: hitting another player with it cancels the damage and
 * heals them, or kills a FOX when Config.FOX_healdeath is set. Right-clicking a player as a DOCTOR
 * shows that player's health in chat. Both handlers do nothing while GameRunnable says events
 * should not be handled.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.items;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Config;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.GameRunnable;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.PlayerType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.TTTPlayer;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.PlayerHandAPI;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HealerItem implements Listener{

    /**
     * Only a DOCTOR using a healer-labelled iron sword heals: the hit is cancelled and
     * Regeneration amplifier 1, level II, runs 100 ticks, 5 s.
     */
    @EventHandler
    public void itemHeal(EntityDamageByEntityEvent event){
        if(GameRunnable.shoudEventNotBeHandled()) return;
        // Both sides must be players, so hits on mobs and hits by projectiles are ignored.
        if(!(event.getDamager() instanceof Player) || !(event.getEntity() instanceof Player)) return;
        Player damager = (Player) event.getDamager();
        Player player = (Player) event.getEntity();
        // A labelled item of any other type, or a healer sword held by a non-DOCTOR, falls through
        // and the hit does normal damage.
        if(ItemUtil.hasLabel(PlayerHandAPI.getItemInHand(damager, EquipmentSlot.HAND), ItemUtil.HEALER_ITEM)){
            if(PlayerHandAPI.getItemInHand(damager, EquipmentSlot.HAND).getType() == Material.IRON_SWORD){
                if(TTTPlayer.getTTTPlayer(damager.getName()).getPlayerType() == PlayerType.DOCTOR){
                    // When Config.FOX_healdeath is false, a FOX is healed like anyone else.
                    if(TTTPlayer.getTTTPlayer(player.getName()).getPlayerType() == PlayerType.FOX) {
                        if(Config.FOX_healdeath) {
                            player.setHealth(0);
                            event.setCancelled(true);
                            return;
                        }
                    }
                    event.setCancelled(true);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
                }
            }
        }
    }

    /**
     * Right-clicking a player as a DOCTOR shows that player's remaining health.
     */
    @EventHandler
    public void itemHeal(PlayerInteractEntityEvent event){
        if(GameRunnable.shoudEventNotBeHandled()) return;
        // PlayerInteractEntityEvent fires once for each hand, so the off-hand call is skipped to
        // avoid sending the message twice.
        if(event.getHand() != EquipmentSlot.HAND) return;
        if(event.getRightClicked() instanceof Player){
            // Unlike the hit handler, this one checks no held item.
            if(TTTPlayer.getTTTPlayer(event.getPlayer().getName()).getPlayerType() == PlayerType.DOCTOR){
                // getHealth is sent as a raw double, so a full default health bar shows as 20.0.
                event.getPlayer().sendMessage(Message.getMessage_Prefix()+ChatColor.GREEN+"体力残り"+((Player)(event.getRightClicked())).getHealth());
            }
        }
    }


}
