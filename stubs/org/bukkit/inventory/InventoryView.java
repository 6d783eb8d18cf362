// Stand-in for Bukkit's InventoryView: an opened (top) inventory above the player's own (bottom).
package org.bukkit.inventory;

public class InventoryView {

    private final Inventory top;
    private final Inventory bottom;

    public InventoryView(Inventory top, Inventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public String getTitle() {
        return top.getName();
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public void setItem(int slot, ItemStack item) {
        top.setItem(slot, item);
    }
}
