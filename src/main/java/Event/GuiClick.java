/*
 * Runs the repair GUI through Bukkit events. Opening a window titled with the configured GUI name
 * marks the player in check. While marked, clicking a single, unstackable, damaged item moves it
 * out of their inventory into saveItem and the GUI. Clicking the accept button checks and charges
 * money, levels and any custom costs, then repairs the stored item. Closing the window hands the
 * stored item back. Right-clicking an anvil opens the GUI. When only admin anvils are allowed, the
 * anvil's location must be in a list kept in data.yml, which place and break events update.
 */
package Event;

import Data.Data;

import GUI.Button;
import GUI.Gui;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI_2;

import net.telsalor.RepairGui;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiClick implements Listener {

    public Button b = new Button();
    public Gui gui = new Gui();

    /**
     * Holds players whose repair GUI is open; onGuiOpen adds them and onGuiClose removes them.
     */
    public HashMap<Player, Boolean> check = new HashMap<>();
    /**
     * The item each player has placed for repair. It is static because Data reads it to fill the
     * cost formulas, so every cost lookup needs an entry here first.
     */
    public static HashMap<Player, ItemStack> saveItem = new HashMap<>();
    public static File configFile = new File(Data.plugin.getDataFolder(),"data.yml");
    /**
     * data.yml is loaded once, when the class is first used; its "Anvil" list records admin anvil
     * locations.
     */
    public static FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);

    public static File customGuiFile = new File(Data.plugin.getDataFolder(),"gui.yml");
    /**
     * gui.yml is read by Data.getGuiSize for the GUI's size.
     */
    public static FileConfiguration customGui = YamlConfiguration.loadConfiguration(customGuiFile);
	
	/**
	 * Keeps the response from the most recent Vault withdrawal.
	 */
	public EconomyResponse r;

    @EventHandler
    public void onGuiOpen(InventoryOpenEvent e){
        Player p = (Player) e.getPlayer();
        Inventory inv = e.getInventory();

        if (inv.getName().equals(ChatColor.translateAlternateColorCodes('&',Data.getGuiName()))){
             check.put(p, true);
        }
    }


    /**
     * Hands back the clicked item only if it is a single item that cannot stack, and null
     * otherwise; onGuiClick passes this result to Gui.putItem.
     */
    @EventHandler
    public ItemStack getClickedItem(InventoryClickEvent e){
        ItemStack item = e.getCurrentItem();
        Inventory clickInv = e.getClickedInventory();
        // A click outside any inventory window has no clicked inventory.
        if (clickInv == null){
            return null;
        }
        if (item.getMaxStackSize() > 1) {
            return null;
        }
        if (item.getAmount() > 1) {
            return null;
        }
        return item;
    }

    @EventHandler
    public void onGuiClick(InventoryClickEvent e){
        Inventory clickInv = e.getClickedInventory();
        Player p = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();
        int slot = e.getSlot();
        if (clickInv == null){
            return;
        }
        Material m = Material.getMaterial(item.getTypeId());

            // Inside the repair window every click is cancelled, so no item can be taken out or
            // dropped in by hand.
            if (clickInv.getName().equals(ChatColor.translateAlternateColorCodes('&', Data.getGuiName()))) {
                e.setCancelled(true);

                // Only stained glass items are treated as buttons.
                if (!item.getType().equals(Material.STAINED_GLASS)){
                    return;
                }
                // The clicked item counts as the accept button when its meta equals freshly built
                // accept-button meta for this player, so the button's name and lore must not
                // change between building it and clicking it.
                if (item.getItemMeta().equals(b.acceptButtonMeta(b.acceptButton(p), p))){
                    // Money is checked before levels, and each check applies only when its cost
                    // type is enabled.
                    if (RepairGui.getMoney(p) < Data.getMoneyCost(p) && Data.moneyBoolean() == true){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Data.notEnoughMoney()));
                        return;
                    }
                    else if (p.getLevel() < Data.getLevelCost(p) && Data.levelBoolean() == true) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Data.notEnoughLevel()));
                        return;
                    }
                    else if (RepairGui.API) {
                        ConfigurationSection cs = Data.plugin.getConfig().getConfigurationSection("repair-cost.custom-cost");
                        for (String n : cs.getKeys(false)){
                            // The expanded placeholder must be a plain integer, e.g. "120"; this
                            // loop stops quietly at the first cost the player does not meet.
                            String placeholder = PlaceholderAPI_2.setPlaceholders(p, Data.getCustomType(n));
                            try {
                            if (Integer.parseInt(placeholder) < Data.getCustomCost(p,n)){
                                return;
                            }}
                            catch (NumberFormatException e1){
                                Bukkit.getConsoleSender().sendMessage(ChatColor.RED +Data.getCustomType(n)+" is not a valid placeholder!");
                                p.sendMessage(ChatColor.RED +"Error, please check the console for the information");
                                p.closeInventory();
                                return;
                            }
                        }
                        // The commands run only once every custom cost is met.
                        for (String n : cs.getKeys(false)){
                            // Each custom-cost command gets "%cost%" replaced by that key's
                            // computed cost and is then run as the console.
                            String cmd = PlaceholderAPI_2.setPlaceholders(p, cs.getString(n+".command").replace("%cost%", Data.getCustomCost(p,n)+""));
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd);
                        }
                        if (Data.moneyBoolean()){
                            // Vault withdraws the money cost for the player; like the level cost,
                            // it is computed again from the current stored item.
                            r = RepairGui.econ.withdrawPlayer(p, Data.getMoneyCost(p));
                        }
                        if (Data.levelBoolean()) {
                            p.setLevel(p.getLevel() - Data.getLevelCost(p));
                        }
                        item.setDurability(m.getMaxDurability());
                        if (Data.getSoundBoolean() ==true) {
                            try {
                                p.playSound(p.getLocation(), Sound.valueOf(Data.getSound()), 1, 1);
                            } catch (Exception ec) {
                                for (int k = 0; k <= 5; k++) {
                                    Data.plugin.getServer().getConsoleSender().sendMessage(Data.getSound().toUpperCase() + " is not a valid sound!");
                                }
                            }
                        }
                        // The stored item is updated before the window closes, because onGuiClose
                        // gives saveItem's item back to the player.
                        saveItem.get(p).setDurability(m.getMaxDurability());
                        p.closeInventory();
                        return;
                    }
                    // Reached when PlaceholderAPI is absent; this path charges and repairs the
                    // same way, without custom costs.
                    if (Data.moneyBoolean()){
                        r = RepairGui.econ.withdrawPlayer(p, Data.getMoneyCost(p));
                    }
                    if (Data.levelBoolean()) {
                        p.setLevel(p.getLevel() - Data.getLevelCost(p));
                    }
                    item.setDurability(m.getMaxDurability());
                    if (Data.getSoundBoolean() ==true) {
                        try {
                            p.playSound(p.getLocation(), Sound.valueOf(Data.getSound()), 1, 1);
                        } catch (Exception ec) {
                            for (int k = 0; k <= 5; k++) {
                                Data.plugin.getServer().getConsoleSender().sendMessage(Data.getSound().toUpperCase() + " is not a valid sound!");
                            }
                        }
                    }
                    saveItem.get(p).setDurability(m.getMaxDurability());
                    p.closeInventory();
                    return;
                }
                else if (item.getItemMeta().equals(b.cancelButtonMeta(b.acceptButton(p), p))){
                    p.closeInventory();
                }
            }
            // For a player with the GUI open, clicks in their own inventory are cancelled as well,
            // and the clicked item is taken as a repair candidate.
            if (check.containsKey(p)) {
                e.setCancelled(true);

                if (item.getMaxStackSize() > 1){
                    return;
                }else
                if (item.getAmount() > 1){
                    return;
                }else
                if (item.getType().equals(Material.AIR)) {
                    return;
                }else
                if (item.getDurability() == 0){
                    return;
                }else {

                        gui.putItem(getClickedItem(e),p);

                        // If an item is already stored, it goes back to the player's inventory and
                        // the new item takes its place, so at most one item per player sits in the
                        // GUI.
                        if (saveItem.containsKey(p)) {
                            p.getInventory().addItem(saveItem.get(p));
                            // The slot comes from the click event, so the click is assumed to be
                            // in the player's own inventory, whose slot this clears.
                            p.getInventory().setItem(slot, new ItemStack(Material.AIR));
                            saveItem.replace(p, item);
                            gui.button(p.getOpenInventory(), p);
                            return;
                        }
                        saveItem.put(p, item);
                        p.getInventory().setItem(slot, new ItemStack(Material.AIR));
                        gui.button(p.getOpenInventory(), p);

                }
            }

    }

    @EventHandler
    public void onGuiClose(InventoryCloseEvent e){
        Player p = (Player) e.getPlayer();
        Inventory inv = e.getInventory();


        // getGuiName already translates colour codes, so the title is compared directly.
        if (inv.getName().equals(Data.getGuiName())) {

                if (saveItem.containsKey(p)){
                    p.getInventory().addItem(saveItem.get(p));
                    saveItem.remove(p);
                }

                // The GUI is reset and the player unmarked after the item is returned, so a later
                // open starts with an empty window.
                gui.resetGui(p.getOpenInventory());
                check.remove(p);
        }
    }

    /**
     * Entries have the form "world x y z" built from the block's double coordinates, e.g. "world
     * 10.0 64.0 -5.0"; place, break and click must all build the string the same way to match.
     */
    List<String> list = config.getStringList("Anvil");

    @EventHandler
    public void onClickAnvil(PlayerInteractEvent e){
        Block b = e.getClickedBlock();
        Player p = e.getPlayer();
        Action action = e.getAction();

        // Clicks in the air have no block, and getClickedBlock would be null for them.
        if (action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.LEFT_CLICK_AIR)){
            return;
        }


        // A sneaking left-click on a block passes through uncancelled and does not open the GUI.
        if (p.isSneaking() && action.equals(Action.LEFT_CLICK_BLOCK)) {
            return;
        }
        if (Data.plugin.getConfig().getBoolean("Open-GUI.anvil") == false){
            return;
        }
        Location loc = b.getLocation();
        if (b.getType().equals(Material.ANVIL)){
            if (Data.adminAnvilBoolean()) {
                // With admin-only anvils on, an anvil whose location is not recorded in data.yml
                // keeps its normal behaviour.
                if (!list.contains(loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ())) {
                    return;
                }
            }
            // Cancelling stops the normal anvil window, so only the repair GUI opens.
            e.setCancelled(true);
            Gui.openGui(p);
        }
    }

    @EventHandler
    public void onPut(BlockPlaceEvent e){
        Block b = e.getBlock();
        Player p = e.getPlayer();
        Location loc = e.getBlock().getLocation();
        if (b.getType().equals(Material.ANVIL)){
            // Only placers holding repairgui.admin.anvil get the anvil recorded; the list is saved
            // to data.yml at once.
            if (p.hasPermission("repairgui.admin.anvil")) {
                list.add(loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
                config.set("Anvil", list);
                try {
                    config.save(configFile);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        Block b = e.getBlock();
        Player p = e.getPlayer();
        Location loc = e.getBlock().getLocation();
        if (b.getType().equals(Material.ANVIL)){
            // A break by any player takes the anvil off the list, so one placed there later is not an
            // admin anvil unless its placer records it.
            list.remove(loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
            // The updated list is written back to data.yml straight away, so a restart keeps the
            // removal.
            config.set("Anvil", list);
            try {
                config.save(configFile);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }




}
