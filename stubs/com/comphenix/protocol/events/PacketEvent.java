// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;

public class PacketEvent {
    private final PacketContainer packet;
    private final Player player;

    public PacketEvent(PacketContainer packet, Player player) {
        this.packet = packet;
        this.player = player;
    }

    public PacketContainer getPacket() {
        return packet;
    }

    /** The player receiving the packet. */
    public Player getPlayer() {
        return player;
    }
}
