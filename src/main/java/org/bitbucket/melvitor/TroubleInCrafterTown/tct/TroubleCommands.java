/*
 * Handles the plugin's chat commands in a single onCommand: each if block checks the command name,
 * and every path returns true, so Bukkit never prints the command's usage text. /tctime shows
 * spectators the round's remaining seconds, /tctreload reloads Config, and /jobcheck reports the
 * custom role counts. /start and /startloc either start a round, after checking that there are
 * enough eligible players for the configured roles, or stop it when GameRunnable.task is already
 * set. /shop opens the shop menu that matches the sender's role in TTTPlayer.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/*
/tctime
/tctreload
/jobcheck
/start
/startloc [world] [x] [y] [z]
/shop
 */

public class TroubleCommands implements TabExecutor{

	public static boolean temp = true;

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		// Returning null lets Bukkit fall back to its default completion, which offers online
		// player names.
		return null;
	}

	/**
	 * A leather helmet's meta is a LeatherArmorMeta, so the cast holds; getItemMeta returns a
	 * copy, which has to be set back for the color and name to show.
	 */
	public ItemStack createHat(String name, Color color){
		ItemStack hat = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta meta = (LeatherArmorMeta) hat.getItemMeta();
		meta.setColor(color);
		meta.setDisplayName(name);
		hat.setItemMeta(meta);
		return hat;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("tctime")) {
			if(sender instanceof Player){
				Player p = (Player) sender;
				if(p.getGameMode() == GameMode.SPECTATOR){
					// Remaining time is the manager's end time minus elapsed game time, floored at
					// 0: an end time of 600 with 615 elapsed shows 0 rather than -15.
					sender.sendMessage(Message.getMessage_Prefix() + ChatColor.GREEN + "残り時間は " + ChatColor.AQUA + Math.max(GameRunnable.getManager().getRealEndTime() - GameRunnable.getManager().getGameTime(), 0) + ChatColor.GREEN + " 秒です");
				}else{
					sender.sendMessage(Message.getMessage_Prefix() + ChatColor.DARK_RED + "このコマンドは観戦中のみ使用できます");
				}
			}else{
				sender.sendMessage(Message.getMessage_Prefix() + Message.getMessage_OnlyPlayer());
			}
		}

		if(command.getName().equalsIgnoreCase("tctreload")){
			// The message goes out before Config.load runs, so it is sent even if loading then
			// fails.
			sender.sendMessage(Message.getMessage_Prefix() + Message.getMessage_ReloadConfig());
			Config.load();
		}

		if(command.getName().equalsIgnoreCase("jobcheck")){
			if(Config.customMode){
				// The checks run in order and stop at the first failure: at least one wolf, and at
				// most one fox.
				if(Config.custom_Wolf < 1){
					sender.sendMessage(Message.getMessage_Prefix() + ChatColor.RED + "役職の設定にミスがあります 人狼は必ず1人以上設定してください");
					return true;
				}
				if(Config.custom_Fox > 1){
					sender.sendMessage(Message.getMessage_Prefix() + ChatColor.RED + "役職の設定にミスがあります 妖狐は2人以上設定することは出来ません");
					return true;
				}
				sender.sendMessage(Message.getMessage_Prefix() + ChatColor.LIGHT_PURPLE + "=-=-=- 登場する役職の数 -=-=-=");
				// The minimum is the sum of the special roles; 2 wolves, 1 detective, 1 doctor, 0
				// madmen and 1 fox give 5.
				int min = Config.custom_Madman + Config.custom_Detective + Config.custom_Fox + Config.custom_Doctor + Config.custom_Wolf;
				sender.sendMessage(Message.getMessage_Prefix() + ChatColor.GOLD + "・人狼: " + Config.custom_Wolf);
				sender.sendMessage(Message.getMessage_Prefix() + ChatColor.GOLD + "・探偵: " + Config.custom_Detective);
				sender.sendMessage(Message.getMessage_Prefix() + ChatColor.GOLD + "・医者: " + Config.custom_Doctor);
				sender.sendMessage(Message.getMessage_Prefix() + ChatColor.GOLD + "・狂人: " + Config.custom_Madman);
				sender.sendMessage(Message.getMessage_Prefix() + ChatColor.GOLD + "・妖狐: " + Config.custom_Fox);
				sender.sendMessage(Message.getMessage_Prefix() + ChatColor.GOLD + "ゲーム開始に必要な最低人数: " + min);
				sender.sendMessage(Message.getMessage_Prefix() + ChatColor.LIGHT_PURPLE + "※この人数を超えた場合は役職に村人が追加されます");
			}else{
				sender.sendMessage(Message.getMessage_Prefix() + ChatColor.RED + "このコマンドはカスタムモード有効時のみ使用できます");
			}
		}

		if (command.getName().equalsIgnoreCase("start")) {
			if(sender instanceof Player){
				if (GameRunnable.task == null) {
					// count is the number of role slots to fill, and i is the number of eligible
					// players.
					int count = 0;
					int i = 0;
					for(Player pl : Bukkit.getOnlinePlayers()){
						// Players in creative or spectator mode are left out of the eligible
						// count.
						if(!(pl.getGameMode() == GameMode.CREATIVE || pl.getGameMode() == GameMode.SPECTATOR)){
							i++;
						}
					}
					if(Config.customMode){
						// The list is built only for its size, so count equals the sum of the
						// custom role counts; villagers are not added here.
						ArrayList<PlayerType> joblist = new ArrayList<PlayerType>();
						for(int c = 0; c < Config.custom_Wolf; c++){
							joblist.add(PlayerType.WOLF);
						}
						for(int c = 0; c < Config.custom_Detective; c++){
							joblist.add(PlayerType.DETECTIVE);
						}
						for(int c = 0; c < Config.custom_Doctor; c++){
							joblist.add(PlayerType.DOCTOR);
						}
						for(int c = 0; c < Config.custom_Madman; c++){
							joblist.add(PlayerType.MADMAN);
						}
						for(int c = 0; c < Config.custom_Fox; c++){
							joblist.add(PlayerType.FOX);
						}
						count = joblist.size();
					}else{
						// Outside custom mode, count is the number of role types that
						// PlayerType.getEnabled reports as enabled.
						for(PlayerType type : PlayerType.values()){
							if(PlayerType.getEnabled(type)){
								count++;
							}
						}
					}
					// The round is refused when slots exceed players: 3 slots with 2 eligible
					// players (3 > 2) does not start, while equal numbers do.
					if(count > i){
						sender.sendMessage(Message.getMessage_Prefix() + ChatColor.LIGHT_PURPLE + "現在の設定でTCTをプレイするには" + count + "人以上のプレイヤーが必要です");
						sender.sendMessage(Message.getMessage_Prefix() + Message.getMessage_CreativeAndSpectator());
						return true;
					}
					// The sender's own position becomes the start location.
					GameRunnable.onStart(((Player) sender).getLocation());
					Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameStart());
					for (Player pl : Bukkit.getOnlinePlayers()) {
						// Every online player gets a food level of 20, the game's maximum;
						// /startloc does not do this.
						pl.setFoodLevel(20);
					}
				} else {
					// The same command stops a running round instead of starting a new one.
					GameRunnable.task.onFinish();
					Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameStop());
				}
			}else{
				sender.sendMessage(Message.getMessage_Prefix() + Message.getMessage_OnlyPlayer());
			}
		}

		if (command.getName().equalsIgnoreCase("startloc")) {
			try{
				// Missing arguments, an unknown world, non-integer coordinates or other exceptions in
				// this block all fall through to the usage message below; coordinates are whole
				// blocks only.
				Location location = new Location(Objects.requireNonNull(Bukkit.getWorld(args[0])), Integer.valueOf(args[1]), Integer.valueOf(args[2]), Integer.valueOf(args[3]));
				// The location is parsed before this check, so stopping a running round with
				// /startloc also needs four valid arguments.
				if (GameRunnable.task == null) {
					int count = 0;
					int i = 0;
					for(Player pl : Bukkit.getOnlinePlayers()){
						if(!(pl.getGameMode() == GameMode.CREATIVE || pl.getGameMode() == GameMode.SPECTATOR)){
							i++;
						}
					}
					if(Config.customMode){
						ArrayList<PlayerType> joblist = new ArrayList<PlayerType>();
						for(int c = 0; c < Config.custom_Wolf; c++){
							joblist.add(PlayerType.WOLF);
						}
						for(int c = 0; c < Config.custom_Detective; c++){
							joblist.add(PlayerType.DETECTIVE);
						}
						for(int c = 0; c < Config.custom_Doctor; c++){
							joblist.add(PlayerType.DOCTOR);
						}
						for(int c = 0; c < Config.custom_Madman; c++){
							joblist.add(PlayerType.MADMAN);
						}
						for(int c = 0; c < Config.custom_Fox; c++){
							joblist.add(PlayerType.FOX);
						}
						count = joblist.size();
					}else{
						for(PlayerType type : PlayerType.values()){
							if(PlayerType.getEnabled(type)){
								count++;
							}
						}
					}
					if(count > i){
						sender.sendMessage(Message.getMessage_Prefix() + ChatColor.LIGHT_PURPLE + "現在の設定でTCTをプレイするには" + count + "人以上のプレイヤーが必要です");
						sender.sendMessage(Message.getMessage_Prefix() + Message.getMessage_CreativeAndSpectator());
						return true;
					}
					// This uses the same eligibility check as /start, but the round starts at the
					// parsed location.
					GameRunnable.onStart(location);
					Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameStart());
				} else {
					GameRunnable.task.onFinish();
					Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameStop());
				}
			}catch(Exception e){
				sender.sendMessage("/startloc [world] [x] [y] [z]");
			}
		}

		if(command.getName().equalsIgnoreCase("shop")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				TTTPlayer tttplayer = TTTPlayer.getTTTPlayer(p.getName());
				// Madman, villager, doctor and fox share the villager menu; NONE and any other
				// role fall to default and get the not-available message.
				switch(tttplayer.getPlayerType()){
				case DETECTIVE:
					Main.icondetective.open(p);
					break;
				case MADMAN:
				case VILLAGER:
				case DOCTOR:
				case FOX:
					Main.iconVillager.open(p);
					break;
				case WOLF:
					Main.iconjinro.open(p);
					break;
				default:
					sender.sendMessage(Message.getMessage_Prefix() + Message.getMessage_Shop_NotUse());
					break;
				}
				// The coin count is sent after every branch, including the not-available one.
				sender.sendMessage(Message.getMessage_Prefix() + Message.getMessage_Shop_CoinCount() + tttplayer.getCoin());
			}else{
				sender.sendMessage(Message.getMessage_Prefix() + Message.getMessage_OnlyPlayer());
			}
		}

		return true;
	}

}
