// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.potion;

/** Kinds of potion effect. */
public enum PotionEffectType {
    SPEED, SLOW, FAST_DIGGING, INCREASE_DAMAGE, HEAL, JUMP, REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE,
    WATER_BREATHING, INVISIBILITY, NIGHT_VISION
}
