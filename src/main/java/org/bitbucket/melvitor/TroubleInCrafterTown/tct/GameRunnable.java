/*
 * Runs one round of the game as a repeating scheduler task that fires every 20 ticks. onStart
 * gathers players and creates the task. Each run call advances the timers and moves the shared
 * static state from PREP to GAMING to FINISH, and onFinish restores players and returns state to
 * WAIT. The static task and state fields are shared with the rest of the plugin. getManager
 * reaches the current round's GameManager through task, so it returns null before onStart and
 * after cancel. distributeJob deals roles when preparation ends, and the loop at the end of run
 * watches helmets to announce claims in self-declared mode.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import java.util.ArrayList;
import java.util.Collections;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.iTag.TagMain;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemUtil;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.QuickChatItem;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.BookUtil;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.BukkitPlayerUtil;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.TitleManager;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Difficulty;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One instance exists per round. onStart replaces it, and its run method is the one-second game
 * clock that drives every phase change.
 */
public class GameRunnable extends BukkitRunnable {
	/**
	 * The round's running task, or null when no round runs. cancel clears it, and getManager and
	 * onFinish read it.
	 */
	public static GameRunnable task = null;
	/**
	 * Shared phase of the round. onStart sets PREP, run moves it to GAMING and then FINISH, and
	 * onFinish sets WAIT.
	 */
	public static GameState state = GameState.WAIT;

	/**
	 * Each GameRunnable built in onStart brings its own GameManager, so the previous round's
	 * manager is dropped along with the old task.
	 */
	public GameManager manager = new GameManager();

	/**
	 * ゲームが開始されていない、または準備時間中か判断します
	 * 
	 * @return 準備時間中や待機中、またはゲーム時間内かどうか（ゲーム時間内の場合false）
	 */
	public static boolean shoudEventNotBeHandled() {
		// True in WAIT and PREP, false in GAMING and FINISH, so a caller gets true until run
		// switches state to GAMING.
		if (state == GameState.WAIT || state == GameState.PREP)
			return true;
		return false;
	}
	/**
	 * Static access to the current round's manager. It returns null whenever task is null: before
	 * the first onStart, and after cancel, including inside onFinish once its task.cancel call has
	 * run.
	 */
	public static GameManager getManager() {
		if (task == null)
			return null;
		return task.manager;
	}

	public static void onStart(Location startLoc) {
		// An earlier round's task is cancelled first so the old timer stops ticking the shared
		// state. cancel also nulls task before it is reassigned below.
		if (task != null) {
			task.cancel();
		}

		task = new GameRunnable();
		// The first run comes after 20 ticks, then again every 20 ticks, and run treats each call
		// as one second of game time.
		task.runTaskTimer(Main.plugin, 20, 20L);

		for (Player pl : Bukkit.getOnlinePlayers()) {
			// Creative and spectator players are left out here and again in distributeJob, so they
			// get no role.
			if (pl.getGameMode() == GameMode.CREATIVE
					|| pl.getGameMode() == GameMode.SPECTATOR)
				continue;
			pl.teleport(startLoc);
			TTTPlayer.reset();
			TTTPlayer.getTTTPlayer(pl);

			// ニックネーム・表示リセット
			pl.setDisplayName(pl.getName());

			if (pl.getGameMode() != GameMode.CREATIVE) {
				pl.setGameMode(GameMode.SURVIVAL);
				pl.setAllowFlight(false);
				pl.setFlying(false);
			}

			// 体力リセット
			AttributeInstance hp = pl.getAttribute(Attribute.GENERIC_MAX_HEALTH);
			// The maximum is set to 20 before health is set to 20, because Bukkit rejects a health
			// value above the current maximum.
			hp.setBaseValue(20);
			pl.setHealth(20);
		}
		startLoc.getWorld().setDifficulty(Difficulty.NORMAL);
		// GROUND_ITEMを削除する
		for (Entity entity : startLoc.getWorld().getEntities()) {
			// Only entities in startLoc's world are scanned, and only dropped items among them are
			// removed.
			if (entity.getType() == EntityType.DROPPED_ITEM) {
				entity.remove();
			}
		}
		// These calls depend on task having been assigned above, because getManager reads the
		// static field. Both end times start at the configured default; run shows wolves the real
		// one and everyone else the known one.
		getManager().setStartlocation(startLoc);
		getManager().setRealEndTime(Config.getDefaultEndTime());
		getManager().setKnownTime(Config.getDefaultEndTime());
		// PREP is set last, so the first run call, 20 ticks later, starts the preparation
		// countdown.
		state = GameState.PREP;
	}

