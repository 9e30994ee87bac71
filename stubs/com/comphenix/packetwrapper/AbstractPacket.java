// Stand-in for PacketWrapper (served by no registry); see README.
package com.comphenix.packetwrapper;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import org.bukkit.entity.Player;

/** Fills a PacketContainer of one type and sends it through the ProtocolManager. */
public abstract class AbstractPacket {
    protected final PacketContainer handle;

    protected AbstractPacket(PacketType type) {
        handle = new PacketContainer(type);
    }

    public void sendPacket(Player receiver) {
        ProtocolLibrary.getProtocolManager().sendServerPacket(receiver, handle);
    }
}
