// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import standin.Host;

/** An online player as the host plays it; what it is sent is printed as "[name] text". */
public class Player extends Entity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Set<Player> hidden = new HashSet<>();
    private double health = 20;
    private int food = 20, level;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean flying, op;
    private String displayName;
    private Location compassTarget;
    private InventoryView view;
    private Player killer;
    /** Ticks left until the killer is forgotten: a death counts as a player's kill within 100 ticks of its last hurt. */
    private int killerTicks;
    private EntityDamageEvent lastDamage;

    public Player(String name, Location location) {
        super(location, EntityType.PLAYER);
        this.name = displayName = name;
        compassTarget = location.getWorld().getSpawnLocation();
    }
    public String getName() { return name; }
    public Player getPlayer() { return this; }
    /** The offline-mode id, derived from the name. */
    @Override public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    public void sendMessage(String message) { Host.print("[" + name + "] " + message); }
    /**
     * The timing arguments are ignored here, while a server shows the title on screen for those
     * ticks.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { sendMessage("title: " + title + " / " + subtitle); }
    /**
     * No sound is played or printed here.
     */
    public void playSound(Location loc, Sound sound, float volume, float pitch) { }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    /** Operators have every permission; others none. */
    public boolean hasPermission(String permission) { return op; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String n) { displayName = n; }
    /**
     * Ignored here; Bukkit changes the name shown in the tab list.
     */
    public void setPlayerListName(String n) { }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode m) { gameMode = m; }
    public void setAllowFlight(boolean b) { }
    public boolean isFlying() { return flying; }
    /**
     * No check here; Bukkit throws when flying is turned on while flight is not allowed.
     */
    public void setFlying(boolean b) { flying = b; }
    public int getFoodLevel() { return food; }
    public void setFoodLevel(int f) { food = f; }
    public int getLevel() { return level; }
    /** A change shows as "[name] level: N" (the number on the XP bar). */
    public void setLevel(int l) { if (l != level) sendMessage("level: " + l); level = l; }
    /**
     * Ignored here; Bukkit switches the scoreboard this player's client shows.
     */
    public void setScoreboard(Scoreboard s) { }
    public Location getCompassTarget() { return compassTarget.clone(); }
    public void setCompassTarget(Location l) { compassTarget = l.clone(); }
    public boolean isBlocking() { return false; }
    public AttributeInstance getAttribute(Attribute a) { return maxHealth; }
    public double getHealth() { return health = Math.min(health, maxHealth.getBaseValue()); }
    /** Throws IllegalArgumentException outside 0..max health, as Bukkit; reaching 0 kills. */
    public void setHealth(double h) {
        if (h < 0 || h > maxHealth.getBaseValue()) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getBaseValue() + ", but was " + h);
        health = h;
        if (h <= 0 && !dead) die();
    }
    public Player getKiller() { return killer; }
    public EntityDamageEvent getLastDamageCause() { return lastDamage; }
    public void damage(double amount) { hurt(new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount)); }

    /** Host side: fires the damage event and applies it unless cancelled; a player damager (or shooter) becomes the killer for 100 ticks. */
    public boolean hurt(EntityDamageEvent e) {
        if (dead) return false;
        Bukkit.getPluginManager().callEvent(e);
        if (e.isCancelled() || dead) return false;
        lastDamage = e;
        if (e instanceof EntityDamageByEntityEvent d) {
            Entity src = d.getDamager() instanceof Projectile p ? p.getShooter() : d.getDamager();
            if (src instanceof Player p && p != this) { killer = p; killerTicks = 100; }
        }
        setHealth(Math.max(0, getHealth() - e.getDamage()));
        return true;
    }
    private void die() {
        dead = true;
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack s : inventory.getContents()) if (s != null) drops.add(s);
        PlayerDeathEvent e = new PlayerDeathEvent(this, drops, level, name + " died");
        Bukkit.getPluginManager().callEvent(e);
        if (e.getDeathMessage() != null && !e.getDeathMessage().isEmpty()) Bukkit.broadcastMessage(e.getDeathMessage());
        for (ItemStack s : e.getDrops()) getWorld().dropItem(getLocation(), s);
        inventory.clear();
        closeInventory();
        // Respawns by itself after 20 ticks here; on a server the player respawns only when the
        // client asks to.
        Bukkit.getScheduler().runTaskLater(null, this::respawn, 20);
    }
    private void respawn() {
        if (Bukkit.getPlayerExact(name) != this) return;
        dead = false;
        health = maxHealth.getBaseValue();
        food = 20;
        effects.clear();
        killer = null;
        PlayerRespawnEvent e = new PlayerRespawnEvent(this, getWorld().getSpawnLocation());
        Bukkit.getPluginManager().callEvent(e);
        teleport(e.getRespawnLocation());
    }

    public boolean addPotionEffect(PotionEffect e) { effects.put(e.getType(), e); return true; }
    public boolean hasPotionEffect(PotionEffectType t) { return effects.containsKey(t); }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
    public void removePotionEffect(PotionEffectType t) { effects.remove(t); }
    /** Host side, each tick: potion effects and the killer's time count down. */
    public void tick() {
        if (killerTicks > 0 && --killerTicks == 0) killer = null;
        effects.replaceAll((t, e) -> new PotionEffect(t, e.getDuration() - 1, e.getAmplifier()));
        effects.values().removeIf(e -> e.getDuration() <= 0);
    }

    /**
     * Only records the player here; Bukkit also removes the other player from this client's world
     * view and tab list.
     */
    public void hidePlayer(Player other) { hidden.add(other); }
    /** Revealing a hidden player sends this client a player-info packet for it, as a server does. */
    public void showPlayer(Player other) { if (hidden.remove(other)) standin.Client.sendPlayerInfo(this, other); }
    public boolean canSee(Player other) { return !hidden.contains(other); }
    /** No non-AIR block between the two eyes. */
    public boolean hasLineOfSight(Entity other) {
        Location a = eye(this), b = eye(other);
        double d = a.distance(b);
        return d == 0 || trace(a, (b.getX() - a.getX()) / d, (b.getY() - a.getY()) / d, (b.getZ() - a.getZ()) / d, d) == null;
    }
    /** The first non-AIR block along the facing, or the block at maxDistance. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location a = eye(this);
        double yaw = Math.toRadians(a.getYaw()), pitch = Math.toRadians(a.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        Block b = trace(a, dx, dy, dz, maxDistance);
        return b != null ? b : a.add(dx * maxDistance, dy * maxDistance, dz * maxDistance).getBlock();
    }
    private static Location eye(Entity e) { return e.getLocation().add(0, e instanceof Player ? 1.62 : 0, 0); }
    private static Block trace(Location a, double dx, double dy, double dz, double max) {
        for (double s = 0; s <= max; s += 0.25) {
            int x = (int) Math.floor(a.getX() + dx * s), y = (int) Math.floor(a.getY() + dy * s), z = (int) Math.floor(a.getZ() + dz * s);
            if (a.getWorld().typeAt(x, y, z) != Material.AIR) return a.getWorld().getBlockAt(x, y, z);
        }
        return null;
    }

    public PlayerInventory getInventory() { return inventory; }
    @Deprecated public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
    @Deprecated public void setItemInHand(ItemStack s) { inventory.setItemInMainHand(s); }
    public void updateInventory() { }
    /**
     * Fires no InventoryOpenEvent here, unlike Bukkit; the view is simply replaced and the filled
     * slots are printed.
     */
    public InventoryView openInventory(Inventory inv) {
        view = new InventoryView(inv, this, inv.getTitle());
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) slots.add(i + " " + name(inv.getItem(i)));
        sendMessage("inventory \"" + inv.getTitle() + "\": " + String.join(", ", slots));
        return view;
    }
    private static String name(ItemStack s) { return s.hasItemMeta() && s.getItemMeta().hasDisplayName() ? s.getItemMeta().getDisplayName() : s.getType().name(); }
    /** null when none is open. */
    public InventoryView getOpenInventory() { return view; }
    /**
     * Fires no InventoryCloseEvent here, unlike Bukkit.
     */
    public void closeInventory() { view = null; }

    /** Typing a line: "/..." is a command (PlayerCommandPreprocessEvent first), else chat to its recipients. */
    public void chat(String msg) {
        if (msg.startsWith("/")) {
            PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(this, msg);
            Bukkit.getPluginManager().callEvent(e);
            if (!e.isCancelled()) Bukkit.dispatchCommand(this, msg.substring(1));
            return;
        }
        // Fired on the calling thread here although marked async, while a server fires typed chat
        // off the main thread.
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, this, msg, new LinkedHashSet<>(Bukkit.getOnlinePlayers()));
        Bukkit.getPluginManager().callEvent(e);
        if (e.isCancelled()) return;
        String to = e.getRecipients().stream().map(Player::getName).collect(Collectors.joining(","));
        Host.print("[chat -> " + to + "] " + String.format(e.getFormat(), displayName, e.getMessage()));
    }
}