	/**
	 * Ends the round: restores blocks, effects, inventories and visibility, resets every online
	 * player, and cancels the timer. It is called from run when state reaches FINISH, and from
	 * distributeJob when roles cannot be dealt.
	 */
	public void onFinish() {
		manager.fixPluginBlocks();
		BukkitPlayerUtil.removePotion();
		BukkitPlayerUtil.clearAll();
		manager.showEveryOne();

		// Resets BookUtil's static counters and buffered text so the next round's log writing
		// starts from its initial values.
		BookUtil.line = 0;
		BookUtil.page = 1;
		BookUtil.count = 1;
		BookUtil.messages = "";

		// state becomes WAIT before the player loop. A run call in progress checks for WAIT after
		// distributeJob and stops its setup.
		state = GameState.WAIT;
		for (Player pl : Bukkit.getOnlinePlayers()) {
			TTTPlayer.getTTTPlayer(pl).setPlayerType(PlayerType.NONE);
			pl.setPlayerListName(pl.getName());
			// A player with an entry in the manager's kill log gets it as a message. This must
			// happen before task.cancel, after which getManager returns null.
			if (getManager().getKillLog().containsKey(pl))
				pl.sendMessage(getManager().getKillLog().get(pl));
			pl.setFoodLevel(20);
			pl.setAllowFlight(true);
			pl.teleport(pl.getWorld().getSpawnLocation());
			// Every player is shown to every other player, undoing any hiding done during the
			// round.
			for (Player pls : Bukkit.getOnlinePlayers()) {
				pl.showPlayer(pls);
			}
			Main.plugin.getSidebarinfo().updateaSidebar(pl);
		}
		BukkitPlayerUtil.resetHealth();
		// Cancels through the static field, which also sets it to null. Any getManager call after
		// this point returns null.
		task.cancel();
		// スコアリセット
		TTTPlayer.reset();
	}

	/**
	 * Clears the static task before asking the scheduler to stop. Any exception from super.cancel,
	 * such as Bukkit's for a runnable that was never scheduled, is discarded, so task is still
	 * cleared.
	 */
	@Override
	public void cancel() {
		task = null;
		try {
			super.cancel();
		} catch (Exception e) {
		}
	}

	/**
	 * Spawns a firework at l with a single effect of colour c and shape t. Power 1 sets how high
	 * it flies before bursting.
	 */
	private void Fireworks(Location l, Color c, FireworkEffect.Type t) {
		Firework f = (Firework) l.getWorld().spawnEntity(l, EntityType.FIREWORK);
		FireworkMeta fm = f.getFireworkMeta();
		fm.addEffect(FireworkEffect.builder().withColor(c).with(t).build());
		fm.setPower(1);
		f.setFireworkMeta(fm);
	}

