// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/** A stack of one item: its amount, the item's own maximum stack size and its enchantments. */
public class ItemStack {
    private final int amount;
    private final int maxStackSize;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

    public ItemStack(int amount, int maxStackSize) {
        this.amount = amount;
        this.maxStackSize = maxStackSize;
    }

    public int getAmount() {
        return amount;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Adds an enchantment at any level, however high. */
    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return enchantments.containsKey(enchantment);
    }

    /** The enchantment's level, or 0 when the stack does not have it. */
    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }
}
