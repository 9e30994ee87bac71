// Stand-in host: what one player's game client holds from the packets sent to it; see README.
package standin;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.Player;

/** A player's client record: scoreboard objectives, scores, the sidebar slot and player-info names. */
public final class Client {
    private static final Map<UUID, Client> CLIENTS = new HashMap<>();

    private final Map<String, String> titles = new HashMap<>();
    private final Map<String, Map<String, Integer>> scores = new HashMap<>();
    private final Map<UUID, String> names = new HashMap<>();
    private String sidebarObjective;

    public static Client of(Player p) {
        return CLIENTS.computeIfAbsent(p.getUniqueId(), id -> new Client());
    }

    /** Sends receiver a PLAYER_INFO add for named, through the plugin's packet listeners. */
    public static void sendPlayerInfo(Player receiver, Player named) {
        PacketContainer packet = new PacketContainer(PacketType.Play.Server.PLAYER_INFO);
        WrappedGameProfile profile = new WrappedGameProfile(named.getUniqueId(), named.getName());
        List<PlayerInfoData> list = new ArrayList<>();
        list.add(new PlayerInfoData(profile, 0, EnumWrappers.NativeGameMode.SURVIVAL, null));
        packet.getPlayerInfoDataLists().write(0, list);
        ProtocolLibrary.getProtocolManager().sendServerPacket(receiver, packet);
    }

    /** Applies a packet as the game client would. */
    public void apply(PacketContainer packet) {
        PacketType type = packet.getType();
        String objective = packet.objectiveName;
        if (type == PacketType.Play.Server.SCOREBOARD_OBJECTIVE) {
            if (packet.mode == 1) {
                titles.remove(objective);
                scores.remove(objective);
                if (objective.equals(sidebarObjective)) {
                    sidebarObjective = null;
                }
            } else {
                Object name = packet.displayName;
                titles.put(objective, name instanceof WrappedChatComponent c ? c.getText() : (String) name);
            }
        } else if (type == PacketType.Play.Server.SCOREBOARD_SCORE) {
            Map<String, Integer> entries = scores.computeIfAbsent(objective, o -> new HashMap<>());
            if (packet.action == EnumWrappers.ScoreboardAction.REMOVE) {
                entries.remove(packet.scoreName);
            } else {
                entries.put(packet.scoreName, packet.value);
            }
        } else if (type == PacketType.Play.Server.SCOREBOARD_DISPLAY_OBJECTIVE) {
            // Only display slot 1, the sidebar, is tracked; the list and below-name slots that the
            // game client also shows are ignored.
            if (packet.position == 1) {
                sidebarObjective = objective;
            }
        } else if (type == PacketType.Play.Server.PLAYER_INFO) {
            for (PlayerInfoData data : packet.getPlayerInfoDataLists().read(0)) {
                names.put(data.getProfile().getUUID(), data.getProfile().getName());
            }
        }
    }

    /** The sidebar's title, then its entries by score, highest first; empty when none is shown. */
    public List<String> sidebar() {
        List<String> lines = new ArrayList<>();
        if (sidebarObjective == null || !titles.containsKey(sidebarObjective)) {
            return lines;
        }
        lines.add(titles.get(sidebarObjective));
        // Every entry is listed, whereas the game client's sidebar shows at most fifteen.
        scores.getOrDefault(sidebarObjective, Map.of()).entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder())
                        .thenComparing(Map.Entry.comparingByKey()))
                .forEach(e -> lines.add(e.getKey()));
        return lines;
    }

    /** The name this client holds for named (from player-info packets), or null. */
    public String nameOf(Player named) {
        return names.get(named.getUniqueId());
    }
}
