/*
 * Lets game players send quick chat by hitting another player with one of four labelled hoes. The
 * hoe's display name is said aloud with "○○" replaced by the target's name, and a counter on the
 * target goes up according to the hoe's material. A per-player cooldown is kept in the manager's
 * quick-chat reuse set for 20 seconds. setInventory puts the four named hoes into hotbar slots 5
 * to 8.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.items;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.GameRunnable;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Main;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.TTTPlayer;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class QuickChatItem implements Listener{
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e){
		
		if(GameRunnable.shoudEventNotBeHandled())return;
		if(!(e.getDamager() instanceof Player&&e.getEntity() instanceof Player))return;
		
		Player target = (Player) e.getEntity();
		Player damager = (Player) e.getDamager();
		
		if(!TTTPlayer.isGameJoinPlayer(damager)||!TTTPlayer.isGameJoinPlayer(target))return;
		
		if(isQuickChatItem(damager.getInventory().getItemInMainHand())){
			// Cancelled first, so a quick-chat hoe never deals damage, even while on cooldown.
			e.setCancelled(true);
			
			if(GameRunnable.getManager().getQuickChatReuse().contains(damager)){
				damager.sendMessage(Message.getMessage_Prefix()+Message.getMessage_QuickChatCoolTime());
				return;
			}
			
			// The chat text is the held item's display name, which isQuickChatItem has already
			// checked exists.
			String chat =  damager.getInventory().getItemInMainHand().getItemMeta().getDisplayName();
			
			damager.chat(chat.replaceAll("○○", target.getDisplayName()));
			
			TTTPlayer tplayer = TTTPlayer.getTTTPlayer(target);
			
			String hoe = (Main.plugin.getServerVersion() >= 1.13 ? "WOODEN_HOE":"WOOD_HOE");
			
			// The held hoe's material picks one counter on the target: wooden for victIsyo, stone
			// for victMurabito, iron for victSuppcisous and diamond for victJinro. Any other
			// labelled item still chats but counts nothing.
			if(damager.getInventory().getItemInMainHand().getType() == Material.getMaterial(hoe)){
				tplayer.victIsyo++;
			}else if(damager.getInventory().getItemInMainHand().getType() == Material.STONE_HOE){
				tplayer.victMurabito++;
			}else if(damager.getInventory().getItemInMainHand().getType() == Material.IRON_HOE){
				tplayer.victSuppcisous++;
			}else if(damager.getInventory().getItemInMainHand().getType() == Material.DIAMOND_HOE){
				tplayer.victJinro++;
			}
			
			GameRunnable.getManager().getQuickChatReuse().add(damager);
			
			// After 400 ticks (20 s) the damager leaves the cooldown set. The check skips the
			// removal if no manager exists when the task runs.
			Main.getScheduler().runTaskLater(new Runnable(){

				@Override
				public void run() {
					if(GameRunnable.getManager()!=null)
						GameRunnable.getManager().getQuickChatReuse().remove(damager);
				}
				
			}, 20*20);
			
		}
		
		
	}
	
	public static void setInventory(Player player){
		
		String hoe = (Main.plugin.getServerVersion() >= 1.13 ? "WOODEN_HOE":"WOOD_HOE");
		
		ItemStack whoe = ItemUtil.getLabeledItemStack(Material.getMaterial(hoe), 1,ItemUtil.QUICK_CHAT);
		ItemUtil.setDisplayName(whoe, Message.getQuickChat_Together());
		
		ItemStack shoe = ItemUtil.getLabeledItemStack(Material.STONE_HOE, 1,ItemUtil.QUICK_CHAT);
		ItemUtil.setDisplayName(shoe, Message.getQuickChat_Villager());
	
		ItemStack ihoe = ItemUtil.getLabeledItemStack(Material.IRON_HOE, 1,ItemUtil.QUICK_CHAT);
		ItemUtil.setDisplayName(ihoe, Message.getQuickChat_Suspicious());
		
		ItemStack dhoe = ItemUtil.getLabeledItemStack(Material.DIAMOND_HOE, 1,ItemUtil.QUICK_CHAT);
		ItemUtil.setDisplayName(dhoe, Message.getQuickChat_Wolf());
		
		// Overwrites whatever is in hotbar slots 5 to 8.
		player.getInventory().setItem(5, whoe);
		player.getInventory().setItem(6, shoe);
		player.getInventory().setItem(7, ihoe);
		player.getInventory().setItem(8, dhoe);
		
	}
	
	private boolean isQuickChatItem(ItemStack item){
		// The label alone is not enough, because the chat text comes from the display name.
		if(ItemUtil.hasLabel(item, ItemUtil.QUICK_CHAT)&&item.hasItemMeta()&&item.getItemMeta().hasDisplayName()){
			return true;
		}
		
		return false;
		
	}

}
