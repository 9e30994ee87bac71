// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.plugin;

import java.util.Map;

/** plugin.yml as parsed by the host. */
public class PluginDescriptionFile {
    private final Map<String, Object> yml;
    public PluginDescriptionFile(Map<String, Object> yml) { this.yml = yml; }
    /**
     * A missing key gives the text "null" here; Bukkit refuses a plugin.yml without a name.
     */
    public String getName() { return String.valueOf(yml.get("name")); }
    public String getMain() { return String.valueOf(yml.get("main")); }
    public String getVersion() { return String.valueOf(yml.get("version")); }
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of()); }
}
