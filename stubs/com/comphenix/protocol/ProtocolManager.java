// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Player;
import standin.Client;

/** Runs the plugin's sending listeners, then delivers the packet to the receiver's client record. */
public class ProtocolManager {
    private final List<PacketAdapter> listeners = new ArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    public void sendServerPacket(Player receiver, PacketContainer packet) {
        for (PacketAdapter listener : new ArrayList<>(listeners)) {
            if (listener.getPacketTypes().contains(packet.getType())) {
                listener.onPacketSending(new PacketEvent(packet, receiver));
            }
        }
        // Delivers to a client record, not over the network.
        Client.of(receiver).apply(packet);
    }
}
