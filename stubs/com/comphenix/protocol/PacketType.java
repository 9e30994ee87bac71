// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol;

public final class PacketType {
    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Play {
        public static final class Server {
            /**
             * This stub declares only four server packet types; ProtocolLib declares many.
             */
            public static final PacketType PLAYER_INFO = new PacketType("PLAYER_INFO");
            public static final PacketType SCOREBOARD_OBJECTIVE = new PacketType("SCOREBOARD_OBJECTIVE");
            public static final PacketType SCOREBOARD_SCORE = new PacketType("SCOREBOARD_SCORE");
            public static final PacketType SCOREBOARD_DISPLAY_OBJECTIVE = new PacketType("SCOREBOARD_DISPLAY_OBJECTIVE");
        }
    }
}
