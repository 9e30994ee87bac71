/*
 * Plugin entry point that wires the game together when the server enables it. It builds shared
 * services, registers the command executor and the event listeners, starts a game loop that runs
 * every server tick, loads config and language files, and builds the three role shops. Static
 * fields expose the plugin instance, the task manager and the shop menus to other classes, so they
 * are only valid after onEnable has run. The detected server version is stored on the instance and
 * read elsewhere to pick packet formats. On disable, any running game is finished.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import org.bitbucket.melvitor.TroubleInCrafterTown.library.BukkitTaskManager;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.iTag.TagMain;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.DetectiveItem;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.DoctorItem;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.InventoryMenu;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.ItemType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.JinroItem;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.QuickChatItem;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.items.VillagerItem;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.japanese.PlayerChatListener;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.LanguageSystem;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.TagAPIListener;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set once in onEnable; getScheduler returns null before then.
     */
    private static BukkitTaskManager manager = null;
    /**
     * Assigned first in onEnable so that code run during the rest of startup, such as
     * checkServerVersion, can reach the instance through it.
     */
    public static Main plugin = null;
    /**
     * Shop menus built by createInventory; they are null until it runs and are replaced with fresh
     * menus on each call.
     */
    public static InventoryMenu icondetective = null;
    public static InventoryMenu iconjinro = null;
    public static InventoryMenu iconVillager = null;
    /**
     * Stays 0.0 unless checkServerVersion finds a match; read through getServerVersion to choose
     * scoreboard packet formats.
     */
    double serverVersion;
    SidebarInfo sidebarinfo;
    LanguageSystem languageSystem;

    public static BukkitTaskManager getScheduler() {
        return manager;
    }

    public void onEnable() {
        plugin = this;
        manager = new BukkitTaskManager(this);
        // One executor instance handles all six commands. Each name must be declared in the plugin
        // descriptor, or getCommand returns null and enabling fails.
        TroubleCommands commands = new TroubleCommands();
        this.sidebarinfo = new SidebarInfo();
        this.languageSystem = new LanguageSystem(this);
        // Runs before the config is loaded, so version detection depends only on the server's
        // version string.
        checkServerVersion();
        getCommand("start").setExecutor(commands);
        getCommand("shop").setExecutor(commands);
        getCommand("startloc").setExecutor(commands);
        getCommand("tctreload").setExecutor(commands);
        getCommand("tctime").setExecutor(commands);
        getCommand("jobcheck").setExecutor(commands);
        Bukkit.getServer().getPluginManager().registerEvents(new ServerListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new DetectiveItem(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new QuickChatItem(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new DoctorItem(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new VillagerItem(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new JinroItem(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new WatchingListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new TagMain(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new TagAPIListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new PlayerChatListener(), this);
        // With a delay of 0 and a period of 1 tick, GameTask runs every tick on the main thread.
        // Its first run comes after onEnable returns, so the config loaded below is in place by
        // then.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new GameTask(), 0L, 1L);
        // Order matters here: default files are written first, then Config.load reads the config,
        // and only then can the language chosen in it be loaded. The Message texts used below
        // depend on that.
        saveDefaultConfig();
        languageSystem.saveDefaultLanguage();
        Config.load();
        languageSystem.loadConfig(Config.getLanguage());
        // ProtocolLib is needed for the sidebar packets. Without it the plugin disables itself
        // after logging a translated warning, which is why the language must already be loaded at
        // this point.
        if(!Bukkit.getServer().getPluginManager().isPluginEnabled("ProtocolLib")){
            getLogger().warning(Message.getMessage_NotFoundRequiredPlugin().replaceAll("<Plugin>", "ProtocolLib"));
            setEnabled(false);
        }
        // Built last because the menu titles and item descriptions come from the loaded language.
        Main.createInventory();
    }

    public void onDisable() {
        // Ends a game in progress so its cleanup runs before the plugin unloads; with no game,
        // task is null and nothing happens.
        if(GameRunnable.task != null) GameRunnable.task.onFinish();
    }

    /**
     * Matching is by substring in order, so the first branch that matches wins. A version string
     * containing "1.12" takes the first branch even when it also contains "1.12.2", so 1.12.x
     * servers get 1.12. Likewise 1.13.x gets 1.13, 1.14.x gets 1.14 and 1.15.x gets 1.15; other
     * 1.16.x and later releases get 1.16. If nothing matches, serverVersion keeps its default 0.0,
     * which sends the sidebar down the pre-1.13 packet path.
     */
    public void checkServerVersion(){
        String version = Bukkit.getVersion();
        if (version.contains("1.12")) {
            plugin.setServerVersion(1.12);
        } else if (version.contains("1.12.1")) {
            plugin.setServerVersion(1.121);
        } else if (version.contains("1.12.2")) {
            plugin.setServerVersion(1.122);
        } else if (version.contains("1.13")) {
            plugin.setServerVersion(1.13);
        } else if (version.contains("1.13.1")) {
            plugin.setServerVersion(1.131);
        } else if (version.contains("1.13.2")) {
            plugin.setServerVersion(1.132);
        } else if (version.contains("1.14")) {
            plugin.setServerVersion(1.14);
        } else if (version.contains("1.14.1")) {
            plugin.setServerVersion(1.141);
        } else if (version.contains("1.14.2")) {
            plugin.setServerVersion(1.142);
        } else if (version.contains("1.14.3")) {
            plugin.setServerVersion(1.143);
        } else if (version.contains("1.14.4")) {
            plugin.setServerVersion(1.144);
        } else if (version.contains("1.15")) {
            plugin.setServerVersion(1.15);
        } else if (version.contains("1.15.1")) {
            plugin.setServerVersion(1.151);
        } else if (version.contains("1.15.2")) {
            plugin.setServerVersion(1.152);
        } else if (version.contains("1.16.1")) {
            plugin.setServerVersion(1.161);
        } else if (version.matches(".*MC: 1\\.(1[6-9]|[2-9][0-9]).*")) {
            plugin.setServerVersion(1.16);
        }
    }

    /**
     * Creates three 18-slot menus for the detective, wolf and villager shops and fills slots from
     * 0 upward: ten options for the detective, fifteen for the wolf and eight for the villager.
     * Each option takes a slot index, the item stack from ItemType, a fixed English name and a
     * description from Message. The texts therefore follow the language loaded when this runs.
     */
    public static void createInventory() {
        icondetective = new InventoryMenu(Message.getShop_DetectiveShop(), 18);

        icondetective.setOption(0, ItemType.getItemStack(ItemType.IRON_SWORD), "Iron Sword", Message.getShop_DetectiveShop_IronSword());

        icondetective.setOption(1, ItemType.getItemStack(ItemType.DETECTIVE_SWORD), "Detective Sword", Message.getShop_DetectiveShop_StoneSword());

        icondetective.setOption(2, ItemType.getItemStack(ItemType.ARMOR), "Helmet", Message.getShop_DetectiveShop_Helmet());

        icondetective.setOption(3, ItemType.getItemStack(ItemType.HEALTH_STATION), "Heal Station", Message.getShop_DetectiveShop_HealStation());

        icondetective.setOption(4, ItemType.getItemStack(ItemType.BOW), "Bow", Message.getShop_DetectiveShop_Bow());

        icondetective.setOption(5, ItemType.getItemStack(ItemType.SPEED_POTION), "Speed Potion", Message.getShop_DetectiveShop_SpeedPotion());

        icondetective.setOption(6, ItemType.getItemStack(ItemType.SEEDS), "Seeds", Message.getShop_DetectiveShop_Seeds());
        icondetective.setOption(7, ItemType.getItemStack(ItemType.ANTI_EXPLOSION), "AntiExplosion", Message.getShop_DetectiveShop_AntiExplosion());
        icondetective.setOption(8, ItemType.getItemStack(ItemType.HEAL_POTION), "Heal Potion", Message.getShop_DetectiveShop_HealPotion());
        icondetective.setOption(9, ItemType.getItemStack(ItemType.CRACKER), "Cracker", Message.getShop_DetectiveShop_Cracker());

        // Slots 0 to 14 fit within the 18-slot menu, leaving three slots empty.
        iconjinro = new InventoryMenu(Message.getShop_WolfShop(), 18);

        iconjinro.setOption(0, ItemType.getItemStack(ItemType.STONE_SWORD), "Stone Sword", Message.getShop_WolfShop_StoneSword());

        iconjinro.setOption(1, ItemType.getItemStack(ItemType.TNT), "TNT", Message.getShop_WolfShop_TNT());

        iconjinro.setOption(2, ItemType.getItemStack(ItemType.COMPASS), "Compass", Message.getShop_WolfShop_Compass());

        iconjinro.setOption(3, ItemType.getItemStack(ItemType.BOW), "Bow", Message.getShop_WolfShop_Bow());

        iconjinro.setOption(4, ItemType.getItemStack(ItemType.SNOWBALL), "SnowBall", Message.getShop_WolfShop_SnowBall());

        iconjinro.setOption(5, ItemType.getItemStack(ItemType.FIRE), "Fire", Message.getShop_WolfShop_Fire());

        iconjinro.setOption(6, ItemType.getItemStack(ItemType.INSTANTSWORD), "Wolf Sword", Message.getShop_WolfShop_IronSword());

        iconjinro.setOption(7, ItemType.getItemStack(ItemType.SPEED_POTION), "Speed Potion", Message.getShop_WolfShop_SpeedPotion());

        iconjinro.setOption(8, ItemType.getItemStack(ItemType.TELEPORT_DIAMOND), "Teleport Diamond", Message.getShop_WolfShop_Diamond());

        iconjinro.setOption(9, ItemType.getItemStack(ItemType.ANALYZER_HOE), "Analyzer", Message.getShop_WolfShop_Analyze());

        iconjinro.setOption(10, ItemType.getItemStack(ItemType.CURSE_BIN), "Curse", Message.getShop_WolfShop_Curse());
        iconjinro.setOption(11, ItemType.getItemStack(ItemType.CREEPER), "Creeper", Message.getShop_WolfShop_Creeper());
        iconjinro.setOption(12, ItemType.getItemStack(ItemType.DUMMY), "Dummy",Message.getShop_WolfShop_Dummy());
        iconjinro.setOption(13, ItemType.getItemStack(ItemType.HEAL_POTION), "Heal Potion", Message.getShop_WolfShop_HealPotion());
        iconjinro.setOption(14, ItemType.getItemStack(ItemType.CRACKER), "Cracker", Message.getShop_WolfShop_Cracker());

        iconVillager = new InventoryMenu(Message.getShop_VillageShop(), 18);

        iconVillager.setOption(0, ItemType.getItemStack(ItemType.STONE_SWORD), "Stone Sword", Message.getShop_VillageShop_StoneSword());

        iconVillager.setOption(1, ItemType.getItemStack(ItemType.BOW), "Bow", Message.getShop_VillageShop_Bow());

        iconVillager.setOption(2, ItemType.getItemStack(ItemType.SPEED_POTION), "Speed Potion", Message.getShop_VillageShop_SpeedPotion());

        iconVillager.setOption(3, ItemType.getItemStack(ItemType.ANALYZER_HOE), "Analyzer", Message.getShop_VillageShop_Analyze());

        iconVillager.setOption(4, ItemType.getItemStack(ItemType.CURSE_BIN), "Curse", Message.getShop_VillageShop_Curse());

        iconVillager.setOption(5, ItemType.getItemStack(ItemType.MILK), "Milk", Message.getShop_VillageShop_Milk());

        iconVillager.setOption(6, ItemType.getItemStack(ItemType.HEAL_POTION), "Heal Potion", Message.getShop_VillageShop_HealPotion());

        iconVillager.setOption(7, ItemType.getItemStack(ItemType.CRACKER), "Cracker", Message.getShop_VillageShop_Cracker());
    }

    /**
     * Set by checkServerVersion. The value is compared as a number, so 1.161 sorts above 1.16, and
     * any value from 1.13 up counts as 1.13 or newer.
     */
    public void setServerVersion(double serverVersion){
        this.serverVersion = serverVersion;
    }

    public double getServerVersion() {
        return serverVersion;
    }

    public SidebarInfo getSidebarinfo(){
        return this.sidebarinfo;
    }

    public LanguageSystem getLanguageSystem(){
        return this.languageSystem;
    }
}
