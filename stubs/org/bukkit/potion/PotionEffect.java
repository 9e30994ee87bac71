// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration, amplifier;
    public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; this.duration = duration; this.amplifier = amplifier; }
    public PotionEffectType getType() { return type; }
    /** Ticks left. */
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    @Override public String toString() { return type + " " + duration + " ticks, amplifier " + amplifier; }
}
