/*
 * Lays out the repair inventory from the gui.yml settings in GuiClick.customGui and places items
 * into an open inventory view. openGui creates and opens the inventory, then setupGui paints the
 * optional filler, clears the player-item slot and places each custom entry. After that, button
 * and putItem add the accept and cancel buttons and the player's item. Slot numbers are checked
 * only against Data.getGuiSize() - 1, and anything above that is skipped rather than written.
 * format turns money values into short strings for the button lore.
 */
package GUI;

import Data.Data;

import Event.GuiClick;

import java.text.DecimalFormat;
import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Gui implements Listener {

    public static HashMap<Integer, ItemStack> guiItem = new HashMap<>();

    /**
     * Shared Button instance that button() uses to render both buttons.
     */
    public Button b = new Button();

    /**
     * Builds one background item from the main Data settings; unlike setupGui it reads nothing
     * from gui.yml.
     */
    public static ItemStack setupBackGround(){
        ItemStack background = new ItemStack(Material.matchMaterial(Data.getBackground()),1,(byte)Data.getBackgroundData());
        ItemMeta meta = background.getItemMeta();
        meta.setDisplayName(Data.getBackgroundName());
        background.setItemMeta(meta);
        return background;
    }

    public void putItem(ItemStack x, Player p){
        // An out-of-range slot leaves the view untouched; a slot equal to size - 1 is still
        // accepted.
        if (GuiClick.customGui.getInt("Gui-Settings.player-item-slot") > Data.getGuiSize() - 1){
            return;
        }
        p.getOpenInventory().setItem(GuiClick.customGui.getInt("Gui-Settings.player-item-slot"),x);
    }

    public void button(InventoryView inventoryView, Player p){
        int acceptSlot = GuiClick.customGui.getInt("Gui-Settings.accept-button-slot");
        int cancelSlot = GuiClick.customGui.getInt("Gui-Settings.cancel-button-slot");
        int guiSize = Data.getGuiSize();
        // If either slot is out of range neither button is placed, so the two are written together
        // or not at all.
        if (acceptSlot > guiSize - 1 || cancelSlot > guiSize - 1){
            return;
        }
        inventoryView.setItem(acceptSlot,b.acceptButton(p));
        inventoryView.setItem(cancelSlot,b.cancelButton(p));

    }

    public static void setupGui(InventoryView inventoryView){
        ConfigurationSection cs = GuiClick.customGui.getConfigurationSection("GUI");
        int quantity = 1;
        int itemByte = 0;

        // The filler covers slots 0 to size - 1 and builds a new item from FillItem.item for each
        // slot.
        if (GuiClick.customGui.getBoolean("FillItem.enable")){
            for(int k=0; k<=Data.getGuiSize()-1; k++){
                quantity = GuiClick.customGui.getInt("FillItem.item.quantity");
                itemByte = GuiClick.customGui.getInt("FillItem.item.data");
                ItemStack item = new ItemStack(Material.matchMaterial(GuiClick.customGui.getString("FillItem.item.material")),quantity,(byte)itemByte);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(GuiClick.customGui.getString("FillItem.item.display_name"));
                item.setItemMeta(meta);
                inventoryView.setItem(k,item);
            }
        }
        // Cleared after the filler so the player-item slot stays empty; a custom entry under GUI
        // with the same slot still overwrites it because entries are placed later.
        inventoryView.setItem(GuiClick.customGui.getInt("Gui-Settings.player-item-slot"),new ItemStack(Material.AIR));
        // getKeys(false) returns only the direct children of GUI, so each key is one entry with
        // its own item settings and slot.
        for(String key : cs.getKeys(false)) {
            quantity = cs.getInt(key + ".item.quantity");
            itemByte = cs.getInt(key + ".item.data");

            ItemStack item = new ItemStack(Material.matchMaterial(cs.getString(key + ".item.material")),quantity,(byte)itemByte);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(GuiClick.customGui.getString("GUI."+key+".item.display_name"));
            item.setItemMeta(meta);
            if ( cs.getInt(key+".slot") > Data.getGuiSize() - 1){
                continue;
            }
            inventoryView.setItem(cs.getInt(key + ".slot"),item);
        }
    }

    public void resetGui(InventoryView inventoryView){
        // Repaints the layout only; the buttons and the player's item are not placed again here.
        setupGui(inventoryView);
    }

    public static void openGui(Player p){
        Inventory inv = Bukkit.createInventory(p,GuiClick.customGui.getInt("Gui-Settings.size"), ChatColor.translateAlternateColorCodes('&',Data.getGuiName()));
        // The inventory must be open before setupGui runs, because setupGui writes into the
        // player's open view rather than into inv.
        p.openInventory(inv);
        setupGui(p.getOpenInventory());
    }


    /**
     * Index i is the suffix for an exponent of 3 * i.
     */
    private static String[] suffix = new String[]{"","k","m","b","t"};
    private static int MAX_LENGTH = 4;

    // Shortens a number to a compact form with a k/m/b/t suffix
    public String format(double number) {
        // The '##0E0' pattern gives engineering notation, so the exponent is a multiple of three;
        // 1000, for example, gives 1E3.
        String r = new DecimalFormat("##0E0").format(number);
        if (r.contains("E-")) {
            // Below one there is no suffix: the number is kept with up to two decimals.
            return new DecimalFormat("0.##").format(number);
        }
        // The exponent's last digit divided by three picks the suffix that replaces E and that
        // digit: E3 gives k, E6 gives m and E0 gives no suffix, so 1E3 becomes 1k.
        r = r.replaceAll("E[0-9]", suffix[Character.getNumericValue(r.charAt(r.length() - 1)) / 3]);
        // Each pass drops the character just before the suffix until the text is at most four
        // characters and does not end in a dot plus suffix; for example 5.821k becomes 5.82k, then
        // 5.8k.
        while(r.length() > MAX_LENGTH || r.matches("[0-9]+\\.[a-z]")){
            r = r.substring(0, r.length()-2) + r.substring(r.length() - 1);
        }
        return r;
    }
}
