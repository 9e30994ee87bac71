// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class FireworkEffect {
    public enum Type { STAR }
    private final List<Color> colors;
    private final Type type;
    private FireworkEffect(List<Color> colors, Type type) { this.colors = colors; this.type = type; }
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<Color> colors = new ArrayList<>();
        private Type type = Type.STAR;
        public Builder withColor(Color c) { colors.add(c); return this; }
        public Builder with(Type t) { type = t; return this; }
        /**
         * Builds with no colours here, whereas Bukkit refuses an effect without one.
         */
        public FireworkEffect build() { return new FireworkEffect(List.copyOf(colors), type); }
    }
}
