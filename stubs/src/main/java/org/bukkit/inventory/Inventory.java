// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.inventory;

/** Slots of item stacks; an empty slot holds null. */
public interface Inventory extends Iterable<ItemStack> {
    ItemStack[] getContents();

    /** Empties every slot that holds this stack. */
    void remove(ItemStack item);
}