	@Override
	public void run() {
		// The game and coin clocks advance once per call in every phase except WAIT, including
		// PREP and FINISH. When the coin clock reaches getGiveCoinTime, incrementCoin is called
		// for each online player and the clock restarts; with a value of 30, this happens every 30
		// calls.
		if (state != GameState.WAIT) {
			getManager().setGameTime(getManager().getGameTime() + 1);
			getManager().setCoinTime(getManager().getCoinTime() + 1);
			if (getManager().getCoinTime() >= Config.getGiveCoinTime()) {
				for (Player pl : Bukkit.getOnlinePlayers()) {
					TTTPlayer tplayer = TTTPlayer.getTTTPlayer(pl);
					tplayer.incrementCoin();
				}
				Bukkit.broadcastMessage(Message.getMessage_Prefix()
						+ Message.getMessage_GiveCoin());
				getManager().setCoinTime(0);

			}
		}
		if (state == GameState.PREP) {
			// Preparation ends on the first call where gameTime exceeds the preparation time. With
			// 30, the calls with gameTime 1 to 30 count down, and the call with 31 deals roles and
			// hands out items.
			if (getManager().getGameTime() > Config.getPreparationTime()) {
				for (Player pl : Bukkit.getOnlinePlayers()) {
					// 体力リセット
					AttributeInstance hp = pl
							.getAttribute(Attribute.GENERIC_MAX_HEALTH);
					// The order matters because Bukkit refuses a health above the current maximum.
					// Lowering from 20 to 10 sets health to 10 first; raising from 20 to 30 sets
					// the maximum to 30 before health.
					if (hp.getBaseValue() > Config.getDefaultHealth()) {
						pl.setHealth(Config.getDefaultHealth());
						hp.setBaseValue(Config.getDefaultHealth());
					} else {
						hp.setBaseValue(Config.getDefaultHealth());
						pl.setHealth(Config.getDefaultHealth());
					}
					pl.setFoodLevel(1);
				}
				Bukkit.broadcastMessage(Message.getMessage_Prefix()
						+ Message.getMessage_PreTimeEnd());

				// distributeJob calls onFinish on a config or player-count error, which sets state
				// to WAIT and cancels the task, so the check below stops the rest of this setup.
				distributeJob();
				// A refused deal has already ended the round.
				if (state == GameState.WAIT)
					return;
				// PvP is turned on only after roles have been dealt.
				getManager().setNoPvP(false);

				// 木剣---------------------------------------
				String sword = (Main.plugin.getServerVersion() >= 1.13) ? "WOODEN_SWORD" : "WOOD_SWORD";
				ItemStack woodenSword = new ItemStack(Material.getMaterial(sword));
				// 弓-----------------------------------------
				ItemStack bow = new ItemStack(Material.BOW);
				// 矢-----------------------------------------------
				ItemStack arrows = new ItemStack(Material.ARROW, 64);
				// ログブック---------------------------------------------------
				ItemStack writtenBook = new ItemStack(Material.WRITTEN_BOOK);
				BookMeta bookMeta = (BookMeta) writtenBook.getItemMeta();
				bookMeta.setTitle("TCT log Book");
				bookMeta.setAuthor("Trouble in Crafter Town");
				// The log book starts with 99 empty pages.
				for (int c = 0; c < 99; c++)
					bookMeta.addPage("");
				writtenBook.setItemMeta(bookMeta);
				// 帽子---------------------------------------------------
				ItemStack hat1 = createHat(Message.getChatPrefix_CO_Villager(),
						Color.GREEN);
				ItemStack hat2 = createHat(Message.getChatPrefix_CO_Detective(),
						Color.BLUE);
				ItemStack hat3 = createHat(Message.getChatPrefix_CO_Madman(),
						Color.PURPLE);
				ItemStack hat4 = createHat(Message.getChatPrefix_CO_Wolf(),
						Color.RED);
				ItemStack hat5 = createHat(Message.getChatPrefix_CO_Doctor(),
						Color.FUCHSIA);
				ItemStack hat6 = createHat(Message.getChatPrefix_CO_Fox(),
						Color.ORANGE);
				// エンチャント追加--------------------------------
				woodenSword.addEnchantment(Enchantment.DAMAGE_ALL, 1);

				// Every online player gets these items, including creative and spectator players
				// who got no role in distributeJob.
				for (Player pl : Bukkit.getOnlinePlayers()) {
					QuickChatItem.setInventory(pl);
					pl.getInventory().addItem(
							ItemUtil.getLabeledItemStack(woodenSword, ItemUtil.ALL_ITEM));
					pl.getInventory().addItem(
							ItemUtil.getLabeledItemStack(bow, ItemUtil.ALL_ITEM));
					pl.getInventory().addItem(
							ItemUtil.getLabeledItemStack(arrows, ItemUtil.ALL_ITEM));
					pl.getInventory().addItem(
							ItemUtil.getLabeledItemStack(writtenBook, ItemUtil.ALL_ITEM));

					TagMain.getTagMain().refreshPlayer(pl);

					// In self-declared mode the hats go into main inventory slots 18 to 23,
					// outside the hotbar.
					if (Config.isSelfDeclaredMode()) {
						pl.getInventory().setItem(18, ItemUtil.getLabeledItemStack(hat1, ItemUtil.ALL_ITEM));
						pl.getInventory().setItem(19, ItemUtil.getLabeledItemStack(hat2, ItemUtil.ALL_ITEM));
						pl.getInventory().setItem(20, ItemUtil.getLabeledItemStack(hat3, ItemUtil.ALL_ITEM));
						pl.getInventory().setItem(21, ItemUtil.getLabeledItemStack(hat4, ItemUtil.ALL_ITEM));
						pl.getInventory().setItem(22, ItemUtil.getLabeledItemStack(hat5, ItemUtil.ALL_ITEM));
						pl.getInventory().setItem(23, ItemUtil.getLabeledItemStack(hat6, ItemUtil.ALL_ITEM));
					}
				}
				// Log book header: a start line, a job list heading, one line per role other than
				// NONE that has at least one player, and a blank line.
				BookUtil.writen("   " + Message.getLogBook_Start());
				BookUtil.writen(Message.getLogBook_JobList());
				for (PlayerType type : PlayerType.values()) {
					if (type != PlayerType.NONE) {
						int count = TTTPlayer.getCount(type);
						if (count > 0)
							BookUtil.writen(ChatColor.BLACK + PlayerType.getReadableName(type) + "  " + count);
					}
				}
				BookUtil.writen(" ");
				// Game time restarts at 0 for GAMING, so end-time checks count from the end of
				// preparation.
				getManager().setGameTime(0);
				state = GameState.GAMING;
			} else {
				// Remaining preparation seconds, clamped at 0. With 30 seconds of preparation,
				// gameTime 25 to 30 gives 5 down to 0, and each of these six calls plays the
				// pickup sound.
				int i = Math.max(Config.getPreparationTime() - getManager().getGameTime(), 0);
				if (i <= 5) {
					BukkitPlayerUtil.PlaySoundAll(Sound.ENTITY_EXPERIENCE_ORB_PICKUP);
				}
				for (Player pl : Bukkit.getOnlinePlayers()) {
					// During preparation, inventories and armour are wiped every second, so
					// anything picked up before the deal is lost. The remaining seconds show as
					// the experience level.
					pl.getInventory().clear();
					pl.getInventory().setArmorContents(new ItemStack[4]);
					pl.setLevel(i);
				}
			}
		} else if (state == GameState.GAMING) {
			// Fox timer: a value of 0 or more is still counting down, and -1 means the fox has
			// been revealed.
			if (getManager().isAcitveFox()) {
				// After the reveal, each call launches a red star firework at every fox, marking
				// them once per second for the rest of the round.
				if (getManager().getFoxTime() == -1) {
					for (Player pl : Bukkit.getOnlinePlayers()) {
						TTTPlayer tplayer = TTTPlayer.getTTTPlayer(pl);
						if (tplayer.getPlayerType() == PlayerType.FOX) {
							Fireworks(pl.getLocation(), Color.RED, FireworkEffect.Type.STAR);
						}

					}
				}
				if (getManager().getFoxTime() >= 0) {
					// At 0 the fox names are broadcast and logged and the timer becomes -1, so the
					// reveal happens only once.
					if (getManager().getFoxTime() == 0) {
						Bukkit.broadcastMessage(Message.getMessage_Prefix()
								+ Message.getMessage_FoxFound().replaceAll("<target>",
										getManager().getFoxList().toString()));
						BookUtil.writen(Message.getLogBook_Fox());
						BookUtil.writen(ChatColor.BLACK + getManager().getFoxList().toString());
						getManager().setFoxTime(-1);

					} else {
						// Decrement, then warn. Foxes get a message when the new value is 90, 60,
						// 30 or 20, and every second from 10 down to 0. For example, 11 becomes 10
						// and sends "10", 1 becomes 0 and sends "0", and the next call reveals.
						getManager().setFoxTime(getManager().getFoxTime() - 1);

						if (getManager().getFoxTime() == 90) {
							for (Player pl : Bukkit.getOnlinePlayers()) {
								TTTPlayer tplayer = TTTPlayer.getTTTPlayer(pl);
								if (tplayer.getPlayerType() == PlayerType.FOX) {
									pl.sendMessage(Message.getMessage_Prefix()
											+ Message.getMessage_FoxTimer().replaceAll("<time>", "90"));
								}
							}
						}

						if (getManager().getFoxTime() == 60) {
							for (Player pl : Bukkit.getOnlinePlayers()) {
								TTTPlayer tplayer = TTTPlayer.getTTTPlayer(pl);
								if (tplayer.getPlayerType() == PlayerType.FOX) {
									pl.sendMessage(Message.getMessage_Prefix()
											+ Message.getMessage_FoxTimer().replaceAll("<time>", "60"));
								}
							}

						}
						if (getManager().getFoxTime() == 30) {
							for (Player pl : Bukkit.getOnlinePlayers()) {
								TTTPlayer tplayer = TTTPlayer.getTTTPlayer(pl);
								if (tplayer.getPlayerType() == PlayerType.FOX) {
									pl.sendMessage(Message.getMessage_Prefix()
											+ Message.getMessage_FoxTimer().replaceAll("<time>", "30"));
								}
							}
						}
						if (getManager().getFoxTime() == 20) {
							for (Player pl : Bukkit.getOnlinePlayers()) {
								TTTPlayer tplayer = TTTPlayer.getTTTPlayer(pl);
								if (tplayer.getPlayerType() == PlayerType.FOX) {
									pl.sendMessage(Message.getMessage_Prefix()
											+ Message.getMessage_FoxTimer().replaceAll("<time>", "20"));
								}
							}
						}
						if (getManager().getFoxTime() <= 10) {
							for (Player pl : Bukkit.getOnlinePlayers()) {
								TTTPlayer tplayer = TTTPlayer.getTTTPlayer(pl);
								if (tplayer.getPlayerType() == PlayerType.FOX) {
									pl.sendMessage(Message.getMessage_Prefix()
											+ Message.getMessage_FoxTimer().replaceAll("<time>",
													getManager().getFoxTime() + ""));
								}
							}
						}
					}
				}
			}
			// Infinite mode pins the level display at 999, and this branch never sets FINISH.
			if (Config.isInfiniteTimeMode()) {
				BukkitPlayerUtil.setLevelforAll(999);
			} else if (getManager().getGameTime() < getManager().getRealEndTime()) {
				// Non-wolves see time left until the known end, wolves until the real end, both
				// clamped at 0. With real end 300, known end 240 and gameTime 100, wolves see 200
				// and everyone else 140.
				int i = Math.max(getManager().getKnownTime() - getManager().getGameTime(), 0);
				for (Player pl : Bukkit.getOnlinePlayers()) {
					if (TTTPlayer.getTTTPlayer(pl).getPlayerType() == PlayerType.WOLF) {
						pl.setLevel(Math.max(getManager().getRealEndTime() - getManager().getGameTime(), 0));
					} else {
						pl.setLevel(i);
					}
				}
			} else {
				// The FINISH handling runs on the next call, one second later. The player loop at
				// the end of run still runs on this call.
				state = GameState.FINISH;
			}
		} else if (state == GameState.FINISH) {
			// Reaching FINISH here means time ran out, so the villager side wins. A title is
			// shown, the job list is revealed, and configured console commands run per player with
			// <player> replaced by the player's name.
			Bukkit.broadcastMessage(Message.getMessage_Prefix()
					+ Message.getMessage_GameEnd_TimeOver());
			TitleManager.displayFullTitleAll(Message.getTitleMessage_Win_Villager(),
					Message.getTitleMessage_Reason_TimeOver(), 20, 100, 20);
			getManager().showJobList();
			for (Player pl : Bukkit.getOnlinePlayers()) {
				TTTPlayer ttt = TTTPlayer.getTTTPlayer(pl);
				// Winners are villager, detective and doctor; wolf, madman and fox get the loser
				// commands. A player of any other type, such as NONE, gets neither.
				if (ttt.getPlayerType() == PlayerType.VILLAGER
						|| ttt.getPlayerType() == PlayerType.DETECTIVE
						|| ttt.getPlayerType() == PlayerType.DOCTOR) {
					for (String command : Config.getConsoleCommandToWinner()) {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
								command.replaceAll("<player>", pl.getName()));
					}
				}
				if (ttt.getPlayerType() == PlayerType.WOLF
						|| ttt.getPlayerType() == PlayerType.MADMAN
						|| ttt.getPlayerType() == PlayerType.FOX) {
					for (String command : Config.getConsoleCommandToLoser()) {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
								command.replaceAll("<player>", pl.getName()));
					}
				}
			}

