// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol.wrappers;

public final class EnumWrappers {
    private EnumWrappers() {}

    public enum ScoreboardAction { CHANGE, REMOVE }

    public enum NativeGameMode { SURVIVAL }
}
