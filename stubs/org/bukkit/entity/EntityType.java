// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(Player.class), DROPPED_ITEM(Item.class), PRIMED_TNT(TNTPrimed.class), FIREWORK(Firework.class),
    ARROW(Arrow.class), SNOWBALL(Snowball.class);

    private final Class<? extends Entity> entityClass;
    EntityType(Class<? extends Entity> c) { entityClass = c; }
    public Class<? extends Entity> getEntityClass() { return entityClass; }
}
