// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player: name, permissions, inventory, potion effects and the messages sent to them. */
public class Player implements LivingEntity, CommandSender {
    /** Every message the player has been sent, broadcasts included. */
    public final List<String> received = new ArrayList<>();
    /** The reason of the last kick, or null. */
    public String kickedFor;
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);

    /** A player holding the given permission nodes. */
    public Player(String name, String... permissions) {
        this.name = name;
        Arrays.stream(permissions).map(String::toLowerCase).forEach(this.permissions::add);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        Bukkit.getServer().print("[to " + name + "] " + message);
    }

    /** An operator holds every permission; node names compare ignoring case. */
    public boolean hasPermission(String node) {
        return op || permissions.contains(node.toLowerCase());
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /** Puts the effect on, in place of any effect of its type. */
    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /** Takes the player off the server with this reason. */
    public void kickPlayer(String reason) {
        kickedFor = reason;
        Bukkit.getServer().kick(this, reason);
    }
}
