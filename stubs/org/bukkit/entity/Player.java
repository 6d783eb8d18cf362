// Stand-in for Bukkit's Player, as a plain class: permissions, level, sneaking, location, a 36-slot
// inventory and the open inventory view. Its messages and sounds are printed as "[NAME] text".
package org.bukkit.entity;

import java.util.Set;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends CommandSender {

    private final Set<String> permissions;
    private final Location location;
    private final Inventory inventory = new Inventory("container.inventory", 36);
    private final InventoryView ownView = new InventoryView(new Inventory("container.crafting", 5), inventory);
    private InventoryView openView;
    private int level;
    private boolean sneaking;

    public Player(String name, Set<String> permissions, Location location) {
        super(name);
        this.permissions = permissions;
        this.location = location;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains("*") || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        super.sendMessage("[" + getName() + "] " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(BaseComponent component) {
            String url = component.getClickEvent() == null ? "" : " <" + component.getClickEvent().getValue() + ">";
            Player.this.sendMessage(component.toPlainText() + url);
        }
    }

    /**
     * Only prints the sound name and ignores location, volume and pitch, where Bukkit plays the
     * sound to the player.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + getName() + "] sound " + sound);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public Location getLocation() {
        return location;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The view of the inventory that is open; with none, the player's own. */
    public InventoryView getOpenInventory() {
        return openView == null ? ownView : openView;
    }

    public void openInventory(Inventory top) {
        closeInventory();
        openView = new InventoryView(top, inventory);
        // The event is fired after the view is set, and a cancellation is ignored; Bukkit fires
        // the open event first and opens nothing when it is cancelled.
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(this, top));
    }

    public void closeInventory() {
        if (openView != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openView.getTopInventory()));
            openView = null;
        }
    }
}
