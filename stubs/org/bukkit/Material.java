// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit;

public enum Material {
    AIR, GRASS_BLOCK, BEDROCK, SPONGE, REDSTONE_ORE, TNT, TORCH, FIRE, OAK_SIGN, LEGACY_SIGN_POST,
    CREEPER_HEAD, CREEPER_WALL_HEAD, WOODEN_SWORD, STONE_SWORD, IRON_SWORD, DIAMOND_SWORD,
    WOODEN_HOE, STONE_HOE, IRON_HOE, DIAMOND_HOE, BOW, ARROW, WRITTEN_BOOK, LEATHER_HELMET, DIAMOND_HELMET,
    COMPASS, CLOCK, DIAMOND, SNOWBALL, WHEAT_SEEDS, STICK, GLASS_BOTTLE, MILK_BUCKET, POTION, SPLASH_POTION,
    FIREWORK_ROCKET;

    /** null for a name this server does not know, as Bukkit. */
    public static Material getMaterial(String name) {
        try { return valueOf(name); } catch (IllegalArgumentException e) { return null; }
    }

    /** Stand-in: tools, armour, potions, books and buckets stack to 1, snowballs to 16, the rest to 64. */
    public int getMaxStackSize() {
        return name().matches(".*(SWORD|HOE|HELMET|BOW|POTION|BOOK|BUCKET)") ? 1 : this == SNOWBALL ? 16 : 64;
    }
}
