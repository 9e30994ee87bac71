/*
 * Manages the plugin's language files. It copies the bundled Japanese and English YAML files into
 * a Language folder under the plugin's data folder. It then loads one chosen file and copies each
 * translated string into the static fields of Message. saveDefaultLanguage must run before
 * loadConfig, because only it sets the folder that loadConfig resolves file names against.
 * loadConfig places the jar's copy of the same file underneath the on-disk file as defaults, so
 * keys missing on disk can still resolve. Each string passes through Message.replaceChatColor
 * before it is stored, and a later loadConfig call overwrites every one of those shared fields.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.language;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Main;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the folder set by saveDefaultLanguage and the configuration from the latest loadConfig
 * call. Both methods and getConfig share state through these fields.
 */
public class LanguageSystem {
    /**
     * Set only by saveDefaultLanguage. Until then it is null, and new File(null, name) in
     * loadConfig resolves the name against the process working directory instead of the data
     * folder.
     */
    private File folder;
    /**
     * Source of the data folder and of the jar resources used by saveResource and getResource.
     */
    private Main plugin;
    /**
     * Stays null until the first loadConfig call. Each later call replaces it with a newly loaded
     * configuration instead of reloading this one.
     */
    private FileConfiguration config = null;

    /**
     * Only stores the plugin; no files are touched until saveDefaultLanguage is called.
     */
    public LanguageSystem(Main plugin){
        this.plugin = plugin;
    }

    /**
     * Makes sure both bundled language files exist on disk without overwriting ones already there.
     * Each copy is skipped when a file of that name is present, so edits made to japanese.yml or
     * english.yml survive restarts.
     */
    public void saveDefaultLanguage(){

        // Rebuilt on every call, and this is where the field gets its value. The path matches the
        // Language/ prefix of the jar resources, so the checks below and the files written by
        // saveResource point at the same place.
        folder = new File(plugin.getDataFolder(),"Language");

        // When the path does not exist, isDirectory is also false, so in practice this is just the
        // existence check. mkdirs also creates the data folder itself if it is missing, and its
        // boolean result is not checked.
        if(!folder.exists() && !folder.isDirectory()){
            folder.mkdirs();
        }

        // These File objects are used only for the existence checks. saveResource derives its own
        // target from the resource path under the data folder, which resolves to these same files.
        File jp = new File(folder,"japanese.yml");
        File en = new File(folder,"english.yml");

        if(!jp.exists()){
            // The false argument tells Bukkit not to replace an existing file. Because of the
            // exists check in front, the call is only made when there is nothing to replace.
            plugin.saveResource("Language/japanese.yml",false);
        }

        if(!en.exists()){
            // Same pattern as the Japanese file: copied from the jar only when absent from the
            // folder.
            plugin .saveResource("Language/english.yml",false);
        }

    }

