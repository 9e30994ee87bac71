// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol.wrappers;

import java.util.UUID;

public final class WrappedGameProfile {
    private final UUID uuid;
    private final String name;

    public WrappedGameProfile(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public WrappedGameProfile withName(String name) {
        return new WrappedGameProfile(uuid, name);
    }
}
