/*
 * Draws a per-player sidebar by sending raw scoreboard packets through ProtocolLib wrappers rather
 * than using Bukkit's scoreboard API. Each update creates a fresh objective under a random
 * 12-letter name and fills it with lines that depend on the game state and the player's role. It
 * then shows the new objective in the sidebar and removes the one shown before. The previous name
 * is remembered per player in objectiveNameForPlayer, which is the only state shared between
 * updates. The server version stored on Main.plugin decides which objective-creation packet format
 * is used.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct;

import com.comphenix.packetwrapper.WrapperPlayServerScoreboardDisplayObjective;
import com.comphenix.packetwrapper.WrapperPlayServerScoreboardScore;
import com.comphenix.packetwrapper.v1_2.WrapperPlayServerScoreboardObjective;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import lombok.NonNull;

import org.apache.commons.lang.RandomStringUtils;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public final class SidebarInfo {

    /**
     * Player UUID to the name of the objective currently shown; getRandomObjectiveName overwrites
     * an entry on every update.
     */
    private final HashMap<UUID, String> objectiveNameForPlayer = new HashMap<>();

    public void updateaSidebar(Player p){
        var ttt = TTTPlayer.getTTTPlayer(p);
        // Must be read before getRandomObjectiveName replaces the entry, or the old objective
        // could never be removed.
        String oldObjectiveName = objectiveNameForPlayer.get(p.getUniqueId());
        String newObjectiveName = getRandomObjectiveName(p.getUniqueId());
        String displayName = Message.getSideBar_Title();
        // Versions from 1.13 up need a chat-component display name. The default 0.0, left when no
        // version matched, takes the plain-string path.
        if(Main.plugin.getServerVersion() >= 1.13){
            addObjective13(p, newObjectiveName, displayName);
        }else{
            addObjective12(p, newObjectiveName, displayName);
        }

        // Scoreboard entries are keyed by their text, so identical lines would merge into one. The
        // four separator lines differ only in their count of trailing spaces (one to four) for
        // that reason.
        ArrayList<String> scores = new ArrayList<String>(){{
            add(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "                      "+ ChatColor.RESET + " ");
            switch (GameRunnable.state){
                case WAIT -> {
                    add(Message.getSideBar_Status_Wait());
                    add(Message.getSideBar_Message_Wait());
                }
                case PREP -> {
                    add(Message.getSideBar_Status_PreGaming());
                    // With a preparation time of 30 and a game time of 12 this shows 18. Past 30
                    // it stays at 0 instead of going negative.
                    int i = Math.max(Config.getPreparationTime() - GameRunnable.getManager().getGameTime(), 0);
                    add(Message.getSideBar_Message_Pregaming().replaceAll("<time>", String.valueOf(i)));
                }
                case GAMING -> {
                    add(Message.getSideBar_Status_Gaming());
                    if(Config.isInfiniteTimeMode()){
                        add(Message.getSideBar_InfiniteTimeMode());
                    } else {
                        // Time left until the known time, clamped at 0 the same way.
                        int time = Math.max(GameRunnable.getManager().getKnownTime() - GameRunnable.getManager().getGameTime(),0);
                        add(Message.getSideBar_VillagerKnownTime().replaceAll("<time>", String.valueOf(time)));
                    }
                }
                case FINISH -> {
                    add(Message.getSideBar_Status_Finish());
                }
            }
            // Role, counts and coins appear only in the GAMING and FINISH states.
            if(!(GameRunnable.state == GameState.WAIT || GameRunnable.state == GameState.PREP)){
                add(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "                      "+ ChatColor.RESET  +"  ");
                add(Message.getSideBar_Job().replaceAll("<jobname>", PlayerType.getReadableName(ttt.getPlayerType())));
                add(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "                      "+ ChatColor.RESET + "   ");
                // Wolves and spectators also see the real end time and the real number of players
                // still in play. For example, with 10 players online, 3 of them NONE, rest is 7.
                if(ttt.getPlayerType() == PlayerType.WOLF || ttt.getPlayerType() == PlayerType.NONE){
                    int rest = 0;
                    for (var pl : Bukkit.getOnlinePlayers()) {
                        if (TTTPlayer.getTTTPlayer(pl).getPlayerType() != PlayerType.NONE) {
                            rest++;
                        }
                    }
                    if(!Config.isInfiniteTimeMode()) {
                        add(Message.getSideBar_RealTime().replaceAll("<time>", String.valueOf(Math.max(GameRunnable.getManager().getRealEndTime() - GameRunnable.getManager().getGameTime(), 0))));
                    }
                    add(Message.getSideBar_RealRestPlayers().replaceAll("<rest>", String.valueOf(rest)));

                }
                // Every player in these states sees the count kept by the game manager.
                add(Message.getSideBar_VillagerKnownRestPlayers().replaceAll("<rest>",String.valueOf(GameRunnable.getManager().getRestPlayers())));
                add(Message.getSideBar_CoinAmount().replaceAll("<coin>", String.valueOf(ttt.getCoin())));
            }
            add(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "                      "+ ChatColor.RESET + "    ");
        }};

        // Lines are scored in reverse so the first line shows at the top of the sidebar
        for (int i = 0; i < scores.size(); i++) {
            // With five lines, scores.get(4) is sent with value 0 and scores.get(0) with value 4.
            setScore(p, newObjectiveName, scores.get(scores.size() - i - 1), i);
        }

        // The new objective takes the sidebar slot before the old one is deleted, so the player is
        // not left without a sidebar between the two packets. On the first update there is no old
        // name and nothing is removed.
        this.displayObjective(p, newObjectiveName);
        if (oldObjectiveName != null) {
            this.removeObjective(p, oldObjectiveName);
        }
    }


    public void removeObjectiveCache(@NonNull UUID uuid){
        if(objectiveNameForPlayer.containsKey(uuid)) objectiveNameForPlayer.remove(uuid);

    }

    /**
     * Mode 0 creates the objective. The pre-1.13 packet takes the display name as a plain string.
     */
    private void addObjective12(@NonNull Player player, @NonNull String objectiveName, @NonNull String displayName) {
        final WrapperPlayServerScoreboardObjective objective = new WrapperPlayServerScoreboardObjective();
        objective.setName(objectiveName);
        objective.setMode(0);
        objective.setDisplayName(displayName);
        objective.sendPacket(player);
    }

    /**
     * Same creation packet in the 1.13 format, which wants the display name as a chat component.
     */
    private void addObjective13(@NonNull Player player, @NonNull String objectiveName, @NonNull String displayName) {
        final com.comphenix.packetwrapper.v1_3.WrapperPlayServerScoreboardObjective objective =
                new com.comphenix.packetwrapper.v1_3.WrapperPlayServerScoreboardObjective();
        objective.setName(objectiveName);
        objective.setMode(0);
        objective.setDisplayName(WrappedChatComponent.fromText(displayName));
        objective.sendPacket(player);
    }

    /**
     * The CHANGE action creates or updates the score whose name is the line's text; higher values
     * show higher in the sidebar.
     */
    private void setScore(@NonNull Player player, @NonNull String objectiveName, @NonNull String scoreName, int score) {
        final WrapperPlayServerScoreboardScore scoreboardScore = new WrapperPlayServerScoreboardScore();
        scoreboardScore.setObjectiveName(objectiveName);
        scoreboardScore.setScoreboardAction(EnumWrappers.ScoreboardAction.CHANGE);
        scoreboardScore.setScoreName(scoreName);
        scoreboardScore.setValue(score);
        scoreboardScore.sendPacket(player);
    }

    private void displayObjective(@NonNull Player player, @NonNull String objectiveName) {
        final WrapperPlayServerScoreboardDisplayObjective displayObjective = new WrapperPlayServerScoreboardDisplayObjective();
        // Position 1 is the sidebar display slot.
        displayObjective.setPosition(1);
        displayObjective.setScoreName(objectiveName);
        displayObjective.sendPacket(player);
    }

    private void removeObjective(@NonNull Player player, @NonNull String objectiveName) {
        final WrapperPlayServerScoreboardObjective objective = new WrapperPlayServerScoreboardObjective();
        objective.setName(objectiveName);
        // Mode 1 removes the objective together with its scores.
        objective.setMode(1);
        objective.sendPacket(player);
    }

    /**
     * Stores the new name at once, so the next update reads it as the old objective to remove.
     */
    private String getRandomObjectiveName(@NonNull UUID uuid) {
        String random = RandomStringUtils.randomAlphabetic(12);
        objectiveNameForPlayer.put(uuid, random);
        return random;
    }
}
