// Stand-in for PacketWrapper (served by no registry); see README.
package com.comphenix.packetwrapper;

import com.comphenix.protocol.PacketType;

public class WrapperPlayServerScoreboardDisplayObjective extends AbstractPacket {
    public WrapperPlayServerScoreboardDisplayObjective() {
        super(PacketType.Play.Server.SCOREBOARD_DISPLAY_OBJECTIVE);
    }

    public void setPosition(int position) {
        handle.position = position;
    }

    /** The name of the objective to show. */
    public void setScoreName(String objectiveName) {
        handle.objectiveName = objectiveName;
    }
}
