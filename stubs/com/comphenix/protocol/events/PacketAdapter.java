// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class PacketAdapter {
    private final List<PacketType> types;

    public PacketAdapter(JavaPlugin plugin, PacketType... types) {
        this.types = List.of(types);
    }

    public List<PacketType> getPacketTypes() {
        return types;
    }

    public void onPacketSending(PacketEvent event) {}
}
