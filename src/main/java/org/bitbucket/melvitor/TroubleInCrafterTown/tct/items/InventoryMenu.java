/*
 * Builds a chest shop menu and sells its items to game players. The constructor registers the
 * instance as a listener, setOption fills slots with renamed icons, and open copies those icons
 * into a fresh inventory, so options must be set before open to appear. A click in any view whose
 * title equals the menu name is cancelled and, for a filled slot, checked against coins, per-role
 * disabled items, the armor time limit and earlier purchases before the item is bought for 1 coin.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.items;

import java.util.Arrays;
import java.util.List;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Config;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.GameRunnable;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Main;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.TTTPlayer;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryMenu implements Listener {
	/**
	 * The title is also the key that onInventoryClick matches, so any view with the same title is
	 * treated as this menu.
	 */
	private String name;
	private int size;
	/**
	 * Indexed by slot; a position outside 0..size-1 in setOption throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private option[] options;
	/**
	 * Only the most recently opened inventory, overwritten on each call to open.
	 */
	private Inventory inv;
	public class option {
		public ItemStack icon;
		public String name;

		public option(String name, ItemStack icon) {
			this.name = name;
			this.icon = icon;
		}
	}

	public InventoryMenu(String name, int size) {
		this.name = name;
		this.size = size;
		this.options = new option[size];
		// Each new instance registers its own listener, so every menu built keeps receiving
		// events.
		Bukkit.getServer().getPluginManager().registerEvents(this, Main.plugin);
	}

	public void setOption(int position, ItemStack icon, String name, String string) {
		// Splits the text on newlines into lore lines, so "a\nb" gives two lines.
		setOption(position, icon, name, Arrays.asList(string.split("\n")));
	}

	public void setOption(int position, ItemStack icon, String name, List<String> info) {
		options[position] = new option(name, setItemNameAndLore(icon, name, info));
	}

	public void open(Player player) {
		Inventory inventory = Bukkit.createInventory(player, size, name);
		for (int i = 0; i < options.length; i++)
			if (options[i] != null) inventory.setItem(i, options[i].icon);
		player.openInventory(inventory);
		inv = inventory;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onInventoryClick(InventoryClickEvent e) {
		if (!GameRunnable.shoudEventNotBeHandled() && e.getView().getTitle().equals(name)) {
			e.setCancelled(true);
			// Raw slots 0..size-1 are the menu's own slots; higher slots belong to the player's
			// inventory and clicks outside the window are negative, so the range check skips both.
			int slot = e.getRawSlot();
			if (slot >= 0 && slot < size && options[slot] != null) {
				final Player player = (Player) e.getWhoClicked();
				TTTPlayer tplayer = TTTPlayer.getTTTPlayer(player);
				// Each purchase costs one coin, taken by reduceCoin(1) below.
				if (tplayer.canPurchace(1)) {
					ItemType type = ItemType.getItemType(options[slot].icon);
					boolean disableitem = false;
					// Player types without a case, such as NONE, have no disabled items.
					switch (tplayer.getPlayerType()) {
					case VILLAGER:
						disableitem = Config.getDisableItem_Villager().contains(type);
						break;
					case DETECTIVE:
						disableitem = Config.getDisableItem_Detective().contains(type);
						break;
					case WOLF:
						disableitem = Config.getDisableItem_Wolf().contains(type);
						break;
					case DOCTOR:
						disableitem = Config.getDisableItem_Doctor().contains(type);
						break;
					case MADMAN :
						disableitem = Config.getDisableItem_Madman().contains(type);
						break;
					case FOX :
						disableitem = Config.getDisableItem_Fox().contains(type);
						break;
					default:
						break;
					}
					if (disableitem) {
						player.sendMessage(
								Message.getMessage_Prefix() + Message.getMessage_Shop_DisableItem());
						// The sound's enum name changed in 1.13, so it is looked up by name.
						String bass = Main.plugin.getServerVersion() >= 1.13 ? "BLOCK_NOTE_BLOCK_BASS" : "BLOCK_NOTE_BASS";
						player.playSound(player.getLocation(), Sound.valueOf(bass), 1, 1);
						return;
					}
					// Armor is refused while the game time is still below the configured coin
					// time.
					if (ItemType.ARMOR == type && GameRunnable.getManager().getGameTime()<Config.getGiveCoinTime()) {
						player.sendMessage(
								Message.getMessage_Prefix() + Message.getMessage_Shop_ArmorTime().replaceAll("<time>",Config.getGiveCoinTime()+""));
						String bass = Main.plugin.getServerVersion() >= 1.13 ? "BLOCK_NOTE_BLOCK_BASS" : "BLOCK_NOTE_BASS";
						player.playSound(player.getLocation(), Sound.valueOf(bass), 1, 1);
						return;
					}
					// Any refusal from canPurchaceItem is reported as an earlier purchase.
					if (tplayer.canPurchaceItem(type)) {
						tplayer.purchaceItem(type);
						tplayer.reduceCoin(1);
						player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
						// The inventory is closed on a later tick rather than inside the click
						// handler, because Bukkit does not support closing an inventory while its
						// click event is being handled.
						Main.getScheduler().runTask(new Runnable() {
							@Override
							public void run() {
								player.closeInventory();
							}
						});
					} else {
						player.sendMessage(
								Message.getMessage_Prefix() + Message.getMessage_Shop_AlreadyPurchased());
						String bass = Main.plugin.getServerVersion() >= 1.13 ? "BLOCK_NOTE_BLOCK_BASS" : "BLOCK_NOTE_BASS";
						player.playSound(player.getLocation(), Sound.valueOf(bass), 1, 1);
					}
				} else {
					player.sendMessage(
							Message.getMessage_Prefix() + Message.getMessage_Shop_NotEnoughCoin());
					String bass = Main.plugin.getServerVersion() >= 1.13 ? "BLOCK_NOTE_BLOCK_BASS" : "BLOCK_NOTE_BASS";
					player.playSound(player.getLocation(), Sound.valueOf(bass), 1, 1);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onInventoryPickupItem(InventoryPickupItemEvent e) {
		// Stops items from being picked up into the last opened menu inventory.
		if (!GameRunnable.shoudEventNotBeHandled())
			if (e.getInventory().equals(inv)) e.setCancelled(true);
	}

	private ItemStack setItemNameAndLore(ItemStack item, String name, List<String> lore) {
		// The icon is cloned so the caller's ItemStack keeps its own name and lore.
		ItemStack copy = item.clone();
		ItemMeta im = copy.getItemMeta();
		im.setDisplayName(name);
		im.setLore(lore);
		copy.setItemMeta(im);
		return copy;
	}
}
