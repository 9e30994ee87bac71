// Stand-in host for the Bukkit server (no registry serves one); see README.
package standin;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server: one flat world, the plugin loaded from plugin.yml, time that moves only when
 * ticked, and the console's actions (see README). Static state: one host per JVM.
 */
public final class Host {
    public static final Map<String, Player> online = new LinkedHashMap<>();
    public static final World world = new World("world");
    public static final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    /** Operators by name, as a server keeps them (an offline player can be made one). */
    static final java.util.Set<String> ops = new java.util.HashSet<>();
    public static File dataFolder;
    public static PluginDescriptionFile description;
    public static JavaPlugin plugin;
    /** Every line printed since start, in order (each is also written to stdout). */
    public final List<String> out = lines;
    private static final List<String> lines = new ArrayList<>();

    private Host() { }

    /** Boots the server and enables the plugin; dataFolder null means a fresh temporary folder. */
    @SuppressWarnings("unchecked")
    public static Host start(File dataFolder) throws Exception {
        Host.dataFolder = dataFolder != null ? dataFolder : Files.createTempDirectory("tct").toFile();
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(new Yaml().load(in));
        }
        description.getCommands().forEach((name, spec) -> {
            Map<String, Object> s = spec == null ? Map.of() : spec;
            PluginCommand c = new PluginCommand(name, String.valueOf(s.getOrDefault("usage", "/" + name)));
            commands.put(name.toLowerCase(), c);
            Object aliases = s.get("aliases");
            for (Object a : aliases instanceof List<?> l ? l : aliases == null ? List.of() : List.of(aliases)) commands.putIfAbsent(String.valueOf(a).toLowerCase(), c);
        });
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        // Only a RuntimeException from enabling is caught and logged; Bukkit's plugin loader
        // catches any Throwable there.
        try { plugin.setEnabled(true); } catch (RuntimeException e) { log("Error occurred while enabling " + description.getName(), e); }
        return new Host();
    }

    /** Prints one line (colour codes § as &) and keeps it in out. */
    public static void print(String line) {
        line = line.replace('\u00a7', '&');
        lines.add(line);
        System.out.println(line);
    }
    /** Reports an exception the server survives, as one "[log]" line (the stack trace goes to stderr). */
    public static void log(String what, Throwable t) {
        StackTraceElement at = t.getStackTrace().length > 0 ? t.getStackTrace()[0] : null;
        print("[log] " + what + ": " + t + (at != null ? " at " + at : ""));
        t.printStackTrace();
    }

    public Player player(String name) {
        Player p = online.get(name);
        if (p == null) throw new IllegalArgumentException("no player " + name + " online");
        return p;
    }
    /** Advances time n ticks (20 a second): tasks, then TNT and fireworks, then potion effects. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            Bukkit.getScheduler().tick();
            world.tick();
            for (Player p : Bukkit.getOnlinePlayers()) p.tick();
        }
    }

    /** One console action (README lists them); a failing one is logged. */
    public void run(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] w = line.split(" +");
        try { act(w, line); } catch (RuntimeException e) { log("Console action failed: " + line, e); }
    }

    private void act(String[] w, String line) {
        String rest = w.length > 2 ? line.substring(line.indexOf(' ', line.indexOf(' ') + 1) + 1) : "";
        switch (w[0]) {
            case "join" -> join(w[1]);
            case "quit" -> quit(player(w[1]));
            case "op" -> { ops.add(w[1]); if (online.containsKey(w[1])) player(w[1]).setOp(true); }
            case "gamemode" -> player(w[1]).setGameMode(GameMode.valueOf(w[2].toUpperCase()));
            case "cmd" -> player(w[1]).chat(rest.startsWith("/") ? rest : "/" + rest);
            case "say" -> player(w[1]).chat(rest);
            case "console" -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.substring(8).strip().replaceFirst("^/", ""));
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "wait" -> tick((int) Math.round(Double.parseDouble(w[1]) * 20));
            case "stop" -> plugin.setEnabled(false);
            case "move" -> move(player(w[1]), w);
            case "hold" -> player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
            case "wear" -> {
                PlayerInventory inv = player(w[1]).getInventory();
                int slot = Integer.parseInt(w[2]);
                ItemStack old = inv.getHelmet();
                inv.setHelmet(inv.getItem(slot));
                inv.setItem(slot, old);
            }
            case "hit" -> {
                Player p = player(w[1]);
                player(w[2]).hurt(new EntityDamageByEntityEvent(p, player(w[2]), DamageCause.ENTITY_ATTACK, meleeDamage(p.getInventory().getItemInMainHand())));
            }
            case "shoot" -> launch(player(w[1]), Arrow.class, w);
            case "throw" -> throwSnowball(player(w[1]), w);
            case "use" -> interact(player(w[1]), w.length > 4 ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, w);
            case "punch" -> interact(player(w[1]), Action.LEFT_CLICK_BLOCK, w);
            case "touch" -> call(new PlayerInteractEntityEvent(player(w[1]), player(w[2]), EquipmentSlot.HAND));
            case "place" -> place(player(w[1]), block(w, 2));
            case "break" -> {
                Block b = block(w, 2);
                // The block just turns to air and nothing drops, unlike a survival break on a real
                // server, which drops the block's items.
                if (!call(new BlockBreakEvent(b, player(w[1])))) b.setType(Material.AIR);
            }
            case "setblock" -> block(w, 1).setType(Material.valueOf(w[4].toUpperCase()));
            case "drop" -> drop(player(w[1]));
            case "pickup" -> pickup(player(w[1]));
            case "craft" -> call(new CraftItemEvent(player(w[1])));
            case "fill" -> call(new PlayerBucketFillEvent(player(w[1])));
            case "hunger" -> {
                FoodLevelChangeEvent e = new FoodLevelChangeEvent(player(w[1]), Integer.parseInt(w[2]));
                if (!call(e)) player(w[1]).setFoodLevel(e.getFoodLevel());
            }
            case "fall" -> player(w[1]).hurt(new EntityDamageEvent(player(w[1]), DamageCause.FALL, Double.parseDouble(w[2])));
            case "click" -> {
                Player p = player(w[1]);
                if (p.getOpenInventory() == null) throw new IllegalStateException(w[1] + " has no inventory open");
                call(new InventoryClickEvent(p.getOpenInventory(), Integer.parseInt(w[2])));
            }
            case "close" -> player(w[1]).closeInventory();
            case "status" -> status(player(w[1]));
            case "sidebar" -> Client.of(player(w[1])).sidebar().forEach(s -> print("[sidebar " + w[1] + "] " + s));
            case "tags" -> {
                Client c = Client.of(player(w[1]));
                for (Player o : Bukkit.getOnlinePlayers()) if (!o.getName().equals(w[1])) print("[tags " + w[1] + "] " + o.getName() + ": " + c.nameOf(o));
            }
            case "see" -> {
                Player p = player(w[1]);
                print("[see " + w[1] + "] " + Bukkit.getOnlinePlayers().stream().filter(o -> o != p && p.canSee(o)).map(Player::getName).collect(Collectors.joining(", ")));
            }
            case "book" -> book(player(w[1]));
            case "block" -> print("[block " + w[1] + " " + w[2] + " " + w[3] + "] " + block(w, 1));
            default -> throw new IllegalArgumentException("unknown action " + w[0]);
        }
    }

    private static boolean call(Event e) {
        Bukkit.getPluginManager().callEvent(e);
        return e instanceof Cancellable c && c.isCancelled();
    }
    private static Block block(String[] w, int i) {
        return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private void join(String name) {
        Player p = new Player(name, world.getSpawnLocation());
        p.setOp(ops.contains(name));
        online.put(name, p);
        PlayerJoinEvent e = new PlayerJoinEvent(p, "\u00a7e" + name + " joined the game");
        call(e);
        if (e.getJoinMessage() != null && !e.getJoinMessage().isEmpty()) print("[broadcast] " + e.getJoinMessage());
        for (Player o : Bukkit.getOnlinePlayers()) {
            Client.sendPlayerInfo(o, p);
            if (o != p) Client.sendPlayerInfo(p, o);
        }
    }
    private void quit(Player p) {
        PlayerQuitEvent e = new PlayerQuitEvent(p, "\u00a7e" + p.getName() + " left the game");
        call(e);
        p.closeInventory();
        online.remove(p.getName());
        if (e.getQuitMessage() != null && !e.getQuitMessage().isEmpty()) print("[broadcast] " + e.getQuitMessage());
    }
    private void move(Player p, String[] w) {
        Location from = p.getLocation();
        Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
            w.length > 5 ? Float.parseFloat(w[5]) : from.getYaw(), w.length > 6 ? Float.parseFloat(w[6]) : from.getPitch());
        PlayerMoveEvent e = new PlayerMoveEvent(p, from, to);
        if (!call(e)) p.teleport(e.getTo());
    }
    /** Hand 1, wooden sword 4, stone 5, iron 6, diamond 7; sharpness adds 0.5 a level and 0.5. */
    static double meleeDamage(ItemStack s) {
        // Every item other than these four swords counts as a bare hand, though in the game axes,
        // tridents and other tools hit harder.
        double d = switch (s.getType()) { case WOODEN_SWORD -> 4; case STONE_SWORD -> 5; case IRON_SWORD -> 6; case DIAMOND_SWORD -> 7; default -> 1; };
        int sharp = s.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
        return sharp > 0 ? d + 0.5 * sharp + 0.5 : d;
    }
    private void interact(Player p, Action a, String[] w) {
        ItemStack held = p.getInventory().getItemInMainHand();
        call(new PlayerInteractEvent(p, a, held.getType() == Material.AIR ? null : held, a == Action.RIGHT_CLICK_AIR ? null : block(w, 2), EquipmentSlot.HAND));
    }
    private void place(Player p, Block b) {
        ItemStack held = p.getInventory().getItemInMainHand();
        if (held.getType() == Material.AIR) throw new IllegalStateException(p.getName() + " holds nothing to place");
        Material old = b.getType();
        b.setType(held.getType());
        if (call(new BlockPlaceEvent(b, held, p))) b.setType(old);
        else if (p.getGameMode() != GameMode.CREATIVE) take(p, held);
    }
    private static void take(Player p, ItemStack held) {
        if (held.getAmount() > 1) held.setAmount(held.getAmount() - 1); else p.getInventory().setItemInMainHand(null);
    }
    private void drop(Player p) {
        ItemStack held = p.getInventory().getItemInMainHand();
        if (held.getType() == Material.AIR || call(new PlayerDropItemEvent(p))) return;
        ItemStack one = held.clone();
        one.setAmount(1);
        take(p, held);
        world.dropItem(p.getLocation(), one);
    }
    /** Picks up the nearest item lying within 2 blocks. */
    private void pickup(Player p) {
        Item near = null;
        for (Entity e : world.getEntities())
            if (e instanceof Item i && i.getLocation().distance(p.getLocation()) <= 2 && (near == null || i.getLocation().distance(p.getLocation()) < near.getLocation().distance(p.getLocation()))) near = i;
        // Items are picked up only through this action and one at a time, whereas a real server
        // collects nearby items by itself.
        if (near == null || call(new PlayerPickupItemEvent(p))) return;
        near.remove();
        p.getInventory().addItem(near.getItemStack());
    }
    /** A snowball from the hand: the right click first (cancelling it stops the throw), then the launch. */
    private void throwSnowball(Player p, String[] w) {
        ItemStack held = p.getInventory().getItemInMainHand();
        if (held.getType() != Material.SNOWBALL) throw new IllegalStateException(p.getName() + " holds no snowball");
        if (call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, held, null, EquipmentSlot.HAND))) return;
        if (launch(p, Snowball.class, w) && p.getGameMode() != GameMode.CREATIVE) take(p, held);
    }
    /** ProjectileLaunchEvent, 3 ticks of flight, then the hit on the target player or block (X Y Z). */
    private boolean launch(Player p, Class<? extends Projectile> kind, String[] w) {
        Player target = w.length == 3 ? player(w[2]) : null;
        Block block = target == null ? block(w, 2) : null;
        Projectile pr = world.spawn(p.getLocation().add(0, 1.5, 0), kind);
        pr.setShooter(p);
        if (call(new ProjectileLaunchEvent(pr))) { pr.remove(); return false; }
        // Every shot arrives after exactly three ticks and lands on its target whatever the
        // distance, with none of a real projectile's flight, so it never misses.
        Bukkit.getScheduler().runTaskLater(null, () -> {
            pr.teleport(target != null ? target.getLocation() : block.getLocation().add(0.5, 1, 0.5));
            call(new ProjectileHitEvent(pr, block));
            // An arrow always deals 6, while a real arrow's damage depends on its speed; the
            // snowball's 0 matches the game for player targets.
            if (target != null) target.hurt(new EntityDamageByEntityEvent(pr, target, DamageCause.PROJECTILE, pr instanceof Arrow ? 6 : 0));
            pr.remove();
        }, 3);
        return true;
    }

    private void status(Player p) {
        String n = "[status " + p.getName() + "] ";
        print(n + "health " + p.getHealth() + "/" + p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() + ", food " + p.getFoodLevel() + ", level " + p.getLevel()
            + ", " + p.getGameMode() + (p.isFlying() ? " flying" : "") + (p.isOp() ? ", op" : "") + (p.isDead() ? ", dead" : "")
            + ", at " + p.getLocation() + " facing " + p.getLocation().getYaw() + " " + p.getLocation().getPitch());
        print(n + "effects: " + p.getActivePotionEffects());
        print(n + "compass: " + p.getCompassTarget() + (p.getOpenInventory() != null ? ", viewing \"" + p.getOpenInventory().getTitle() + "\"" : ""));
        PlayerInventory inv = p.getInventory();
        String[] names = {"boots", "leggings", "chestplate", "helmet", "off hand"};
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) continue;
            print(n + (i < 36 ? "slot " + i + (i == inv.getHeldItemSlot() ? " (held)" : "") : names[i - 36]) + ": " + inv.getItem(i));
        }
    }
    private void book(Player p) {
        for (ItemStack s : p.getInventory().getContents()) {
            if (s == null || s.getType() != Material.WRITTEN_BOOK) continue;
            List<String> pages = ((BookMeta) s.getItemMeta()).getPages();
            for (int i = 0; i < pages.size(); i++)
                if (!pages.get(i).isEmpty()) print("[book " + p.getName() + "] page " + (i + 1) + ": " + pages.get(i).strip().replace("\n", " | "));
            return;
        }
        print("[book " + p.getName() + "] no book");
    }
}
