/*
 * Holds the shared state of one game: role name lists, names found dead, trap and heal locations,
 * per-player sets, timers, and the blocks to put back afterwards. Most getters hand out the live
 * collections, so callers such as GameTask read and change this state directly rather than through
 * copies. Blocks altered during play are queued with addFixBlockState and addAirBlock and restored
 * in one pass by fixPluginBlocks, which empties both queues. Spectators are tracked in the watcher
 * set, filled by hidePlayerAsWatcher and emptied by showEveryOne.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Door;
import org.bukkit.material.MaterialData;

public class GameManager {

	/**
	 * Spectating players; each is hidden from all online players when added, and cannot see the
	 * watchers added before it.
	 */
	private HashSet<Player> watcher = new HashSet<>();
	/**
	 * Saved block states written back by fixPluginBlocks; a saved door state also rebuilds its
	 * other half there.
	 */
	private ArrayList<BlockState> replaced = new ArrayList<>();
	/**
	 * Locations that fixPluginBlocks turns to air after the saved states are restored.
	 */
	private ArrayList<Location> airList = new ArrayList<>();
	private int restPlayers = 0;
	private boolean noPvP = false;
	private int gameTime = 0;
	private int realEndTime = 0;
	private int knownTime = 0;
	private int coinTime = 0;
	/**
	 * Starts at -1, while the other timers start at 0.
	 */
	private int FoxTime = -1;
	private ArrayList<String> villagerList = new ArrayList<>();
	private ArrayList<String> wolfList = new ArrayList<>();
	private ArrayList<String> detectiveList = new ArrayList<>();
	private ArrayList<String> doctorList = new ArrayList<>();
	private ArrayList<String> foxList = new ArrayList<>();
	private ArrayList<String> madmanList = new ArrayList<>();
	private ArrayList<String> foundDead = new ArrayList<>();
	private ArrayList<Location> unfoundLocation = new ArrayList<>();
	private ArrayList<UUID> playerUUID = new ArrayList<>();
	private ArrayList<Location> creeperLocation = new ArrayList<>();
	private ArrayList<Location> healLocation = new ArrayList<>();
	private ArrayList<Location> healReuse = new ArrayList<>();
	private ArrayList<Player> invinciblePlayer = new ArrayList<>();
	private ArrayList<Player> freezePlayer = new ArrayList<>();
	private ArrayList<Player> quickChatReuse = new ArrayList<>();
	private HashMap<Player, ItemStack> helmetMap = new HashMap<>();
	private ArrayList<Player> hideList = new ArrayList<>();
	private boolean acitveFox;
	private HashMap<Player, String> killLog = new HashMap<>();
	/**
	 * Keyed by exact Location, so getDeadBodyDNA finds a sample only for a Location equal to the
	 * stored one, which for Bukkit includes world, coordinates, yaw and pitch.
	 */
	private HashMap<Location, DNASample> deadbodymap = new HashMap<Location, DNASample>();
	private Location startlocation = null;
	
	public void addFixBlockState(BlockState state) {
		replaced.add(state);
	}
	
	
	public void addAirBlock(Location loc) {
		airList.add(loc);
	}
	
	/**
	 * Players of the role not yet found dead.
	 */
	public int getKnownNumber(PlayerType type){
		// Any type not matched here, such as NONE, falls through to villagerList. Names in
		// foundDead are skipped: wolfList [a, b, c] with foundDead [b] gives 2. A name listed
		// twice is counted twice.
		ArrayList<String> list = type == PlayerType.WOLF ? wolfList : type == PlayerType.DETECTIVE ? detectiveList
				: type == PlayerType.DOCTOR ? doctorList : type == PlayerType.MADMAN ? madmanList
				: type == PlayerType.FOX ? foxList : villagerList;
		int number = 0;
		for (String name : list) {
			if (!foundDead.contains(name)) number++;
		}
		return number;
	}

	public void addDeadBody(Location loc, DNASample sample){
		deadbodymap.put(loc, sample);
	}
	
	public DNASample getDeadBodyDNA(Location loc){
		return deadbodymap.get(loc);
	}
	
	/**
	 * Broadcasts the header, then one coloured line per non-empty role list in the order villager,
	 * detective, doctor, wolf, madman, fox; empty roles print nothing.
	 */
	public void showJobList(){
		Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameEnd_JobList());
		if (!this.getVillagerList().isEmpty()) {
			Bukkit.broadcastMessage(Message.getMessage_Prefix() + ChatColor.GREEN + Message.getJobName_Villager() + ": " + this.getVillagerList().toString());
		}
		if (!this.getDetectiveList().isEmpty()) {
			Bukkit.broadcastMessage(Message.getMessage_Prefix() + ChatColor.AQUA + Message.getJobName_Detective() + ": " + this.getDetectiveList().toString());
		}
		if (!this.getDoctorList().isEmpty()) {
			Bukkit.broadcastMessage(Message.getMessage_Prefix() + ChatColor.LIGHT_PURPLE + Message.getJobName_Doctor() + ": " + this.getDoctorList().toString());
		}
		if (!this.getWolfList().isEmpty()) {
			Bukkit.broadcastMessage(Message.getMessage_Prefix() + ChatColor.RED + Message.getJobName_Wolf() + ": " + this.getWolfList().toString());
		}
		if (!this.getMadmanList().isEmpty()) {
			Bukkit.broadcastMessage(Message.getMessage_Prefix() + ChatColor.RED + Message.getJobName_Madman() + ": " + this.getMadmanList().toString());
		}
		if (!this.getFoxList().isEmpty()) {
			Bukkit.broadcastMessage(Message.getMessage_Prefix() + ChatColor.GOLD + Message.getJobName_Fox() + ": " + this.getFoxList().toString());
		}
	}
	
	/**
	 * Each saved state is written back with force on and physics off, so it replaces the block
	 * even if its type has changed since, without triggering neighbour updates.
	 */
	public void fixPluginBlocks() {
		for (BlockState state : replaced) {
			state.update(true, false);
			MaterialData data = state.getData();
			// A saved door state covers one half only, so the other half is rebuilt from the same
			// Door data with the top-half flag flipped: a saved top half writes the block below as
			// a bottom half, a saved bottom half writes the block above as a top half.
			if (data instanceof Door) {
				BlockState half = state.getBlock().getRelative(BlockFace.UP).getState();
				Door door = (Door) data;
				if (door.isTopHalf()) {
					half = state.getBlock().getRelative(BlockFace.DOWN).getState();
					door.setTopHalf(false);
				} else {
					door.setTopHalf(true);
				}
				half.setType(state.getType());
				half.setData(door);
				half.update(true, false);
			}
			
		}
		// Air is applied after the states, so a location in both lists ends as air.
		for (Location loc : airList) {
			loc.getBlock().setType(Material.AIR);
		}
		// Both queues are emptied, so a second call changes nothing until new blocks are queued.
		airList.clear();
		replaced.clear();
	}


	/**
	 * Null input is ignored. The annotation covers the single-argument hidePlayer calls. After the
	 * player is hidden from everyone, every watcher is hidden from the player, so watchers cannot
	 * see each other.
	 */
	@SuppressWarnings("deprecation")
	public void hidePlayerAsWatcher(Player player) {
		if (player != null) {
			if (!watcher.contains(player)) {
				watcher.add(player);
			}
			for (Player pl : Bukkit.getOnlinePlayers()) {
				pl.hidePlayer(player);
			}
			for (Iterator<Player> iterator = watcher.iterator(); iterator.hasNext();) {
				Player target = iterator.next();
				if (target != null) {
					player.hidePlayer(target);
				}
			}
		}
	}

	/**
	 * Only empties the watcher set and puts every online player in survival mode; it makes no
	 * showPlayer calls.
	 */
	public void showEveryOne() {
		watcher.clear();
		for (Player pl : Bukkit.getOnlinePlayers()) {
			pl.setGameMode(GameMode.SURVIVAL);
		}
	}

	public Location getStartlocation() {
		return startlocation;
	}

	public void setStartlocation(Location startlocation) {
		this.startlocation = startlocation;
	}


	public int getRestPlayers() {
		return restPlayers;
	}


	public void setRestPlayers(int restPlayers) {
		this.restPlayers = restPlayers;
	}


	public boolean isNoPvP() {
		return noPvP;
	}


	public void setNoPvP(boolean noPvP) {
		this.noPvP = noPvP;
	}


	public int getGameTime() {
		return gameTime;
	}


	public void setGameTime(int gameTime) {
		this.gameTime = gameTime;
	}


	public int getRealEndTime() {
		return realEndTime;
	}


	public void setRealEndTime(int realEndTime) {
		this.realEndTime = realEndTime;
	}


	public int getKnownTime() {
		return knownTime;
	}


	public void setKnownTime(int knownTime) {
		this.knownTime = knownTime;
	}


	public int getCoinTime() {
		return coinTime;
	}


	public void setCoinTime(int coinTime) {
		this.coinTime = coinTime;
	}


	public int getFoxTime() {
		return FoxTime;
	}


	public void setFoxTime(int FoxTime) {
		this.FoxTime = FoxTime;
	}


	/**
	 * The role lists are returned live; names added here are what getKnownNumber and showJobList
	 * later read.
	 */
	public ArrayList<String> getVillagerList() {
		return villagerList;
	}


	public ArrayList<String> getWolfList() {
		return wolfList;
	}


	public ArrayList<String> getDetectiveList() {
		return detectiveList;
	}


	public ArrayList<String> getDoctorList() {
		return doctorList;
	}


	public ArrayList<String> getFoxList() {
		return foxList;
	}


	public ArrayList<String> getMadmanList() {
		return madmanList;
	}


	public ArrayList<String> getFoundDead() {
		return foundDead;
	}


	public ArrayList<Location> getUnfoundLocation() {
		return unfoundLocation;
	}


	public ArrayList<UUID> getPlayerUUID() {
		return playerUUID;
	}


	public ArrayList<Location> getCreeperLocation() {
		return creeperLocation;
	}


	public ArrayList<Location> getHealLocation() {
		return healLocation;
	}


	public ArrayList<Location> getHealReuse() {
		return healReuse;
	}


	public ArrayList<Player> getInvinciblePlayer() {
		return invinciblePlayer;
	}


	public ArrayList<Player> getFreezePlayer() {
		return freezePlayer;
	}


	public ArrayList<Player> getQuickChatReuse() {
		return quickChatReuse;
	}


	public HashMap<Player, ItemStack> getHelmetMap() {
		return helmetMap;
	}


	public ArrayList<Player> getHideList() {
		return hideList;
	}


	public boolean isAcitveFox() {
		return acitveFox;
	}


	public void setAcitveFox(boolean acitveFox) {
		this.acitveFox = acitveFox;
	}


	public HashMap<Player, String> getKillLog() {
		return killLog;
	}

}
