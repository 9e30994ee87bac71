package org.bitbucket.melvitor.TroubleInCrafterTown.tct.iTag;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.PlayerInfoData;

/**
 * Rewrites the names in outgoing player-info packets through AsyncNameTagReciveEvent, so each
 * player can see other players' names in their own colours.
 */
public class TagMain implements Listener {
    /**
     * Set by the constructor, so getTagMain returns null until a TagMain exists, and a later
     * construction replaces it.
     */
    private static TagMain tagMain = null;

    public static TagMain getTagMain() {
        return tagMain;
    }

    public TagMain(JavaPlugin plugin) {
        tagMain = this;
        // The adapter sees only PLAYER_INFO packets, one call per receiving player.
        ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(plugin, PacketType.Play.Server.PLAYER_INFO) {
            @Override
            public void onPacketSending(PacketEvent event) {
                List<PlayerInfoData> list = new ArrayList<>();
                // The list is rebuilt in the packet's order, and an entry is replaced by a new
                // PlayerInfoData rather than edited.
                for (PlayerInfoData data : event.getPacket().getPlayerInfoDataLists().read(0)) {
                    Player named = Bukkit.getPlayer(data.getProfile().getUUID());
                    // Entries for players not online and the receiver's own entry pass unchanged,
                    // so a player always sees their own real name.
                    if (named != null && named != event.getPlayer()) {
                        AsyncNameTagReciveEvent tagEvent = new AsyncNameTagReciveEvent(event.getPlayer(), named, data.getProfile().getName());
                        Bukkit.getPluginManager().callEvent(tagEvent);
                        // The client takes at most 16 characters for a profile name.
                        String tag = tagEvent.getTag().length() > 16 ? tagEvent.getTag().substring(0, 16) : tagEvent.getTag();
                        // Only the profile name changes; latency, game mode and display name are
                        // carried over.
                        data = new PlayerInfoData(data.getProfile().withName(tag), data.getLatency(), data.getGameMode(), data.getDisplayName());
                    }
                    list.add(data);
                }
                event.getPacket().getPlayerInfoDataLists().write(0, list);
            }
        });
    }

    /**
     * Hides and shows the player again to every other online player, so a fresh player-info
     * packet, and with it a fresh tag, goes out.
     */
    @SuppressWarnings("deprecation")
    public void refreshPlayer(Player player) {
        // The player is skipped, as the packet listener never rewrites a receiver's own entry.
        for (Player pl : Bukkit.getOnlinePlayers()) {
            if (pl != player) {
                pl.hidePlayer(player);
                pl.showPlayer(player);
            }
        }
    }
}
