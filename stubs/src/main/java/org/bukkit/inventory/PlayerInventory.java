// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

/** A player's 36 slots, with the four armour slots apart from them. */
public class PlayerInventory implements Inventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack leggings;
    private ItemStack boots;

    @Override
    public ItemStack[] getContents() {
        return slots.clone();
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(getContents()).iterator();
    }

    @Override
    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == item) {
                slots[i] = null;
            }
        }
    }

    /** The first empty slot, or -1 when there is none. */
    public int firstEmpty() {
        return Arrays.asList(slots).indexOf(null);
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = leggings;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }
}
