// Stand-in for Bukkit's Inventory and PlayerInventory, as a plain class: a name and its slots,
// where an empty slot holds an AIR stack.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class Inventory {

    private final String name;
    private final ItemStack[] items;

    public Inventory(String name, int size) {
        this.name = name;
        this.items = new ItemStack[size];
        Arrays.setAll(items, i -> new ItemStack(Material.AIR));
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null ? new ItemStack(Material.AIR) : item;
    }

    /** Puts each stack into the first empty slot; as in Bukkit, a null stack is refused. */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            if (stack == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
            for (int slot = 0; slot < items.length; slot++) {
                if (items[slot].getType() == Material.AIR) {
                    items[slot] = stack;
                    break;
                }
            }
        }
    }
}
