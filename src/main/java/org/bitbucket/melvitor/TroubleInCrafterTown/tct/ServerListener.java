/*
 * Runs the game's rules as a Bukkit listener: it stops non-creative players from changing the
 * world, filters player damage by role, and turns deaths and quits into dead-body signs. Death and
 * quit events both lead to processDeath, which runs its work one delay later, builds a DNASample,
 * marks the player as watching and calls endCheck. endCheck decides whether a side has been wiped
 * out, then broadcasts the result, runs configured console commands for winners and losers and
 * finishes the running task. Right-clicking a body sign marks it found and shows the stored
 * DNASample. Shared state lives in static GameRunnable fields and the manager it returns; most
 * handlers return early when shoudEventNotBeHandled is true.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.BookUtil;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.BukkitPlayerUtil;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.util.TitleManager;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class ServerListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // Every join resets the player to survival, so the creative-mode exemptions in the drop,
        // bucket, break and craft handlers only cover players switched to creative after joining.
        p.setGameMode(GameMode.SURVIVAL);
        // The returned TTTPlayer is discarded here; the lookup happens before the sidebar update
        // for this player.
        TTTPlayer.getTTTPlayer(p);

        Main.plugin.getSidebarinfo().updateaSidebar(p);
        p.sendMessage(Message.getMessage_Prefix() + ChatColor.LIGHT_PURPLE + "=-=-Trouble in Crafter Town v"
                + Main.plugin.getDescription().getVersion() + "-=-=");
        p.sendMessage(Message.getMessage_Prefix() + ChatColor.RED + "   by Alex Sample & Jordan Example");
        // Behaviour depends on the game state: WAIT leaves the player in place and shows a
        // permission-dependent hint; PREP teleports to the start location; any other state also
        // teleports but turns the newcomer into a watcher.
        if (GameRunnable.state == GameState.WAIT) {
            p.sendMessage(Message.getMessage_Prefix() + ChatColor.GRAY + "GameState >>> Waiting");
            if (p.hasPermission("TroubleInCrafterTown.GM")) {
                p.sendMessage(Message.getMessage_Prefix() + Message.getMessage_JoinMessage_Admin());
            } else {
                p.sendMessage(Message.getMessage_Prefix() + Message.getMessage_JoinMessage_Wait());
            }
        } else if (GameRunnable.state == GameState.PREP) {
            p.teleport(GameRunnable.getManager().getStartlocation());
            p.sendMessage(Message.getMessage_Prefix() + ChatColor.GRAY + "GameState >>> PreGaming");
            p.sendMessage(Message.getMessage_Prefix() + Message.getMessage_JoinMessage_PreGaming());
        } else {
            p.teleport(GameRunnable.getManager().getStartlocation());
            p.sendMessage(Message.getMessage_Prefix() + ChatColor.GRAY + "GameState >>> Gaming");
            p.sendMessage(Message.getMessage_Prefix() + Message.getMessage_JoinMessage_Watching());
            // An empty join message keeps a mid-game arrival from being announced to everyone.
            e.setJoinMessage("");
            TTTPlayer.getTTTPlayer(p).setWatching(true);
        }
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent e) {
        Player p = e.getPlayer();
        // Only creative-mode players may drop items, in every game state, because this handler
        // does not check shoudEventNotBeHandled.
        if (p.getGameMode() != GameMode.CREATIVE) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        // Cancels firework damage to players. Other entity-on-entity damage still reaches
        // onEntityDamagedEntity, which listens to the same event.
        if (e.getDamager() instanceof Firework && e.getEntity() instanceof Player) {
            e.setCancelled(true);
        }
    }

    /**
     * Returns true once the game has ended. The villager side (villager, doctor, detective) is
     * checked first. If all three counts are 0, wolves and madmen win, unless a fox is still
     * counted, in which case the fox wins. Only then is the wolf side (wolf, madman) checked the
     * same way. Example: villager 0, doctor 0, detective 0, fox 1 leads to the fox-win branch;
     * villager 2, wolf 0, madman 0, fox 0 leads to a villager win. Any other mix returns false. If
     * both sides are 0, the first branch wins because it is checked first.
     */
    public boolean endCheck() {
        // Villager side wiped out
        if (TTTPlayer.getCount(PlayerType.VILLAGER) == 0 && TTTPlayer.getCount(PlayerType.DOCTOR) == 0 && TTTPlayer.getCount(PlayerType.DETECTIVE) == 0) {
            // No fox left alive
            if (TTTPlayer.getCount(PlayerType.FOX) == 0) {
                // isAcitveFox only picks which end message is sent; the winner is the same in both
                // cases.
                if (GameRunnable.getManager().isAcitveFox()) {
                    Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameEnd_VillageAndFoxDeath());
                } else {
                    Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameEnd_VillageDeath());
                }
                GameRunnable.getManager().showJobList();

                TitleManager.displayFullTitleAll(Message.getTitleMessage_Win_Wolf(), Message.getTitleMessage_Reason_VillagerDeath(), 20, 100, 20);

                // Rewards are chosen by name membership in the manager's role lists. An online
                // player found in none of the lists, such as someone who joined as a watcher, gets
                // no commands. Each configured command has "<player>" replaced with the name and
                // runs as the console. Here the fox list counts among the losers.
                for (Player pl : Bukkit.getOnlinePlayers()) {
                    if (GameRunnable.getManager().getVillagerList().contains(pl.getName())
                            || GameRunnable.getManager().getDetectiveList().contains(pl.getName())
                            || GameRunnable.getManager().getDoctorList().contains(pl.getName())
                            || GameRunnable.getManager().getFoxList().contains(pl.getName())) {
                        for (String command : Config.getConsoleCommandToLoser()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("<player>", pl.getName()));
                        }
                    }

                    if (GameRunnable.getManager().getWolfList().contains(pl.getName()) || GameRunnable.getManager().getMadmanList().contains(pl.getName())) {
                        for (String command : Config.getConsoleCommandToWinner()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("<player>", pl.getName()));
                        }
                    }
                }

                // The task can be null, so onFinish is only called when one exists.
                if (GameRunnable.task != null) {
                    GameRunnable.task.onFinish();
                }

                // The howl is scheduled with a 10L delay instead of being played at once.
                Main.getScheduler().runTaskLater(new Runnable() {
                    @Override
                    public void run() {
                        BukkitPlayerUtil.PlaySoundAll(Sound.ENTITY_WOLF_HOWL);
                    }
                }, 10L);
                return true;
            } else {
                // A surviving fox takes the win alone. Only fox-list members get winner commands,
                // and every other listed role gets loser commands.
                Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameEnd_VillageDeathFoxWin());
                TitleManager.displayFullTitleAll(Message.getTitleMessage_Win_Fox(), Message.getTitleMessage_Reason_FoxWinVillagerDeath(), 20, 100, 20);
                GameRunnable.getManager().showJobList();
                // Same name-based reward loop as above, with the fox list as the only winners.
                for (Player pl : Bukkit.getOnlinePlayers()) {
                    if (GameRunnable.getManager().getFoxList().contains(pl.getName())) {
                        for (String command : Config.getConsoleCommandToWinner()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("<player>", pl.getName()));
                        }
                    }

                    if (GameRunnable.getManager().getVillagerList().contains(pl.getName())
                            || GameRunnable.getManager().getDetectiveList().contains(pl.getName())
                            || GameRunnable.getManager().getDoctorList().contains(pl.getName())
                            || GameRunnable.getManager().getWolfList().contains(pl.getName())
                            || GameRunnable.getManager().getMadmanList().contains(pl.getName())) {
                        for (String command : Config.getConsoleCommandToLoser()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("<player>", pl.getName()));
                        }
                    }
                }
                if (GameRunnable.task != null) {
                    GameRunnable.task.onFinish();
                }
                Main.getScheduler().runTaskLater(new Runnable() {
                    @Override
                    public void run() {
                        BukkitPlayerUtil.PlaySoundAll(Sound.AMBIENT_CAVE);
                    }
                }, 10L);
                return true;
            }
        } else if (TTTPlayer.getCount(PlayerType.WOLF) == 0 && TTTPlayer.getCount(PlayerType.MADMAN) == 0) {
            // No fox left alive
            if (TTTPlayer.getCount(PlayerType.FOX) == 0) {
                if (GameRunnable.getManager().isAcitveFox()) {
                    Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameEnd_WolfAndFoxDeath());
                } else {
                    Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameEnd_WolfDeath());
                }
                TitleManager.displayFullTitleAll(Message.getTitleMessage_Win_Villager(), Message.getTitleMessage_Reason_WolfDeath(), 20, 100, 20);
                GameRunnable.getManager().showJobList();

                // Villagers, detectives and doctors are winners here; wolves, madmen and foxes are
                // losers.
                for (Player pl : Bukkit.getOnlinePlayers()) {
                    if (GameRunnable.getManager().getVillagerList().contains(pl.getName()) || GameRunnable.getManager().getDetectiveList().contains(pl.getName()) || GameRunnable.getManager().getDoctorList().contains(pl.getName())) {
                        for (String command : Config.getConsoleCommandToWinner()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("<player>", pl.getName()));
                        }
                    }

                    if (GameRunnable.getManager().getWolfList().contains(pl.getName()) || GameRunnable.getManager().getMadmanList().contains(pl.getName()) || GameRunnable.getManager().getFoxList().contains(pl.getName())) {
                        for (String command : Config.getConsoleCommandToLoser()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("<player>", pl.getName()));
                        }
                    }
                }

                if (GameRunnable.task != null) {
                    GameRunnable.task.onFinish();
                }

                Main.getScheduler().runTaskLater(new Runnable() {
                    @Override
                    public void run() {
                        String sound;
                        // The sound is looked up by name at run time because the firework launch
                        // sound constant was renamed in Bukkit 1.13. Sound.valueOf throws
                        // IllegalArgumentException if the chosen name does not exist on the
                        // running server.
                        double version = Main.plugin.getServerVersion();
                        if (version >= 1.13) {
                            sound = "ENTITY_FIREWORK_ROCKET_LAUNCH";
                        } else {
                            sound = "ENTITY_FIREWORK_LAUNCH";
                        }
                        BukkitPlayerUtil.PlaySoundAll(Sound.valueOf(sound));
                    }
                }, 10L);

                return true;
            } else {
                // Mirror of the fox win above, reached when the wolf side is gone but a fox
                // remains.
                Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_GameEnd_WolfDeathFoxWin());
                TitleManager.displayFullTitleAll(Message.getTitleMessage_Win_Fox(), Message.getTitleMessage_Reason_FoxWinWolfDeath(), 20, 100, 20);
                GameRunnable.getManager().showJobList();
                for (Player pl : Bukkit.getOnlinePlayers()) {
                    if (GameRunnable.getManager().getFoxList().contains(pl.getName())) {
                        for (String command : Config.getConsoleCommandToWinner()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("<player>", pl.getName()));
                        }
                    }

                    if (GameRunnable.getManager().getVillagerList().contains(pl.getName())
                            || GameRunnable.getManager().getDetectiveList().contains(pl.getName())
                            || GameRunnable.getManager().getDoctorList().contains(pl.getName())
                            || GameRunnable.getManager().getWolfList().contains(pl.getName())
                            || GameRunnable.getManager().getMadmanList().contains(pl.getName())) {
                        for (String command : Config.getConsoleCommandToLoser()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("<player>", pl.getName()));
                        }
                    }
                }
                if (GameRunnable.task != null) {
                    GameRunnable.task.onFinish();
                }
                Main.getScheduler().runTaskLater(new Runnable() {
                    @Override
                    public void run() {
                        BukkitPlayerUtil.PlaySoundAll(Sound.AMBIENT_CAVE);
                    }
                }, 10L);
                return true;
            }
        }

        // Both sides still have members, so the caller goes on to place a body sign.
        return false;
    }

    @EventHandler
    public void onEntityDamagedEntity(EntityDamageByEntityEvent e) {
        if (GameRunnable.shoudEventNotBeHandled()) {
            return;
        }

        // The no-PvP cancel does not return. Later steps never un-cancel the event, but the
        // fox-timer reset below still runs for a hit that was cancelled.
        if (GameRunnable.getManager().isNoPvP()) {
            e.setCancelled(true);
        }

        if (e.getDamager() instanceof Player) {
            Player damager = (Player) e.getDamager();
            // An attacker under invisibility cannot deal direct damage.
            if (damager.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
                e.setCancelled(true);
            }
        }

        // Melee damage between players
        if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
            Player damager = (Player) e.getDamager();
            Player player = (Player) e.getEntity();

            ItemStack im = damager.getInventory().getItemInMainHand();
            String wood;
            double version = Main.plugin.getServerVersion();
            // Material.getMaterial returns null for an unknown name; the comparison below then
            // never matches and the hoe check just fails for that tier.
            if (version >= 1.13) {
                wood = "WOODEN_HOE";
            } else {
                wood = "WOOD_HOE";
            }

            // A fox hitting someone with anything but a hoe resets the fox timer
            if (im.getType() != Material.getMaterial(wood) && im.getType() != Material.STONE_HOE
                    && im.getType() != Material.IRON_HOE && im.getType() != Material.DIAMOND_HOE) {
                if (TTTPlayer.getTTTPlayer(damager).getPlayerType() == PlayerType.FOX) {
                    if (damager != player && GameRunnable.getManager().getFoxTime() != -1) {
                        GameRunnable.getManager().setFoxTime(Config.getFox_FoxTimer());
                    }
                }
            }
            // Wolves cannot damage each other
            if (TTTPlayer.areWolfs(TTTPlayer.getTTTPlayer(player), TTTPlayer.getTTTPlayer(damager))) {
                e.setCancelled(true);
                damager.sendMessage(Message.getMessage_Prefix() + Message.getMessage_Wolf_FF());
            }
        }
        // Arrows get the same rules, applied to the shooter. There is no hoe exemption, so every
        // arrow a fox lands on another player restarts the timer. Arrows not shot by a player, or
        // that hit a non-player, are ignored.
        if (e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();
            if (arrow.getShooter() instanceof Player && e.getEntity() instanceof Player) {
                Player damager = (Player) arrow.getShooter();
                Player player = (Player) e.getEntity();
                // A fox shooting someone resets the fox timer
                if (TTTPlayer.getTTTPlayer(damager).getPlayerType() == PlayerType.FOX) {
                    if (damager != player && GameRunnable.getManager().getFoxTime() != -1) {
                        GameRunnable.getManager().setFoxTime(Config.getFox_FoxTimer());
                    }
                }
                // Wolves cannot damage each other
                if (TTTPlayer.areWolfs(TTTPlayer.getTTTPlayer(player), TTTPlayer.getTTTPlayer(damager))) {
                    e.setCancelled(true);
                    damager.sendMessage(Message.getMessage_Prefix() + Message.getMessage_Wolf_FF());
                }
                if (damager.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerBucketFill(PlayerBucketFillEvent e) {
        // Filling buckets is limited to creative mode.
        if (e.getPlayer().getGameMode() != GameMode.CREATIVE) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        // Breaking blocks is limited to creative mode.
        if (p.getGameMode() != GameMode.CREATIVE) {
            e.setCancelled(true);
        }
    }

    /**
     * HIGHEST priority runs this after lower-priority listeners, so its cancel is the one that
     * holds for them.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
        if (GameRunnable.shoudEventNotBeHandled()) {
            return;
        }

        // Non-operators lose /me and /tell while a game is being handled. The test is a
        // case-sensitive prefix match, so "/tellraw" is caught as well.
        if (!e.getPlayer().isOp() && (e.getMessage().startsWith("/me") || e.getMessage().startsWith("/tell"))) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        if (GameRunnable.shoudEventNotBeHandled()) {
            return;
        }

        Player target = e.getEntity();
        Player killer = target.getKiller();
        TTTPlayer tplayer = TTTPlayer.getTTTPlayer(target);

        // A dead fox stops the fox timer
        if (tplayer.getPlayerType() == PlayerType.FOX) {
            // -1 is the stopped-timer value that both fox-timer resets in the damage handler check
            // before restarting it.
            GameRunnable.getManager().setFoxTime(-1);
        }

        // Default weapon
        String sword;
        // A wooden sword is the default weapon. Its material name depends on the version because
        // it changed in 1.13.
        double version = Main.plugin.getServerVersion();
        if (version >= 1.13) {
            sword = "WOODEN_SWORD";
        } else {
            sword = "WOOD_SWORD";
        }
        Material weapon = Material.getMaterial(sword);

        // With a killer, the weapon comes from the item in the killer's main hand when the victim
        // dies, not from the item that dealt the hit. A bow or a stone, iron or diamond sword is
        // kept; anything else is recorded as the wooden sword.
        if (killer != null) {
            // A fox heals on kill, capped at max health
            if (TTTPlayer.getTTTPlayer(killer).getPlayerType() == PlayerType.FOX) {
                AttributeInstance hp = killer.getAttribute(Attribute.GENERIC_MAX_HEALTH);
                // A fox killer heals by Config.getFox_KillBonusHeal(), capped at the base max
                // health. Example: base 20, health 15, bonus 8 gives 23 > 20, so 20. Health 10
                // with bonus 8 gives 18.
                if ((killer.getHealth() + Config.getFox_KillBonusHeal()) > hp.getBaseValue()) {
                    killer.setHealth(hp.getBaseValue());
                } else {
                    killer.setHealth(killer.getHealth() + Config.getFox_KillBonusHeal());
                }
            }

            // The victim is told who killed them; getKiller() here returns the same player as
            // killer.
            tplayer.getPlayer().sendMessage(Message.getMessage_Prefix() + Message.getMessage_DeathMessage().replaceAll("<killer>", tplayer.getPlayer().getKiller().getName()));
            TTTPlayer kill = TTTPlayer.getTTTPlayer(tplayer.getPlayer().getKiller());
            if (kill != null) {
                // The kill log is keyed by the victim's Player, so a later put for the same player
                // replaces the earlier entry. The killer's readable role name is added in green.
                GameRunnable.getManager().getKillLog().put(tplayer.getPlayer(),
                        Message.getMessage_DeathMessage().replaceAll("<killer>", tplayer.getPlayer().getKiller().getName())
                                + ChatColor.GREEN + " (" + PlayerType.getReadableName(kill.getPlayerType()) + ")");
            }

            if (killer.getInventory().getItemInMainHand().getType() == Material.BOW) {
                weapon = Material.BOW;
            } else if (killer.getInventory().getItemInMainHand().getType() == Material.STONE_SWORD) {
                weapon = Material.STONE_SWORD;
            } else if (killer.getInventory().getItemInMainHand().getType() == Material.IRON_SWORD) {
                weapon = Material.IRON_SWORD;
            } else if (killer.getInventory().getItemInMainHand().getType() == Material.DIAMOND_SWORD) {
                weapon = Material.DIAMOND_SWORD;
            } else {
                weapon = Material.getMaterial(sword);
            }
        } else if (e.getEntity().getLastDamageCause() != null) {
            if (e.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
                tplayer.getPlayer().sendMessage(Message.getMessage_Prefix() + Message.getMessage_DeathMessage().replaceAll("<killer>", "TNT"));
                GameRunnable.getManager().getKillLog().put(tplayer.getPlayer(),
                        Message.getMessage_DeathMessage().replaceAll("<killer>", "TNT")
                                + ChatColor.GREEN + " (" + PlayerType.getReadableName(PlayerType.WOLF) + ")");
                weapon = Material.TNT;
            }
            if (e.getEntity().getLastDamageCause().getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) {
                tplayer.getPlayer().sendMessage(Message.getMessage_Prefix() + Message.getMessage_DeathMessage().replaceAll("<killer>", "TNT"));
                GameRunnable.getManager().getKillLog().put(tplayer.getPlayer(),
                        Message.getMessage_DeathMessage().replaceAll("<killer>", "TNT")
                                + ChatColor.GREEN + " (" + PlayerType.getReadableName(PlayerType.WOLF) + ")");
                weapon = Material.TNT;
            }
        }

        // An empty death message hides the death from the public chat for every player.
        e.setDeathMessage("");

        // Only players with a role become bodies and lose their drops and experience. A NONE
        // player dies normally, apart from the hidden message.
        if (tplayer.getPlayerType() != PlayerType.NONE) {
            processDeath(target, weapon);
            e.getDrops().clear();
            e.setDroppedExp(0);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        if (GameRunnable.shoudEventNotBeHandled()) {
            return;
        }

        e.setQuitMessage("");
        // A quit counts as a death with AIR as the weapon. processDeath itself checks the state
        // and the role again.
        processDeath(e.getPlayer(), Material.AIR);
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e) {
        // Hunger is disabled for everyone, whatever the game state.
        e.setCancelled(true);
    }

    /**
     * Does its work in a task scheduled with a 1L delay. In that task it returns during WAIT and
     * skips players without a role. Otherwise it clears the inventory, builds a DNASample with the
     * killer's name (or "UNKNOWN") and the current time, and marks the player as watching. It then
     * calls endCheck; if the game ended, no body sign is placed. The order matters because
     * endCheck's counts are the deciding input and must see this death.
     */
    public void processDeath(Player player, Material cause) {
        Main.getScheduler().runTaskLater(new Runnable() {
            @Override
            public void run() {
                if (GameRunnable.state == GameState.WAIT) {
                    return;
                }
                TTTPlayer tplayer = TTTPlayer.getTTTPlayer(player);
                if (tplayer.getPlayerType() != PlayerType.NONE) {
                    player.getInventory().clear();
                    String name;
                    if (player.getKiller() == null) {
                        name = "UNKNOWN";
                    } else {
                        name = player.getKiller().getName();
                    }
                    DNASample dna = new DNASample(player.getName(), tplayer.getPlayerType(), cause, name, System.currentTimeMillis());
                    tplayer.setWatching(true);
                    if (endCheck()) {
                        return;
                    }

                    // Game goes on: leave a dead body sign at the death location
                    Location loc = player.getLocation();
                    String signs;
                    double version = Main.plugin.getServerVersion();
                    if (version >= 1.13) {
                        if (version >= 1.14) {
                            signs = "LEGACY_SIGN_POST";
                        } else {
                            signs = "SIGN";
                        }
                    } else {
                        signs = "SIGN_POST";
                    }
                    // Steps one block along +X until the block is neither a sign nor bedrock, so a
                    // second death on the same spot does not overwrite an existing body sign or
                    // the bedrock under it. Example: two deaths at x=10 place signs at x=10 and
                    // x=11.
                    while (loc.getBlock().getState() instanceof Sign || loc.getBlock().getType() == Material.BEDROCK) {
                        loc.add(1, 0, 0);
                    }
                    Block block = loc.getBlock();
                    // Both original block states are recorded with the manager before either block
                    // is changed.
                    GameRunnable.getManager().addFixBlockState(block.getState());
                    GameRunnable.getManager().addFixBlockState(block.getRelative(BlockFace.DOWN).getState());

                    // Bedrock goes underneath first so the standing sign has a block to rest on.
                    // The sign material name is chosen per version: LEGACY_SIGN_POST from 1.14,
                    // SIGN on 1.13, SIGN_POST before.
                    block.getRelative(BlockFace.DOWN).setType(Material.BEDROCK);
                    block.setType(Material.getMaterial(signs));

                    Sign sign = (Sign) block.getState();
                    sign.setLine(0, "[UNFOUND]");
                    sign.setLine(1, Message.getSign_Deadbody());
                    sign.update();

                    // The DNA is stored by sign location, which is how onPlayerInteract finds it
                    // again.
                    GameRunnable.getManager().addDeadBody(sign.getLocation(), dna);
                    GameRunnable.getManager().getUnfoundLocation().add(sign.getLocation());

                    // Each body placed extends the real end time by Config.getExtendTime().
                    GameRunnable.getManager().setRealEndTime(GameRunnable.getManager().getRealEndTime() + Config.getExtendTime());
                }
            }
        }, 1L);
    }

    @EventHandler
    public void onCraftItem(CraftItemEvent e) {
        // getWhoClicked is cast to Player before checking the mode; crafting is limited to
        // creative mode.
        Player p = (Player) e.getWhoClicked();
        if (p.getGameMode() != GameMode.CREATIVE) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        if (GameRunnable.shoudEventNotBeHandled()) {
            return;
        }

        // The sign material name compared here is chosen per version: OAK_SIGN from 1.14, SIGN on
        // 1.13, SIGN_POST before.
        String signs;
        double version = Main.plugin.getServerVersion();
        if (version >= 1.13) {
            if (version >= 1.14) {
                signs = "OAK_SIGN";
            } else {
                signs = "SIGN";
            }
        } else {
            signs = "SIGN_POST";
        }
        // The action test comes first so getClickedBlock() is only called for block clicks, where
        // it is set.
        if ((e.getAction() == Action.RIGHT_CLICK_BLOCK)
                && (e.getClickedBlock().getType() == Material.getMaterial(signs))) {
            // Blocks with no registered DNA are ignored, so ordinary signs do nothing.
            if ((GameRunnable.getManager().getDeadBodyDNA(e.getClickedBlock().getLocation()) != null)) {
                Sign sign = (Sign) e.getClickedBlock().getState();
                DNASample dna = GameRunnable.getManager().getDeadBodyDNA(e.getClickedBlock().getLocation());
                TTTPlayer tplayer = TTTPlayer.getTTTPlayer(e.getPlayer());
                // Only the first click by a player with a role marks a body found. It then lowers
                // the rest-player count by one, drops the location from the unfound list, extends
                // the known time and broadcasts the name. A NONE player can read the details but
                // cannot mark the body, and later clicks only get the already-found notice.
                if (sign.getLine(0).equalsIgnoreCase("[UNFOUND]")) {
                    if (tplayer.getPlayerType() != PlayerType.NONE) {
                        sign.setLine(0, "[FOUND]");
                        sign.update();
                        GameRunnable.getManager().setRestPlayers(GameRunnable.getManager().getRestPlayers() - 1);
                        GameRunnable.getManager().getUnfoundLocation().remove(sign.getLocation());
                        GameRunnable.getManager().setKnownTime(GameRunnable.getManager().getKnownTime() + Config.getExtendTime());
                        Bukkit.broadcastMessage(Message.getMessage_Prefix() + Message.getMessage_FoundDeadbody().replaceAll("<target>", dna.name));

                        // A body named with the burned-player name is logged as "????" and not
                        // added to the found-dead list, so its identity is not revealed through
                        // either.
                        if (dna.name.equalsIgnoreCase(Message.getMessage_BurnedPlayerName())) {
                            BookUtil.writen(Message.getLogBook_FoundDeadbody());
                            BookUtil.writen(ChatColor.BLACK + "????");
                        } else {
                            GameRunnable.getManager().getFoundDead().add(dna.name);

                            BookUtil.writen(Message.getLogBook_FoundDeadbody());
                            BookUtil.writen(ChatColor.BLACK + dna.name);
                        }
                    }
                } else {
                    e.getPlayer().sendMessage(Message.getMessage_Prefix() + Message.getMessage_AlreadyFoundDeadbody());
                }

                // The details are shown on every click to whoever clicked. The death time is whole
                // seconds: (now - dna.time) / 1000 uses integer division, so 65400 ms shows 65.
                // The reason line shows the stored weapon.
                e.getPlayer().sendMessage(Message.getMessage_Prefix() + ChatColor.RED + "-------------------------------------");
                e.getPlayer().sendMessage(Message.getMessage_Prefix() + ChatColor.RED + Message.getSign_Name() + " :" + dna.name);
                e.getPlayer().sendMessage(Message.getMessage_Prefix() + ChatColor.RED + Message.getSign_Job() + " :" + PlayerType.getReadableName(dna.type));
                e.getPlayer().sendMessage(Message.getMessage_Prefix() + ChatColor.RED + Message.getSign_DeathTime() + " :" + (System.currentTimeMillis() - dna.time) / 1000);
                e.getPlayer().sendMessage(Message.getMessage_Prefix() + ChatColor.RED + Message.getSign_Reason() + " :" + dna.weapon);
                e.getPlayer().sendMessage(Message.getMessage_Prefix() + ChatColor.RED + "-------------------------------------");
            }
        }
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        if (GameRunnable.shoudEventNotBeHandled()) {
            return;
        }

        // Only right-clicks on players made with the main hand are handled. The hand check stops
        // the handler running a second time for the off hand.
        if (!(e.getRightClicked() instanceof Player)) {
            return;
        }
        if (e.getHand() != EquipmentSlot.HAND) {
            return;
        }
        e.getPlayer().sendMessage(Message.getMessage_Prefix() + ChatColor.AQUA + ((Player) e.getRightClicked()).getDisplayName());
        TTTPlayer tplayer = TTTPlayer.getTTTPlayer((Player) e.getRightClicked());
        TTTPlayer p = TTTPlayer.getTTTPlayer(e.getPlayer());

        // Only a clicker whose role is NONE sees the target's health. The if has no braces, so it
        // covers just this one send.
        if(p.getPlayerType() == PlayerType.NONE)
            e.getPlayer().sendMessage(Message.getMessage_Prefix() + Message.getMessage_ShowHealth()
                    .replaceAll("<target>", tplayer.getPlayer().getName()).replaceAll("<health>",
                            tplayer.getPlayer().getHealth() + ""));
        // Sent to every clicker. The target's four counters fill <together>, <villager>,
        // <suspicious> and <wolf> in that order.
        e.getPlayer().sendMessage(Message.getMessage_Prefix() + Message.getMessage_QuickChatHistory()
                .replaceAll("<together>",tplayer.victIsyo+"").replaceAll("<villager>", tplayer.victMurabito+"")
                .replaceAll("<suspicious>", tplayer.victSuppcisous+"").replaceAll("<wolf>",tplayer.victJinro+""));
    }
}
