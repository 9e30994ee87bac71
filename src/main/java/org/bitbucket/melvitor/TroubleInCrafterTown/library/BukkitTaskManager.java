package org.bitbucket.melvitor.TroubleInCrafterTown.library;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Thin wrapper over the Bukkit scheduler that always registers tasks under the one plugin given at
 * construction; every delay it passes on is in server ticks.
 */
public class BukkitTaskManager {

	/**
	 * プラグインのインスタンス
	 */
	private JavaPlugin plugin;

	public enum DelayTypes {

		/**
		 * Multiplier from one unit to ticks, taking 20 ticks per second: 1 ms = 0.02 ticks, so 50
		 * ms becomes exactly 1 tick.
		 */
		NanoSecond(0.00000002),

		MilliSeconds(0.02),

		Tick(1),
		/**
		 * 1秒はだいたい20ティック
		 */
		Second(20),

		/**
		 * 1分はだいたい1200ティック
		 */
		Minutes(1200);

		private double modifier;

		DelayTypes(double ticks) {
			this.modifier = ticks;
		}

		public double asTick() {
			return modifier;
		}

	}

	/**
	 * プラグインのインスタンスを指定してTaskManagerを作成します
	 * @param plugin 予定を登録するプラグイン
	 * @return TaskManager クラスのインスタンス
	 */
	public static BukkitTaskManager getTaskManager(JavaPlugin plugin) {
		return new BukkitTaskManager(plugin);
	}

	/**
	 * プラグインを指定して TaskManager クラスを初期化します
	 * @param plugin 予定を登録するプラグイン
	 */
	public BukkitTaskManager(JavaPlugin plugin) {
		if ( plugin == null){
			throw new IllegalArgumentException("Plugin can not be null");
		}
		this.plugin = plugin;
	}


	/**
	 * 指定した遅延時間の後に実行するタスクを登録します
	 * @param runnable 実行するタスク
	 * @param delay 遅延時間
	 * @return タスクのインスタンス
	 */
	public BukkitTask runTaskLater(Runnable runnable, long delay) {
		return Bukkit.getScheduler().runTaskLater(plugin, runnable, delay);
	}

	/**
	 * 指定した遅延時間の後に非同期タスクを登録します
	 * @param runnable 実行するタスク
	 * @param delay 遅延時間
	 * @return 非同期タスクのインスタンス
	 */
	public BukkitTask runTaskLaterAsynchronously(Runnable runnable, long delay) {
		return Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, runnable, delay);
	}

	/**
	 * 遅延後に同じ間隔で繰り返すタスクを登録します
	 * @param runnable 実行するタスク
	 * @param delay 遅延時間
	 * @return タスクのインスタンス
	 */
	public BukkitTask runTaskTimer(Runnable runnable, long delay) {
		// The same value is used for both the first delay and the repeat period, so a timer of 20
		// starts after one second and then fires every second.
		return Bukkit.getScheduler().runTaskTimer(plugin, runnable, delay, delay);
	}

	/**
	 * 次のティックで実行するタスクを登録します
	 * @param runnable 実行するタスク
	 * @return タスクのインスタンス
	 */
	public BukkitTask runTask(Runnable runnable) {
		return Bukkit.getScheduler().runTask(plugin, runnable);
	}

	/**
	 * 非同期なタスクを登録します
	 * @param runnable 実行するタスク
	 * @return 非同期タスクのインスタンス
	 */
	public BukkitTask runTaskAsynchronously(Runnable runnable) {
		return Bukkit.getScheduler().runTaskAsynchronously(plugin, runnable);
	}


	/**
	 * 遅延を指定してタスクを登録します
	 * 
	 * DelayTypes が NanoSecond 又は MilliSeconds の場合
	 * 四捨五入で切り上げ・切り下げをします
	 * @param runnable 実行するタスク
	 * @param type 遅延時間のタイプ
	 * @param delay 遅延の大きさ
	 * @return タスクのインスタンス
	 */
	public BukkitTask runTaskLater(Runnable runnable, DelayTypes type, long delay) {
		// Rounds to the nearest tick: 30 ms gives 0.6 and rounds to 1 tick, 20 ms gives 0.4 and
		// rounds to 0, which means the next tick.
		return runTaskLater(runnable, Math.round(delay * type.asTick()));
	}

	/**
	 * 遅延を指定して非同期タスクを登録します
	 * 
	 * DelayTypes が NanoSecond 又は MilliSeconds の場合
	 * 四捨五入で切り上げ・切り下げをします
	 * @param runnable 実行するタスク
	 * @param type 遅延時間のタイプ
	 * @param delay 遅延の大きさ
	 * @return タスクのインスタンス
	 */
	public BukkitTask runTaskLaterAsynchronously(Runnable runnable, DelayTypes type, long delay) {
		return runTaskLaterAsynchronously(runnable, Math.round(delay * type.asTick() ));
	}

	/**
	 * 遅延を指定して繰り返すタスクを登録します
	 * 
	 * DelayTypes が NanoSecond 又は MilliSeconds の場合、間隔が0ティックに丸められることがあるので十分に注意してください
	 * @param runnable 実行するタスク
	 * @param type 遅延時間のタイプ
	 * @param delay 遅延の大きさ
	 * @return タスクのインスタンス
	 */
	public BukkitTask runTaskTimer(Runnable runnable, DelayTypes type, long delay) {
		// A rounded value of 0 here becomes a period of 0, so the task repeats on every tick
		// rather than being skipped.
		return runTaskTimer(runnable, Math.round(delay * type.asTick() ));
	}

}
