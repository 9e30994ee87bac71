// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol;

public final class ProtocolLibrary {
    private static final ProtocolManager MANAGER = new ProtocolManager();

    private ProtocolLibrary() {}

    public static ProtocolManager getProtocolManager() {
        return MANAGER;
    }
}
