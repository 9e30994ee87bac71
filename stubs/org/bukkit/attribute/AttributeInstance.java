// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.attribute;

public class AttributeInstance {
    private double base;
    public AttributeInstance(double base) { this.base = base; }
    public double getBaseValue() { return base; }
    public void setBaseValue(double v) { base = v; }
}
