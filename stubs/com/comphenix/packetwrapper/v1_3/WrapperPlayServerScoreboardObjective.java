// Stand-in for PacketWrapper (served by no registry); see README.
package com.comphenix.packetwrapper.v1_3;

import com.comphenix.protocol.wrappers.WrappedChatComponent;

/** From 1.13 the display name is a chat component. */
public class WrapperPlayServerScoreboardObjective extends com.comphenix.packetwrapper.v1_2.WrapperPlayServerScoreboardObjective {
    public void setDisplayName(WrappedChatComponent displayName) {
        handle.displayName = displayName;
    }
}
