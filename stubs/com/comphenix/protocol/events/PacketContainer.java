// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import java.util.List;

/** A packet: its type and plain fields (stand-in; the real one wraps the server's packet object). */
public class PacketContainer {
    private final PacketType type;
    private final StructureModifier<List<PlayerInfoData>> playerInfoDataLists = new StructureModifier<>(1);

    /** Objective name (objective, score and display packets). */
    public String objectiveName;
    /** Objective packet: 0 create, 1 remove, 2 update the display name. */
    public int mode;
    /** Objective display name: a String or a WrappedChatComponent. */
    public Object displayName;
    /** Score packet: the entry, its value and the action. */
    public String scoreName;
    public int value;
    public EnumWrappers.ScoreboardAction action;
    /** Display packet: the slot (1 = sidebar). */
    public int position;

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    public StructureModifier<List<PlayerInfoData>> getPlayerInfoDataLists() {
        return playerInfoDataLists;
    }
}
