// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Values parsed by SnakeYAML, read by dotted paths; a missing path is answered by the defaults. */
public class FileConfiguration {
    private final Map<?, ?> root;
    private FileConfiguration defaults;

    FileConfiguration(Map<?, ?> root) { this.root = root == null ? Map.of() : root; }
    public void setDefaults(FileConfiguration d) { defaults = d; }
    public Object get(String path) {
        Object v = root;
        // YAML keys that are not strings never match here, while Bukkit matches them by their
        // text.
        for (String key : path.split("\\.")) v = v instanceof Map<?, ?> m ? m.get(key) : null;
        return v == null && defaults != null ? defaults.get(path) : v;
    }
    public boolean contains(String path) { return get(path) != null; }
    public String getString(String path) { Object v = get(path); return v == null ? null : String.valueOf(v); }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    /** false when missing, as Bukkit. */
    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        if (get(path) instanceof List<?> l) for (Object o : l) out.add(String.valueOf(o));
        return out;
    }
}
