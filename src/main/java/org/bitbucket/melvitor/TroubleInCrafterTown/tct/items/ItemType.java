/*
 * Defines the game's role items as enum constants. When the class loads, it builds one prototype
 * ItemStack per constant in map and links a display-name string to each constant in namemap.
 * Callers get a fresh copy of a prototype through getItemStack. getItemType maps a held stack back
 * to its constant by its display name alone. Every prototype carries a role label as its lore
 * line, added through ItemUtil. Several builders choose a Material name by server version because
 * those names differ before and after 1.13.
 */
package org.bitbucket.melvitor.TroubleInCrafterTown.tct.items;

import java.util.Arrays;
import java.util.HashMap;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Main;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public enum ItemType {
    //Detective
    IRON_SWORD,
    DETECTIVE_SWORD,
    ARMOR,
    HEALTH_STATION,
    SEEDS,
    ANTI_EXPLOSION,

    //Wolf
    TNT,
    COMPASS,
    SNOWBALL,
    FIRE,
    INSTANTSWORD,
    TELEPORT_DIAMOND,
    CREEPER,
    DUMMY,

    //Villager
    MILK,

    //Healers
    DOCTOR_SWORD,
    //All roles
    ANALYZER_HOE,
    CURSE_BIN,
    BOW,
    SPEED_POTION,
    STONE_SWORD,
    HEAL_POTION,
    CRACKER;

    /**
     * Holds one prototype stack per constant, filled by the static block below. Callers that go
     * through getItemStack only ever receive clones, so these entries stay unchanged.
     */
    public static HashMap<ItemType,ItemStack> map = new HashMap<>();
    /**
     * Reverse lookup from display name to constant. Keys must match exactly, including case and
     * any colour codes, and a name missing here resolves to null.
     */
    public static HashMap<String,ItemType> namemap = new HashMap<>();

    static{
        // The static block runs on first use of the enum, and several builders call
        // Main.plugin.getServerVersion(), so Main.plugin must already be set by then or the enum
        // fails to initialise.
        map.put(IRON_SWORD, getIronGun());
        map.put(DETECTIVE_SWORD, getEnchantedSword());
        map.put(ARMOR, getArmor());
        map.put(HEALTH_STATION, getHealthPack());
        map.put(SEEDS, getSeeds());
        map.put(ANTI_EXPLOSION, getSponge());
        namemap.put("Iron Sword", IRON_SWORD);
        namemap.put("Detective Sword", DETECTIVE_SWORD);
        namemap.put("Helmet", ARMOR);
        namemap.put("Heal Station", HEALTH_STATION);
        namemap.put("Seeds", SEEDS);
        namemap.put("AntiExplosion", ANTI_EXPLOSION);

        map.put(TNT, getTNT());
        map.put(COMPASS, getCompass());
        map.put(SNOWBALL, getTNTSnowBall());
        map.put(FIRE, getTorch());
        map.put(INSTANTSWORD, getInstaSword());
        map.put(TELEPORT_DIAMOND, getTeleportDiamond());
        map.put(CREEPER, getCreeper());
        map.put(DUMMY, getDummy());
        namemap.put("TNT", TNT);
        namemap.put("Compass", COMPASS);
        namemap.put("SnowBall", SNOWBALL);
        namemap.put("Fire", FIRE);
        namemap.put("Wolf Sword", INSTANTSWORD);
        namemap.put("Teleport Diamond", TELEPORT_DIAMOND);
        namemap.put("Creeper", CREEPER);
        namemap.put("Dummy", DUMMY);

        map.put(MILK, getMilk());
        namemap.put("Milk", MILK);

        map.put(DOCTOR_SWORD, getHealerSword());
        namemap.put("Doctor Sword", DOCTOR_SWORD);

        map.put(ANALYZER_HOE, getStick());
        map.put(CURSE_BIN, getCurseBin());
        map.put(BOW, getBow());
        map.put(SPEED_POTION, getSpeedPotion());
        map.put(STONE_SWORD, getEnchantedStoneSword());
        map.put(HEAL_POTION, getHealPotion());
        map.put(CRACKER, getCracker());
        namemap.put("Analyzer", ANALYZER_HOE);
        namemap.put("Curse", CURSE_BIN);
        namemap.put("Bow", BOW);
        namemap.put("Speed Potion", SPEED_POTION);
        namemap.put("Stone Sword", STONE_SWORD);
        namemap.put("Heal Potion", HEAL_POTION);
        namemap.put("Cracker", CRACKER);
    }


    /**
     * Returns a clone so the caller can change amount, meta or enchantments without touching the
     * prototype. A null type has no entry, so map.get returns null and clone() throws
     * NullPointerException.
     */
    public static ItemStack getItemStack(ItemType type){
        return map.get(type).clone();
    }

    /**
     * Looks only at the display name, not lore or material. The builders here set lore but no
     * display name, so a stack matches only after a name such as "Iron Sword" is applied, for
     * example with ItemUtil.setDisplayName. An unnamed or unknown stack returns null.
     */
    public static ItemType getItemType(ItemStack im){
        if (im.getItemMeta().getDisplayName() != null) {
            return namemap.get(im.getItemMeta().getDisplayName());
        }
        return null;
    }


    private static ItemStack getIronGun(){
        return ItemUtil.getLabeledItemStack(Material.IRON_SWORD,1, ItemUtil.DETECTIVE_ITEM);
    }

    private static ItemStack getEnchantedSword() {
        ItemStack item = ItemUtil.getLabeledItemStack(Material.STONE_SWORD,1,ItemUtil.DETECTIVE_ITEM);
        // Adds Sharpness level 2 through addEnchantment, which rejects a level above the
        // enchantment's maximum or an item it cannot apply to.
        item.addEnchantment(Enchantment.DAMAGE_ALL,2);
        return item;
    }

    private static ItemStack getArmor() {
        return ItemUtil.getLabeledItemStack(Material.DIAMOND_HELMET,1,ItemUtil.DETECTIVE_ITEM);
    }

    private static ItemStack getHealthPack() {
        return ItemUtil.getLabeledItemStack(Material.REDSTONE_ORE,1,ItemUtil.DETECTIVE_ITEM);
    }

    private static ItemStack getSeeds() {
        String seeds;
        // Picks WHEAT_SEEDS from 1.13 on and SEEDS before. Material.getMaterial resolves the
        // chosen name at runtime, so no constant that exists on only one version is referenced
        // directly.
        if(Main.plugin.getServerVersion() >= 1.13)
            seeds = "WHEAT_SEEDS";
        else
            seeds = "SEEDS";
        return ItemUtil.getLabeledItemStack(Material.getMaterial(seeds),1,ItemUtil.DETECTIVE_ITEM);
    }

    private static ItemStack getSponge() {
        return ItemUtil.getLabeledItemStack(Material.SPONGE,1,ItemUtil.DETECTIVE_ITEM);
    }

    private static ItemStack getTNT() {
        return ItemUtil.getLabeledItemStack(Material.TNT, 1, ItemUtil.WOLF_ITEM);

    }

    private static ItemStack getCompass() {
        return ItemUtil.getLabeledItemStack(Material.COMPASS, 1, ItemUtil.WOLF_ITEM);

    }

    private static ItemStack getTNTSnowBall() {
        String snowball;
        // Uses the same version switch: SNOWBALL from 1.13 on, SNOW_BALL before.
        if(Main.plugin.getServerVersion() >= 1.13)
            snowball = "SNOWBALL";
        else
            snowball =  "SNOW_BALL";
        return ItemUtil.getLabeledItemStack(Material.getMaterial(snowball), 1, ItemUtil.WOLF_ITEM);
    }

    private static ItemStack getTorch() {
        return ItemUtil.getLabeledItemStack(Material.TORCH, 1, ItemUtil.WOLF_ITEM);
    }

    /**
     * Shares its material with IRON_SWORD and DOCTOR_SWORD. The three differ only in their lore
     * label and in the display name that getItemType reads.
     */
    private static ItemStack getInstaSword() {
        return ItemUtil.getLabeledItemStack(Material.IRON_SWORD, 1, ItemUtil.WOLF_ITEM);
    }

    private static ItemStack getTeleportDiamond() {
        // A stack of 9 diamonds, the only wolf item given with more than one unit.
        return ItemUtil.getLabeledItemStack(Material.DIAMOND, 9, ItemUtil.WOLF_ITEM);
    }

    private static ItemStack getCreeper() {
        String creeper;
        if (Main.plugin.getServerVersion() >= 1.13)
            creeper = "CREEPER_HEAD";
        else
            creeper = "SKULL_ITEM";
        // Before 1.13 the skull item uses data value 4 to pick the creeper head. From 1.13 data is
        // 0 because CREEPER_HEAD is its own material.
        return ItemUtil.getLabeledItemStack(Material.getMaterial(creeper), 1, Main.plugin.getServerVersion() >= 1.13? (short) 0 : (short)4, ItemUtil.WOLF_ITEM);
    }

    private static ItemStack getDummy() {
        String clock;
        // The clock material is named CLOCK from 1.13 on and WATCH before.
        if (Main.plugin.getServerVersion() >= 1.13)
            clock = "CLOCK";
        else
            clock = "WATCH";
        return ItemUtil.getLabeledItemStack(Material.getMaterial(clock), 1, ItemUtil.WOLF_ITEM);

    }

    private static ItemStack getMilk() {
        return ItemUtil.getLabeledItemStack(Material.MILK_BUCKET, 1, ItemUtil.VILLAGER_ITEM);
    }

    private static ItemStack getHealerSword() {
        return ItemUtil.getLabeledItemStack(Material.IRON_SWORD, 1, ItemUtil.HEALER_ITEM);
    }

    private static ItemStack getStick() {
        return ItemUtil.getLabeledItemStack(Material.STICK, 1, ItemUtil.ALL_ITEM);
    }

    private static ItemStack getCurseBin() {
        return ItemUtil.getLabeledItemStack(Material.GLASS_BOTTLE, 1, ItemUtil.ALL_ITEM);
    }

    private static ItemStack getBow() {
        ItemStack item = ItemUtil.getLabeledItemStack(Material.BOW, 1, ItemUtil.ALL_ITEM);
        // Infinity level 1 plus Power level 2, both applied with the same range check as
        // addEnchantment above.
        item.addEnchantment(Enchantment.ARROW_INFINITE,1);
        item.addEnchantment(Enchantment.ARROW_DAMAGE,2);
        return item;
    }

    private static ItemStack getSpeedPotion() {
        // Potions are built by hand rather than through getLabeledItemStack because their type is
        // set in PotionMeta. The lore is still set to ALL_ITEM so that hasLabel finds it.
        ItemStack potion = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();

        PotionData data = new PotionData(PotionType.SPEED,false,false);
        meta.setBasePotionData(data);
        meta.setLore(Arrays.asList(ItemUtil.ALL_ITEM));
        potion.setItemMeta(meta);
        return potion;
    }

    private static ItemStack getEnchantedStoneSword() {
        ItemStack item = ItemUtil.getLabeledItemStack(Material.STONE_SWORD, 1, ItemUtil.ALL_ITEM);
        item.addEnchantment(Enchantment.DAMAGE_ALL,2);
        return item;
    }

    private static ItemStack getHealPotion() {
        ItemStack potion = new ItemStack(Material.SPLASH_POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();

        // The upgraded flag is true, so this splash potion is Instant Health II.
        PotionData data = new PotionData(PotionType.INSTANT_HEAL,false,true);
        meta.setBasePotionData(data);
        meta.setLore(Arrays.asList(ItemUtil.ALL_ITEM));
        potion.setItemMeta(meta);
        return potion;
    }

    private static ItemStack getCracker() {
        String firework;
        // Gives three rockets, named FIREWORK_ROCKET from 1.13 on and FIREWORK before.
        if (Main.plugin.getServerVersion() >= 1.13)
            firework = "FIREWORK_ROCKET";
        else
            firework = "FIREWORK";
        return ItemUtil.getLabeledItemStack(Material.getMaterial(firework),3,ItemUtil.ALL_ITEM);
    }
}