			// onFinish cancels the task and returns state to WAIT, so this branch runs once.
			if (task != null) {
				task.onFinish();
			}
			// The firework sound plays 10 ticks later through the scheduler, with its enum name
			// chosen by server version as for the sword.
			Main.getScheduler().runTaskLater(new Runnable() {

				@Override
				public void run() {
					String sound = (Main.plugin.getServerVersion() >= 1.13) ? "ENTITY_FIREWORK_ROCKET_LAUNCH" : "ENTITY_FIREWORK_LAUNCH";
					BukkitPlayerUtil.PlaySoundAll(Sound.valueOf(sound));
				}
			}, 10L);
		}

		// Runs on every call in every state: it refreshes each sidebar and, in self-declared mode,
		// checks helmet claims.
		for (Player pl : Bukkit.getOnlinePlayers()) {
			TTTPlayer tplayer = TTTPlayer.getTTTPlayer(pl);
			// サイドバーの更新
			Main.plugin.getSidebarinfo().updateaSidebar(pl);

			// 自己申告モード---------------------------------------------
			if (Config.isSelfDeclaredMode()) {
				// helmetMap holds the last helmet announced for each player. An equal helmet is
				// skipped with continue, so a claim is broadcast once. Taking the helmet off
				// clears the entry, so putting it back on announces again.
				if (tplayer.getPlayerType() != PlayerType.NONE) {
					if (pl.getInventory().getHelmet() == null) {
						if (getManager().getHelmetMap().containsKey(pl)) {
							getManager().getHelmetMap().remove(pl);
						}
					} else if (pl.getInventory().getHelmet().getType() == Material.DIAMOND_HELMET
							&& tplayer.getPlayerType() == PlayerType.DETECTIVE) {
						// Reached only by a detective wearing a diamond helmet. Anyone else
						// wearing one falls through the later checks with no announcement.
						if (getManager().getHelmetMap().containsKey(pl)
								&& getManager().getHelmetMap().get(pl)
										.equals(pl.getInventory().getHelmet())) {
							continue;
						}
						// The helmet is stored before the broadcast, so the next call finds an
						// equal entry and stays silent.
						getManager().getHelmetMap().put(pl, pl.getInventory().getHelmet());
						Bukkit.broadcastMessage(Message.getMessage_Prefix()
								+ Message.getMessage_DetectiveHelmetUse()
										.replaceAll("<target>", pl.getName()));
						BookUtil.writen(Message.getLogBook_Detective());
						BookUtil.writen(ChatColor.BLACK + pl.getName());
					} else if (pl.getInventory().getHelmet().getType() == Material.LEATHER_HELMET) {
						if (getManager().getHelmetMap().containsKey(pl)
								&& getManager().getHelmetMap().get(pl)
										.equals(pl.getInventory().getHelmet())) {
							continue;
						}
						getManager().getHelmetMap().put(pl, pl.getInventory().getHelmet());
						// The claimed role is read from the leather dye, not from the player's
						// real role. A colour other than the six hat colours is stored in
						// helmetMap but announces nothing.
						LeatherArmorMeta meta = (LeatherArmorMeta) pl.getInventory().getHelmet()
								.getItemMeta();
						if (meta.getColor().equals(Color.GREEN)) {
							Bukkit.broadcastMessage(Message.getMessage_Prefix()
									+ Message.getMessage_CO_Villager().replaceAll("<target>",
											pl.getName()));
							BookUtil.writen(Message.getLogBook_CO_Villager());
							BookUtil.writen(ChatColor.BLACK + pl.getName());
						}
						if (meta.getColor().equals(Color.BLUE)) {
							Bukkit.broadcastMessage(Message.getMessage_Prefix()
									+ Message.getMessage_CO_Detective().replaceAll("<target>",
											pl.getName()));
							BookUtil.writen(Message.getLogBook_CO_Detective());
							BookUtil.writen(ChatColor.BLACK + pl.getName());
						}
						if (meta.getColor().equals(Color.PURPLE)) {
							Bukkit.broadcastMessage(Message.getMessage_Prefix()
									+ Message.getMessage_CO_Madman().replaceAll("<target>",
											pl.getName()));
							BookUtil.writen(Message.getLogBook_CO_Madman());
							BookUtil.writen(ChatColor.BLACK + pl.getName());
						}
						if (meta.getColor().equals(Color.RED)) {
							Bukkit.broadcastMessage(Message.getMessage_Prefix()
									+ Message.getMessage_CO_Wolf().replaceAll("<target>",
											pl.getName()));
							BookUtil.writen(Message.getLogBook_CO_Wolf());
							BookUtil.writen(ChatColor.BLACK + pl.getName());
						}
						if (meta.getColor().equals(Color.FUCHSIA)) {
							Bukkit.broadcastMessage(Message.getMessage_Prefix()
									+ Message.getMessage_CO_Doctor().replaceAll("<target>",
											pl.getName()));
							BookUtil.writen(Message.getLogBook_CO_Doctor());
							BookUtil.writen(ChatColor.BLACK + pl.getName());
						}
						if (meta.getColor().equals(Color.ORANGE)) {
							Bukkit.broadcastMessage(Message.getMessage_Prefix()
									+ Message.getMessage_CO_Fox().replaceAll("<target>",
											pl.getName()));
							BookUtil.writen(Message.getLogBook_CO_Fox());
							BookUtil.writen(ChatColor.BLACK + pl.getName());
						}
					} else {
						if (pl.getInventory().getHelmet() == null) {
							if (getManager().getHelmetMap().containsKey(pl))
								getManager().getHelmetMap().remove(pl);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a leather helmet dyed color and named name. The colour is what the helmet loop in run
	 * uses to tell which role is claimed.
	 */
	public ItemStack createHat(String name, Color color) {
		ItemStack hat = new ItemStack(Material.LEATHER_HELMET);
		LeatherArmorMeta meta = (LeatherArmorMeta) hat.getItemMeta();
		meta.setColor(color);
		meta.setDisplayName(name);
		hat.setItemMeta(meta);
		return hat;
	}

	/**
	 * 役職を割り振る
	 */
	public void distributeJob() {
		// i counts eligible players, so it always equals players.size(); both values are used
		// below.
		int i = 0;
		ArrayList<PlayerType> joblist = new ArrayList<PlayerType>();
		ArrayList<Player> players = new ArrayList<>();
		for (Player pl : Bukkit.getOnlinePlayers()) {
			if (pl.getGameMode() == GameMode.CREATIVE
					|| pl.getGameMode() == GameMode.SPECTATOR) {

			} else {
				i++;
				players.add(pl);
			}
		}
		// Player order is shuffled so the list taken from Bukkit does not decide who gets which
		// role.
		Collections.shuffle(players);
		Collections.shuffle(players);
		// カスタムモード
		if (Config.isCustomMode()) {
			// Custom mode rejects configs with no wolf or with more than one fox. It broadcasts an
			// error and ends the round through onFinish, and run then sees WAIT and stops.
			if (Config.getCustom_Wolf() < 1) {
				Bukkit.broadcastMessage(Message.getMessage_Prefix()
						+ Message.getMessage_GameStartError());
				Bukkit.broadcastMessage(Message.getMessage_Prefix()
						+ Message.getMessage_GameStartError_Wolf());
				onFinish();
				return;
			}
			if (Config.getCustom_Fox() > 1) {
				Bukkit.broadcastMessage(Message.getMessage_Prefix()
						+ Message.getMessage_GameStartError());
				Bukkit.broadcastMessage(Message.getMessage_Prefix()
						+ Message.getMessage_GameStartError_Fox());
				onFinish();
				return;
			}
			for (int c = 0; c < Config.getCustom_Wolf(); c++) {
				joblist.add(PlayerType.WOLF);
			}
			for (int c = 0; c < Config.getCustom_Detective(); c++) {
				joblist.add(PlayerType.DETECTIVE);
			}
			for (int c = 0; c < Config.getCustom_Doctor(); c++) {
				joblist.add(PlayerType.DOCTOR);
			}
			for (int c = 0; c < Config.getCustom_Madman(); c++) {
				joblist.add(PlayerType.MADMAN);
			}
			for (int c = 0; c < Config.getCustom_Fox(); c++) {
				joblist.add(PlayerType.FOX);
			}
		} else {
			// 狼は少なくとも一人
			int wolfCount = Math.max(players.size() / 4, 1);
			// 名探偵はプレイヤー数/8(小数点以下切捨て)、少なくとも一人
			int detectiveCount = Math.max(players.size() / 8, 1);
			// doctorはプレイヤー5人以上にてプレイヤー数/8(小数点以下切捨て)、少なくとも一人
			int healerCount = (players.size() >= 5) ? Math.max(players.size() / 8, 1) : 0;
			// 気狂いはプレイヤー6人以上
			int crazyCount = (players.size() >= 6) ? Math.max(detectiveCount / 2, 1) : 0;
			// 狐は最低7人
			int foxCount = (players.size() >= 7) ? 1 : 0;
			// With 8 players this gives 2 wolves, 1 detective, 1 doctor, 1 madman
			// (detectiveCount/2 is 0, raised to 1) and 1 fox, leaving 2 villagers. With 4 players
			// it gives only 1 wolf and 1 detective, since doctor, madman and fox need 5, 6 and 7
			// players.
			for (int c = 0; c < wolfCount; c++)
				joblist.add(PlayerType.WOLF);
			for (int c = 0; c < detectiveCount; c++)
				joblist.add(PlayerType.DETECTIVE);
			for (int c = 0; c < healerCount; c++)
				joblist.add(PlayerType.DOCTOR);
			for (int c = 0; c < crazyCount; c++)
				joblist.add(PlayerType.MADMAN);
			for (int c = 0; c < foxCount; c++)
				joblist.add(PlayerType.FOX);
		}
		// More roles than players aborts the round. For example, one eligible player against the
		// default list of one wolf and one detective shows a shortfall of 1. An oversized custom
		// list aborts the same way.
		if (i < joblist.size()) {
			Bukkit.broadcastMessage(Message.getMessage_Prefix()
					+ Message.getMessage_GameStartError());
			Bukkit.broadcastMessage(Message.getMessage_Prefix()
					+ Message.getMessage_GameStartError_Player().replaceAll("<rest>",
							(joblist.size() - i) + ""));
			onFinish();
			return;
		}
		getManager().setRestPlayers(i);
		// Remaining slots are filled with villagers so joblist.size() equals i before dealing.
		while (joblist.size() < i)
			joblist.add(PlayerType.VILLAGER);// 足りない分を村人で補う

		Collections.shuffle(joblist);
		Collections.shuffle(joblist);

		ArrayList<Player> jinrolist = new ArrayList<>();
		// Each shuffled player takes the head of the shuffled role list. Every branch sets the
		// type, resets the coins and then sets the configured default, sends two messages, and
		// records the name in that role's list in the manager.
		for (Player player : players) {
			PlayerType type = joblist.get(0);
			joblist.remove(0);
			if (type == PlayerType.WOLF) {
				TTTPlayer tttplayer = TTTPlayer.getTTTPlayer(player);
				tttplayer.setPlayerType(PlayerType.WOLF);
				tttplayer.resetCoin();
				tttplayer.setCoin(Config.getWolf_DefaultCoin());
				jinrolist.add(player);
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobMessage_Wolf());
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobInfo_Wolf());
				getManager().getWolfList().add(player.getName());
			} else if (type == PlayerType.DETECTIVE) {
				TTTPlayer tttplayer = TTTPlayer.getTTTPlayer(player);
				tttplayer.setPlayerType(PlayerType.DETECTIVE);
				tttplayer.resetCoin();
				tttplayer.setCoin(Config.getDetective_DefaultCoin());
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobMessage_Detective());
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobInfo_Detective());
				getManager().getDetectiveList().add(player.getName());
			} else if (type == PlayerType.DOCTOR) {
				TTTPlayer tttplayer = TTTPlayer.getTTTPlayer(player);
				tttplayer.setPlayerType(PlayerType.DOCTOR);
				tttplayer.resetCoin();
				tttplayer.setCoin(Config.getDoctor_DefaultCoin());
				// The doctor sword is added after the preparation wipes, so it stays alongside the
				// common items run hands out next.
				player.getInventory().addItem(ItemType.getItemStack(ItemType.DOCTOR_SWORD));
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobMessage_Doctor());
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobInfo_Doctor());
				getManager().getDoctorList().add(player.getName());
			} else if (type == PlayerType.MADMAN) {
				TTTPlayer tttplayer = TTTPlayer.getTTTPlayer(player);
				tttplayer.setPlayerType(PlayerType.MADMAN);
				tttplayer.resetCoin();
				tttplayer.setCoin(Config.getMadman_DefaultCoin());
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobMessage_Madman());
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobInfo_Madman());
				getManager().getMadmanList().add(player.getName());
			} else if (type == PlayerType.FOX) {
				TTTPlayer tttplayer = TTTPlayer.getTTTPlayer(player);
				tttplayer.setPlayerType(PlayerType.FOX);
				tttplayer.resetCoin();
				tttplayer.setCoin(Config.getFox_DefaultCoin());
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobMessage_Fox());
				player.sendMessage(Message.getMessage_Prefix()
						+ Message.getMessage_JobInfo_Fox());
				getManager().getFoxList().add(player.getName());
				// Both modes allow at most one fox, so the fox timer and active flag are set at
				// most once per round.
				getManager().setFoxTime(Config.getFox_FoxTimer());
				getManager().setAcitveFox(true);
			} else if (type == PlayerType.VILLAGER) {
				TTTPlayer tttplayer = TTTPlayer.getTTTPlayer(player);
				tttplayer.setPlayerType(PlayerType.VILLAGER);
				tttplayer.resetCoin();
				tttplayer.setCoin(Config.getVillager_DefaultCoin());
				player.sendMessage(Message.getMessage_Prefix() + Message.getMessage_JobMessage_Villager());
				player.sendMessage(Message.getMessage_Prefix() + Message.getMessage_JobInfo_Villager());
				getManager().getVillagerList().add(player.getName());
			}
		}
		// Wolves get the wolf and madman lists only after the loop, because the lists are complete
		// only once every player has been assigned.
		for (Player pl : jinrolist) {
			pl.sendMessage(Message.getMessage_Prefix()
					+ Message.getMessage_WolfList().replaceAll("<list>", getManager().getWolfList().toString()));
			pl.sendMessage(Message.getMessage_Prefix()
					+ Message.getMessage_MadmanList().replaceAll("<list>", getManager().getMadmanList().toString()));
		}

		// Summary of each role with a nonzero count, in the order detective, wolf, madman, doctor,
		// fox, villager, with each entry followed by " / ".
		String jobmember = "";
		if (TTTPlayer.getCount(PlayerType.DETECTIVE) >= 1)
			jobmember += Message.getJobName_Detective() + ": " + TTTPlayer.getCount(PlayerType.DETECTIVE) + " / ";
		if (TTTPlayer.getCount(PlayerType.WOLF) >= 1)
			jobmember += Message.getJobName_Wolf() + ": " + TTTPlayer.getCount(PlayerType.WOLF) + " / ";
		if (TTTPlayer.getCount(PlayerType.MADMAN) >= 1)
			jobmember += Message.getJobName_Madman() + ": " + TTTPlayer.getCount(PlayerType.MADMAN) + " / ";
		if (TTTPlayer.getCount(PlayerType.DOCTOR) >= 1)
			jobmember += Message.getJobName_Doctor() + ": " + TTTPlayer.getCount(PlayerType.DOCTOR) + " / ";
		if (TTTPlayer.getCount(PlayerType.FOX) >= 1)
			jobmember += Message.getJobName_Fox() + ": " + TTTPlayer.getCount(PlayerType.FOX) + " / ";
		if (TTTPlayer.getCount(PlayerType.VILLAGER) >= 1)
			jobmember += Message.getJobName_Villager() + ": " + TTTPlayer.getCount(PlayerType.VILLAGER) + " / ";

		// Broadcasts the eligible player count and then the role summary to everyone.
		Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_Start_PlayerCount()
				.replaceAll("<count>", i + ""));
		Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_Start_JobList()
				.replaceAll("<joblist>", jobmember));
	}
}
