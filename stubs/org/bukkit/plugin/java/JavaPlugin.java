// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import standin.Host;

/** The plugin's main class extends this; the host creates it with the data folder and plugin.yml it loaded. */
public abstract class JavaPlugin {
    private final File dataFolder = Host.dataFolder;
    private final PluginDescriptionFile description = Host.description;
    private final Logger logger = Logger.getAnonymousLogger();
    private FileConfiguration config;
    private boolean enabled;

    protected JavaPlugin() {
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            // The raw message is printed, without the "[name]" prefix Bukkit's plugin logger adds
            // and with {0} parameters left unfilled.
            public void publish(LogRecord r) { Host.print("[log] " + r.getLevel() + " " + r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
    }
    public void onEnable() { }
    public void onDisable() { }
    public boolean isEnabled() { return enabled; }
    /** Enabling calls onEnable, disabling onDisable. */
    public void setEnabled(boolean on) {
        if (on == enabled) return;
        enabled = on;
        if (on) onEnable(); else onDisable();
    }
    public File getDataFolder() { return dataFolder; }
    public PluginDescriptionFile getDescription() { return description; }
    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String name) { return Host.commands.get(name.toLowerCase()); }
    /** A resource of the plugin jar (the classpath), or null. */
    public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
    /** Copies a resource into the data folder; an existing file is kept unless replace. */
    public void saveResource(String name, boolean replace) {
        File out = new File(dataFolder, name);
        try (InputStream in = getResource(name)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
            // An existing file is kept silently; Bukkit also logs a warning that it already
            // exists.
            if (out.exists() && !replace) return;
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) { throw new IllegalStateException("Could not save " + name, e); }
    }
    public void saveDefaultConfig() { if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false); }
    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    /** Data-folder config.yml, with the jar's config.yml as defaults. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream in = getResource("config.yml");
        if (in != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
    }
}