    /**
     * Loads the language file named by file, such as "japanese.yml", from the Language folder and
     * publishes its strings into Message. The name must include the .yml extension, because it is
     * used unchanged both as the disk file name and to build the jar path "Language/" + file.
     */
    public void loadConfig(String file){

        // Resolved against the folder field, so saveDefaultLanguage has to have run first.
        File yml = new File(folder,file);
        // Fall back to the English language file when the requested one is missing
        if(!yml.exists()){
            // Writes the bundled English file only if it is not already on disk, then switches the
            // lookup to it. For example, asking for "french.yml" with no such file ends up reading
            // Language/english.yml.
            plugin.saveResource("Language/english.yml",false);
            yml = new File(folder,"english.yml");
        }

        // Bukkit's loader reads the file into a new in-memory configuration. This replaces the
        // previous one, so values from a language loaded earlier do not linger in config.
        config = YamlConfiguration.loadConfiguration(yml);

        // Looks up the bundled copy of the same name in the jar's Language folder. Only when one
        // is found are its values used as defaults for the loaded file.
        InputStream defConfigStream = plugin.getResource("Language/" + file);

        // The lookup uses the name that was asked for, not the fallback. After the English
        // substitution above, the defaults come from a bundled file with the original name if the
        // jar has one, and otherwise there are none.
        if (defConfigStream != null) {
            // Decoding as UTF-8 keeps non-ASCII text, such as the Japanese strings, intact
            // whatever the platform charset is. Defaults answer only for keys absent from the disk
            // file: if english.yml on disk lacks Message_FoxTimer but the bundled copy has it,
            // getString returns the bundled text.
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, StandardCharsets.UTF_8)));
        }

        // Every assignment below follows one pattern: read the string at a case-sensitive key,
        // pass it through replaceChatColor, and store it in a static Message field shared by the
        // rest of the plugin. These reads must come after setDefaults, or missing keys would not
        // get the bundled fallback. A key absent from both the disk file and the defaults makes
        // getString return null, and that null is what replaceChatColor receives.
        Message.message_Prefix = Message.replaceChatColor(config.getString("Message_Prefix"));
        Message.message_NotFoundRequiredPlugin = Message.replaceChatColor(config.getString("Message_NotFoundRequiredPlugin"));
        Message.message_ReloadConfig = Message.replaceChatColor(config.getString("Message_ReloadConfig"));
        Message.message_GameStart = Message.replaceChatColor(config.getString("Message_GameStart"));
        Message.message_GameStop = Message.replaceChatColor(config.getString("Message_GameStop"));
        Message.message_OnlyPlayer = Message.replaceChatColor(config.getString("Message_OnlyPlayer"));
        Message.message_CreativeAndSpectator = Message.replaceChatColor(config.getString("Message_CreativeAndSpectator"));
        Message.message_Shop_NotUse = Message.replaceChatColor(config.getString("Message_Shop_NotUse"));
        Message.message_Shop_CoinCount = Message.replaceChatColor(config.getString("Message_Shop_CoinCount"));
        Message.message_Shop_NotEnoughCoin = Message.replaceChatColor(config.getString("Message_Shop_NotEnoughCoin"));
        Message.message_Shop_DisableItem = Message.replaceChatColor(config.getString("Message_Shop_DisableItem"));
        Message.message_Shop_ArmorTime = Message.replaceChatColor(config.getString("Message_Shop_ArmorTime"));
        Message.message_Shop_AlreadyPurchased = Message.replaceChatColor(config.getString("Message_Shop_AlreadyPurchased"));
        Message.message_HealStationPlace = Message.replaceChatColor(config.getString("Message_HealStationPlace"));
        Message.message_HealStationCoolTime = Message.replaceChatColor(config.getString("Message_HealStationCoolTime"));
        Message.message_HealStationUse = Message.replaceChatColor(config.getString("Message_HealStationUse"));
        Message.message_DetectiveSword_Miss = Message.replaceChatColor(config.getString("Message_DetectiveSword_Miss"));
        Message.message_AntiExplosionUse = Message.replaceChatColor(config.getString("Message_AntiExplosionUse"));
        Message.message_CreeperPlace = Message.replaceChatColor(config.getString("Message_CreeperPlace"));
        Message.message_FoundWolf = Message.replaceChatColor(config.getString("Message_FoundWolf"));
        Message.message_NotFoundWolf = Message.replaceChatColor(config.getString("Message_NotFoundWolf"));
        Message.message_ShowHealth = Message.replaceChatColor(config.getString("Message_ShowHealth"));
        Message.message_BurnedPlayerName = Message.replaceChatColor(config.getString("Message_BurnedPlayerName"));
        Message.message_FireUse = Message.replaceChatColor(config.getString("Message_FireUse"));
        Message.message_CompassNotFound = Message.replaceChatColor(config.getString("Message_CompassNotFound"));
        Message.message_CompassLockon = Message.replaceChatColor(config.getString("Message_CompassLockon"));
        Message.message_TNTUse = Message.replaceChatColor(config.getString("Message_TNTUse"));
        Message.message_TeleportAlreadyUsed = Message.replaceChatColor(config.getString("Message_TeleportAlreadyUsed"));
        Message.message_TeleportUse = Message.replaceChatColor(config.getString("Message_TeleportUse"));
        Message.message_TeleportSet = Message.replaceChatColor(config.getString("Message_TeleportSet"));
        Message.message_DummyUse = Message.replaceChatColor(config.getString("Message_DummyUse"));
        Message.message_WolfSword_Miss = Message.replaceChatColor(config.getString("Message_WolfSword_Miss"));
        Message.message_QuickChatCoolTime = Message.replaceChatColor(config.getString("Message_QuickChatCoolTime"));
        Message.message_AnalyzeUse_Wolf = Message.replaceChatColor(config.getString("Message_AnalyzeUse_Wolf"));
        Message.message_AnalyzeUse_NotWolf = Message.replaceChatColor(config.getString("Message_AnalyzeUse_NotWolf"));
        Message.message_DetectiveHelmetUse = Message.replaceChatColor(config.getString("Message_DetectiveHelmetUse"));
        // These CO keys are separate from the ChatPrefix_CO and LogBook_CO keys further down,
        // which hold their own text for the same roles, so each set has to be filled in on its
        // own.
        Message.message_CO_Villager = Message.replaceChatColor(config.getString("Message_CO_Villager"));
        Message.message_CO_Detective = Message.replaceChatColor(config.getString("Message_CO_Detective"));
        Message.message_CO_Madman = Message.replaceChatColor(config.getString("Message_CO_Madman"));
        Message.message_CO_Wolf = Message.replaceChatColor(config.getString("Message_CO_Wolf"));
        Message.message_CO_Doctor = Message.replaceChatColor(config.getString("Message_CO_Doctor"));
        Message.message_CO_Fox = Message.replaceChatColor(config.getString("Message_CO_Fox"));
        Message.message_GiveCoin = Message.replaceChatColor(config.getString("Message_GiveCoin"));
        // A general start-error key followed by three more specific ones, each read under its own
        // key.
        Message.message_GameStartError = Message.replaceChatColor(config.getString("Message_GameStartError"));
        Message.message_GameStartError_Wolf = Message.replaceChatColor(config.getString("Message_GameStartError_Wolf"));
        Message.message_GameStartError_Fox = Message.replaceChatColor(config.getString("Message_GameStartError_Fox"));
        Message.message_GameStartError_Player = Message.replaceChatColor(config.getString("Message_GameStartError_Player"));
        // JobMessage and JobInfo come in matching sets of six roles. A new role needs a key in
        // each set in the language files and a matching line in each group here.
        Message.message_JobMessage_Wolf = Message.replaceChatColor(config.getString("Message_JobMessage_Wolf"));
        Message.message_JobMessage_Detective = Message.replaceChatColor(config.getString("Message_JobMessage_Detective"));
        Message.message_JobMessage_Doctor = Message.replaceChatColor(config.getString("Message_JobMessage_Doctor"));
        Message.message_JobMessage_Madman = Message.replaceChatColor(config.getString("Message_JobMessage_Madman"));
        Message.message_JobMessage_Fox = Message.replaceChatColor(config.getString("Message_JobMessage_Fox"));
        Message.message_JobMessage_Villager = Message.replaceChatColor(config.getString("Message_JobMessage_Villager"));
        Message.message_JobInfo_Wolf = Message.replaceChatColor(config.getString("Message_JobInfo_Wolf"));
        Message.message_JobInfo_Detective = Message.replaceChatColor(config.getString("Message_JobInfo_Detective"));
        Message.message_JobInfo_Doctor = Message.replaceChatColor(config.getString("Message_JobInfo_Doctor"));
        Message.message_JobInfo_Madman = Message.replaceChatColor(config.getString("Message_JobInfo_Madman"));
        Message.message_JobInfo_Fox = Message.replaceChatColor(config.getString("Message_JobInfo_Fox"));
        Message.message_JobInfo_Villager = Message.replaceChatColor(config.getString("Message_JobInfo_Villager"));
        Message.message_WolfList = Message.replaceChatColor(config.getString("Message_WolfList"));
        Message.message_MadmanList = Message.replaceChatColor(config.getString("Message_MadmanList"));
        Message.message_Start_PlayerCount = Message.replaceChatColor(config.getString("Message_Start_PlayerCount"));
        Message.message_Start_JobList = Message.replaceChatColor(config.getString("Message_Start_JobList"));
        Message.message_PreTimeEnd = Message.replaceChatColor(config.getString("Message_PreTimeEnd"));
        Message.message_FoxFound = Message.replaceChatColor(config.getString("Message_FoxFound"));
        Message.message_FoxTimer = Message.replaceChatColor(config.getString("Message_FoxTimer"));
        // Six end-of-game outcomes each have their own key, plus one for the role list. The
        // TitleMessage_Reason keys further down are read separately and are not shared with these.
        Message.message_GameEnd_TimeOver = Message.replaceChatColor(config.getString("Message_GameEnd_TimeOver"));
        Message.message_GameEnd_VillageAndFoxDeath = Message.replaceChatColor(config.getString("Message_GameEnd_VillageAndFoxDeath"));
        Message.message_GameEnd_VillageDeath = Message.replaceChatColor(config.getString("Message_GameEnd_VillageDeath"));
        Message.message_GameEnd_VillageDeathFoxWin = Message.replaceChatColor(config.getString("Message_GameEnd_VillageDeathFoxWin"));
        Message.message_GameEnd_WolfAndFoxDeath = Message.replaceChatColor(config.getString("Message_GameEnd_WolfAndFoxDeath"));
        Message.message_GameEnd_WolfDeath = Message.replaceChatColor(config.getString("Message_GameEnd_WolfDeath"));
        Message.message_GameEnd_WolfDeathFoxWin = Message.replaceChatColor(config.getString("Message_GameEnd_WolfDeathFoxWin"));
        Message.message_GameEnd_JobList = Message.replaceChatColor(config.getString("Message_GameEnd_JobList"));
        Message.message_JoinMessage_Admin = Message.replaceChatColor(config.getString("Message_JoinMessage_Admin"));
        Message.message_JoinMessage_Wait = Message.replaceChatColor(config.getString("Message_JoinMessage_Wait"));
        Message.message_JoinMessage_PreGaming = Message.replaceChatColor(config.getString("Message_JoinMessage_PreGaming"));
        Message.message_JoinMessage_Watching = Message.replaceChatColor(config.getString("Message_JoinMessage_Watching"));
        Message.message_Wolf_FF = Message.replaceChatColor(config.getString("Message_Wolf_FF"));
        Message.message_DeathMessage = Message.replaceChatColor(config.getString("Message_DeathMessage"));
        Message.message_FoundDeadbody = Message.replaceChatColor(config.getString("Message_FoundDeadbody"));
        Message.message_AlreadyFoundDeadbody = Message.replaceChatColor(config.getString("Message_AlreadyFoundDeadbody"));
        Message.message_Spectate = Message.replaceChatColor(config.getString("Message_Spectate"));
        Message.message_QuickChatHistory = Message.replaceChatColor(config.getString("Message_QuickChatHistory"));

        // Detective shop labels. In each shop group the first key names the shop itself and the
        // rest name its items.
        Message.shop_DetectiveShop = Message.replaceChatColor(config.getString("Shop_DetectiveShop"));
        Message.shop_DetectiveShop_IronSword = Message.replaceChatColor(config.getString("Shop_DetectiveShop_IronSword"));
        Message.shop_DetectiveShop_StoneSword = Message.replaceChatColor(config.getString("Shop_DetectiveShop_StoneSword"));
        Message.shop_DetectiveShop_Helmet = Message.replaceChatColor(config.getString("Shop_DetectiveShop_Helmet"));
        Message.shop_DetectiveShop_HealStation = Message.replaceChatColor(config.getString("Shop_DetectiveShop_HealStation"));
        Message.shop_DetectiveShop_Bow = Message.replaceChatColor(config.getString("Shop_DetectiveShop_Bow"));
        Message.shop_DetectiveShop_SpeedPotion = Message.replaceChatColor(config.getString("Shop_DetectiveShop_SpeedPotion"));
        Message.shop_DetectiveShop_Seeds = Message.replaceChatColor(config.getString("Shop_DetectiveShop_Seeds"));
        Message.shop_DetectiveShop_AntiExplosion = Message.replaceChatColor(config.getString("Shop_DetectiveShop_AntiExplosion"));
        Message.shop_DetectiveShop_HealPotion = Message.replaceChatColor(config.getString("Shop_DetectiveShop_HealPotion"));
        Message.shop_DetectiveShop_Cracker = Message.replaceChatColor(config.getString("Shop_DetectiveShop_Cracker"));

        // Wolf shop labels, read in the same shop-then-items order as the detective group.
        Message.shop_WolfShop = Message.replaceChatColor(config.getString("Shop_WolfShop"));
        Message.shop_WolfShop_StoneSword = Message.replaceChatColor(config.getString("Shop_WolfShop_StoneSword"));
        Message.shop_WolfShop_TNT = Message.replaceChatColor(config.getString("Shop_WolfShop_TNT"));
        Message.shop_WolfShop_Compass = Message.replaceChatColor(config.getString("Shop_WolfShop_Compass"));
        Message.shop_WolfShop_Bow = Message.replaceChatColor(config.getString("Shop_WolfShop_Bow"));
        Message.shop_WolfShop_SnowBall = Message.replaceChatColor(config.getString("Shop_WolfShop_SnowBall"));
        Message.shop_WolfShop_Fire = Message.replaceChatColor(config.getString("Shop_WolfShop_Fire"));
        Message.shop_WolfShop_IronSword = Message.replaceChatColor(config.getString("Shop_WolfShop_IronSword"));
        Message.shop_WolfShop_SpeedPotion = Message.replaceChatColor(config.getString("Shop_WolfShop_SpeedPotion"));
        // The field and key names differ here: the field is shop_WolfShop_Diamond, but the YAML
        // key is Shop_WolfShop_TeleportDiamond. Renaming either side must keep the key in the
        // language files in step.
        Message.shop_WolfShop_Diamond = Message.replaceChatColor(config.getString("Shop_WolfShop_TeleportDiamond"));
        Message.shop_WolfShop_Analyze = Message.replaceChatColor(config.getString("Shop_WolfShop_Analyze"));
        Message.shop_WolfShop_Curse = Message.replaceChatColor(config.getString("Shop_WolfShop_Curse"));
        Message.shop_WolfShop_Creeper = Message.replaceChatColor(config.getString("Shop_WolfShop_Creeper"));
        Message.shop_WolfShop_Dummy = Message.replaceChatColor(config.getString("Shop_WolfShop_Dummy"));
        Message.shop_WolfShop_HealPotion = Message.replaceChatColor(config.getString("Shop_WolfShop_HealPotion"));
        Message.shop_WolfShop_Cracker = Message.replaceChatColor(config.getString("Shop_WolfShop_Cracker"));

        // Village shop labels. Among the keys read in this method, Milk appears only in this shop.
        Message.shop_VillageShop = Message.replaceChatColor(config.getString("Shop_VillageShop"));
        Message.shop_VillageShop_StoneSword = Message.replaceChatColor(config.getString("Shop_VillageShop_StoneSword"));
        Message.shop_VillageShop_Bow = Message.replaceChatColor(config.getString("Shop_VillageShop_Bow"));
        Message.shop_VillageShop_SpeedPotion = Message.replaceChatColor(config.getString("Shop_VillageShop_SpeedPotion"));
        Message.shop_VillageShop_Analyze = Message.replaceChatColor(config.getString("Shop_VillageShop_Analyze"));
        Message.shop_VillageShop_Curse = Message.replaceChatColor(config.getString("Shop_VillageShop_Curse"));
        Message.shop_VillageShop_Milk = Message.replaceChatColor(config.getString("Shop_VillageShop_Milk"));
        Message.shop_VillageShop_HealPotion = Message.replaceChatColor(config.getString("Shop_VillageShop_HealPotion"));
        Message.shop_VillageShop_Cracker = Message.replaceChatColor(config.getString("Shop_VillageShop_Cracker"));

        // Besides one prefix per role, the chat prefixes include a CO_None entry and a separate
        // Confirm_Detective entry.
        Message.chatPrefix_Spectator = Message.replaceChatColor(config.getString("ChatPrefix_Spectator"));
        Message.chatPrefix_CO_None = Message.replaceChatColor(config.getString("ChatPrefix_CO_None"));
        Message.chatPrefix_CO_Villager = Message.replaceChatColor(config.getString("ChatPrefix_CO_Villager"));
        Message.chatPrefix_CO_Detective = Message.replaceChatColor(config.getString("ChatPrefix_CO_Detective"));
        Message.chatPrefix_Confirm_Detective = Message.replaceChatColor(config.getString("ChatPrefix_Confirm_Detective"));
        Message.chatPrefix_CO_Madman = Message.replaceChatColor(config.getString("ChatPrefix_CO_Madman"));
        Message.chatPrefix_CO_Wolf = Message.replaceChatColor(config.getString("ChatPrefix_CO_Wolf"));
        Message.chatPrefix_CO_Doctor = Message.replaceChatColor(config.getString("ChatPrefix_CO_Doctor"));
        Message.chatPrefix_CO_Fox = Message.replaceChatColor(config.getString("ChatPrefix_CO_Fox"));

        // Log book strings: two role entries, one CO entry per role, and start, role-list and
        // dead-body entries.
        Message.logBook_Detective = Message.replaceChatColor(config.getString("LogBook_Detective"));
        Message.logBook_Fox = Message.replaceChatColor(config.getString("LogBook_Fox"));
        Message.logBook_CO_Villager = Message.replaceChatColor(config.getString("LogBook_CO_Villager"));
        Message.logBook_CO_Detective = Message.replaceChatColor(config.getString("LogBook_CO_Detective"));
        Message.logBook_CO_Madman = Message.replaceChatColor(config.getString("LogBook_CO_Madman"));
        Message.logBook_CO_Wolf = Message.replaceChatColor(config.getString("LogBook_CO_Wolf"));
        Message.logBook_CO_Doctor = Message.replaceChatColor(config.getString("LogBook_CO_Doctor"));
        Message.logBook_CO_Fox = Message.replaceChatColor(config.getString("LogBook_CO_Fox"));
        Message.logBook_Start = Message.replaceChatColor(config.getString("LogBook_Start"));
        Message.logBook_JobList = Message.replaceChatColor(config.getString("LogBook_JobList"));
        Message.logBook_FoundDeadbody = Message.replaceChatColor(config.getString("LogBook_FoundDeadbody"));

        // Four quick chat phrases, read as plain strings like every other key.
        Message.quickChat_Together = Message.replaceChatColor(config.getString("QuickChat_Together"));
        Message.quickChat_Villager = Message.replaceChatColor(config.getString("QuickChat_Villager"));
        Message.quickChat_Suspicious = Message.replaceChatColor(config.getString("QuickChat_Suspicious"));
        Message.quickChat_Wolf = Message.replaceChatColor(config.getString("QuickChat_Wolf"));

        // Sidebar text covers the title, four status labels, two waiting messages, and the time,
        // role, player-count and coin lines.
        Message.sideBar_Title = Message.replaceChatColor(config.getString("SideBar_Title"));
        Message.sideBar_Status_Wait = Message.replaceChatColor(config.getString("SideBar_Status_Wait"));
        Message.sideBar_Status_PreGaming = Message.replaceChatColor(config.getString("SideBar_Status_PreGaming"));
        Message.sideBar_Status_Gaming = Message.replaceChatColor(config.getString("SideBar_Status_Gaming"));
        Message.sideBar_Status_Finish = Message.replaceChatColor(config.getString("SideBar_Status_Finish"));
        Message.sideBar_Message_Wait = Message.replaceChatColor(config.getString("SideBar_Message_Wait"));
        // The key spells Pregaming with a lower-case g, unlike SideBar_Status_PreGaming above.
        // Bukkit paths are case-sensitive, so the YAML must use exactly this spelling.
        Message.sideBar_Message_Pregaming = Message.replaceChatColor(config.getString("SideBar_Message_Pregaming"));
        Message.sideBar_VillagerKnownTime = Message.replaceChatColor(config.getString("SideBar_VillagerKnownTime"));
        Message.sideBar_RealTime = Message.replaceChatColor(config.getString("SideBar_RealTime"));
        Message.sideBar_Job = Message.replaceChatColor(config.getString("SideBar_Job"));
        Message.sideBar_VillagerKnownRestPlayers = Message.replaceChatColor(config.getString("SideBar_VillagerKnownRestPlayers"));
        Message.sideBar_RealRestPlayers = Message.replaceChatColor(config.getString("SideBar_RealRestPlayers"));
        Message.sideBar_CoinAmount = Message.replaceChatColor(config.getString("SideBar_CoinAmount"));
        Message.sideBar_InfiniteTimeMode = Message.replaceChatColor(config.getString("SideBar_InfiniteTimeMode"));


        // Labels for the dead-body sign: header, name, role, death time and reason.
        Message.sign_Deadbody = Message.replaceChatColor(config.getString("Sign_Deadbody"));
        Message.sign_Name = Message.replaceChatColor(config.getString("Sign_Name"));
        Message.sign_Job = Message.replaceChatColor(config.getString("Sign_Job"));
        Message.sign_DeathTime = Message.replaceChatColor(config.getString("Sign_DeathTime"));
        Message.sign_Reason = Message.replaceChatColor(config.getString("Sign_Reason"));

        // Three winner titles followed by five reason lines, each with its own key.
        Message.titleMessage_Win_Villager = Message.replaceChatColor(config.getString("TitleMessage_Win_Villager"));
        Message.titleMessage_Win_Wolf = Message.replaceChatColor(config.getString("TitleMessage_Win_Wolf"));
        Message.titleMessage_Win_Fox = Message.replaceChatColor(config.getString("TitleMessage_Win_Fox"));
        Message.titleMessage_Reason_TimeOver = Message.replaceChatColor(config.getString("TitleMessage_Reason_TimeOver"));
        Message.titleMessage_Reason_VillagerDeath = Message.replaceChatColor(config.getString("TitleMessage_Reason_VillagerDeath"));
        Message.titleMessage_Reason_FoxWinVillagerDeath = Message.replaceChatColor(config.getString("TitleMessage_Reason_FoxWinVillagerDeath"));
        Message.titleMessage_Reason_WolfDeath = Message.replaceChatColor(config.getString("TitleMessage_Reason_WolfDeath"));
        Message.titleMessage_Reason_FoxWinWolfDeath = Message.replaceChatColor(config.getString("TitleMessage_Reason_FoxWinWolfDeath"));

        // Display names for the six roles, plus two entries, Watching and None, that are not among
        // the roles listed above.
        Message.jobName_Villager = Message.replaceChatColor(config.getString("JobName_Villager"));
        Message.jobName_Detective = Message.replaceChatColor(config.getString("JobName_Detective"));
        Message.jobName_Wolf = Message.replaceChatColor(config.getString("JobName_Wolf"));
        Message.jobName_Doctor = Message.replaceChatColor(config.getString("JobName_Doctor"));
        Message.jobName_Madman = Message.replaceChatColor(config.getString("JobName_Madman"));
        Message.jobName_Fox = Message.replaceChatColor(config.getString("JobName_Fox"));
        Message.jobName_Watching = Message.replaceChatColor(config.getString("JobName_Watching"));
        Message.jobName_None = Message.replaceChatColor(config.getString("JobName_None"));
    }

    /**
     * Returns the configuration from the latest loadConfig call, or null if none has run yet. When
     * a bundled copy was found, the result carries it as defaults, so callers reading extra keys
     * get the same fallback.
     */
    public FileConfiguration getConfig(){
        if(config == null){
            return null;
        }
        return config;
    }
}
