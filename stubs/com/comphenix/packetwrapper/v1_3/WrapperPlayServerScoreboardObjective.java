// Stand-in for PacketWrapper (served by no registry); see README.
package com.comphenix.packetwrapper.v1_3;

import com.comphenix.packetwrapper.AbstractPacket;
import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

public class WrapperPlayServerScoreboardObjective extends AbstractPacket {
    public WrapperPlayServerScoreboardObjective() {
        super(PacketType.Play.Server.SCOREBOARD_OBJECTIVE);
    }

    public void setName(String name) {
        handle.objectiveName = name;
    }

    /** 0 creates, 1 removes, 2 updates the display name. */
    public void setMode(int mode) {
        handle.mode = mode;
    }

    public void setDisplayName(WrappedChatComponent displayName) {
        handle.displayName = displayName;
    }
}
