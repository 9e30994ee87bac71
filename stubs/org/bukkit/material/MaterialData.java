// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.material;

public class MaterialData { }
