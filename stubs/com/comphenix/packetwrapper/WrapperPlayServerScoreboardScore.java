// Stand-in for PacketWrapper (served by no registry); see README.
package com.comphenix.packetwrapper;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.EnumWrappers;

/**
 * These setters only set fields on the stub container, not real packet fields.
 */
public class WrapperPlayServerScoreboardScore extends AbstractPacket {
    public WrapperPlayServerScoreboardScore() {
        super(PacketType.Play.Server.SCOREBOARD_SCORE);
    }

    public void setObjectiveName(String objectiveName) {
        handle.objectiveName = objectiveName;
    }

    public void setScoreboardAction(EnumWrappers.ScoreboardAction action) {
        handle.action = action;
    }

    public void setScoreName(String scoreName) {
        handle.scoreName = scoreName;
    }

    public void setValue(int value) {
        handle.value = value;
    }
}
