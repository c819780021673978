// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.entity;

/** A mob or a player. */
public interface LivingEntity extends Entity {
}
