/*
 * Keeps one record per player name for a round: role, coins, bought shop items, spectator flag, a
 * stored location, an explosion flag and a private scoreboard. Records are created on first lookup
 * through getTTTPlayer and stay in a static map until reset clears it, so every caller that looks
 * up the same name shares one object. Role and watching are linked: setting the role to NONE
 * clears the watching flag, and turning watching on forces the role to NONE and puts an online
 * player into spectator mode. updateScoreBoard fills the sidebar from the role, counts from
 * getCount and the numbers the game manager reports.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import java.util.HashMap;
import java.util.HashSet;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class TTTPlayer{

	/**
	 * Keyed by player name rather than by Player object, so a record outlives the Player object
	 * and is dropped only by reset.
	 */
	private static HashMap<String, TTTPlayer> map = new HashMap<>();

	/**
	 * Creates and stores a record on the first call for a name, so it never returns null; any
	 * string gets an entry, even one no player has.
	 */
	public static TTTPlayer getTTTPlayer(String name){
		if(!map.containsKey(name)){
			map.put(name, new TTTPlayer(name));
		}
		return map.get(name);
	}

	public static TTTPlayer getTTTPlayer(Player player){
		return getTTTPlayer(player.getName());
	}

	/**
	 * True while the player has a role in the running round.
	 */
	public static boolean isGameJoinPlayer(Player player){
		return getTTTPlayer(player).getPlayerType() != PlayerType.NONE;
	}

	/**
	 * クラス初期化用
	 */
	public static void reset(){
		map.clear();
	}

	private String player;
	private Scoreboard board;
	private PlayerType playertype = PlayerType.NONE;
	private int coin = 0;
	private boolean watching;
	private HashSet<ItemType> bought = new HashSet<>();
	private Location location = null;
	private boolean exploding = false;

	public int victJinro = 0;
	public int victSuppcisous = 0;
	public int victMurabito = 0;
	public int victIsyo = 0;

	/**
	 * Attaches the new scoreboard to the player at once, where the private constructor leaves that
	 * to updateScoreBoard; neither constructor puts the object into the map.
	 */
	public TTTPlayer(Player player) {
		this.player = player.getName();
		this.board = Bukkit.getScoreboardManager().getNewScoreboard();
		player.setScoreboard(board);
	}

	private TTTPlayer(String player){
		this.player = player;
		this.board = Bukkit.getScoreboardManager().getNewScoreboard();
	}

	/**
	 * Looked up by exact name on each call, so it returns null while the player is offline; the
	 * methods below check for that before touching the player.
	 */
	public Player getPlayer(){
		return Bukkit.getPlayerExact(player);
	}

	public PlayerType getPlayerType(){
		return playertype;
	}

	/**
	 * Setting NONE also clears the watching flag, but only the flag: the player's game mode is
	 * left as it is.
	 */
	public void setPlayerType(PlayerType type){
		if(type == PlayerType.NONE){
			setWatching(false);
		}
		this.playertype = type;
	}

	public void incrementCoin(){
		this.coin++;
	}

	/**
	 * Subtracts without checking the balance, so 2 coins minus 5 leaves -3; canPurchace is the
	 * check against the balance.
	 */
	public void reduceCoin(int coin){
		this.coin -= coin;
	}

	public void setCoin(int coin){
		this.coin = coin;
	}

	public int getCoin(){
		return coin;
	}

	public void resetCoin(){
		this.coin = 0;
	}

	/**
	 * True when the balance covers the cost, including an exact match: 3 coins can pay 3.
	 */
	public boolean canPurchace(int coin){
		if(this.coin >= coin){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Each item type can be bought once per record, since the set is only ever added to by
	 * purchaceItem.
	 */
	public boolean canPurchaceItem(ItemType type){
		if(!bought.contains(type)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Nothing happens and nothing is recorded while the player is offline; the type is marked as
	 * bought only after the item was added.
	 */
	public void purchaceItem(ItemType type){
		if(getPlayer() == null){
			return;
		}
		// clone() gives the inventory its own copy of the stack returned for the type.
		ItemStack stack = ItemType.getItemStack(type).clone();
		getPlayer().getInventory().addItem(stack);
		getPlayer().updateInventory();
		bought.add(type);
	}

	public boolean isWatching(){
		return watching;
	}

	public void setWatching(boolean watching){
		this.watching = watching;
		if(watching){
			// setPlayerType(NONE) would reset the watching flag again
			this.playertype = PlayerType.NONE;
			if(getPlayer() == null){
				return;
			}
			// Makes every online player visible to the watcher.
			for(Player pls : Bukkit.getOnlinePlayers()){
				getPlayer().showPlayer(pls);
			}
			getPlayer().setGameMode(GameMode.SPECTATOR);
		}
	}

	public void setLastDiamondLocation(Location loc){
		location = loc;
	}

	public Location getLastDiamondLocation(){
		return location;
	}

	public void updateScoreBoard(){
		if(getPlayer() == null){
			return;
		}
		getPlayer().setScoreboard(board);
		// Reuses the Info objective when it already exists, because Bukkit refuses to register a
		// second objective with the same name.
		Objective objective = board.getObjective(ChatColor.AQUA + "Info") == null ? board.registerNewObjective(ChatColor.AQUA + "Info", "") : board.getObjective(ChatColor.AQUA + "Info");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);

		if(getPlayerType() != PlayerType.NONE){
			// The role line appears only for players in the round, and its score is fixed at 1.
			objective.getScore(ChatColor.AQUA + "貴方の役職:" + PlayerType.getReadableName(getPlayerType())).setScore(1);
		}
		// Only wolves see the real counts of online players per role; the three lines after this
		// block show every viewer the counts the game manager reports as known.
		if(getPlayerType() == PlayerType.WOLF){
			objective.getScore(ChatColor.AQUA + "残り人狼実数").setScore(getCount(PlayerType.WOLF));
			objective.getScore(ChatColor.AQUA + "残り探偵実数").setScore(getCount(PlayerType.DETECTIVE));
			objective.getScore(ChatColor.AQUA + "残り村人実数").setScore(getCount(PlayerType.VILLAGER));
		}

		objective.getScore(ChatColor.AQUA + "残り人狼").setScore(GameRunnable.getManager().getKnownNumber(PlayerType.WOLF));
		objective.getScore(ChatColor.AQUA + "残り探偵").setScore(GameRunnable.getManager().getKnownNumber(PlayerType.DETECTIVE));
		objective.getScore(ChatColor.AQUA + "残り村人").setScore(GameRunnable.getManager().getKnownNumber(PlayerType.VILLAGER));

		// The fox count is the real count, shown to every viewer.
		objective.getScore(ChatColor.AQUA + "残り妖狐").setScore(getCount(PlayerType.FOX));

		objective.getScore(ChatColor.AQUA + "コイン数").setScore(getCoin());
	}

	/**
	 * Counts online players only; looking one up creates a NONE record for anyone not yet in the
	 * map, and such a player is not counted.
	 */
	public static int getCount(PlayerType type){
		int number = 0;
		for(Player pl : Bukkit.getOnlinePlayers()){
			TTTPlayer tplayer = getTTTPlayer(pl.getName());
			if(tplayer.getPlayerType() == type){
				number++;
			}
		}
		return number;
	}

	public static boolean areWolfs(TTTPlayer tplayer, TTTPlayer tother){
		if(tplayer.getPlayerType() == PlayerType.WOLF && tother.getPlayerType() == PlayerType.WOLF){
			return true;
		}else{
			return false;
		}
	}

	public boolean isExploding(){
		return exploding;
	}

	public void setExploding(boolean exploding){
		this.exploding = exploding;
	}
}
