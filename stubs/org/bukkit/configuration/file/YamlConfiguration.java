// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<?, ?> root) { super(root); }
    /** An empty configuration when the file is missing or unreadable, as Bukkit (which logs it). */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) { return loadConfiguration(r); }
        catch (IOException e) { return new YamlConfiguration(null); }
    }
    /**
     * YAML whose root is not a map throws here, while Bukkit returns an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(Reader reader) { return new YamlConfiguration(new Yaml().load(reader)); }
}
