/*
 * Builds the accept and cancel items for the repair window. Each button method creates an item
 * from the configured material and data value, and its meta method turns the configured lore lines
 * into text for one player. Lore runs through PlaceholderAPI first when RepairGui.API is set. It
 * then takes the plugin's own tokens from the item stored for that player in GuiClick.saveItem and
 * from the player's money, level and costs, and translates '&' colour codes last.
 */
package GUI;

import Data.Data;

import java.util.ArrayList;

import me.clip.placeholderapi.PlaceholderAPI_2;

import net.telsalor.RepairGui;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Button {

    public ItemStack acceptButton(Player p){
        // The byte cast keeps only the low eight bits of the configured data value, so for example
        // 260 becomes 4.
        ItemStack accept = new ItemStack(Material.matchMaterial(Data.getAccept()),1,(byte)Data.getAcceptData());
        ItemMeta acceptItemMeta = acceptButtonMeta(accept,p);
        accept.setItemMeta(acceptItemMeta);
        return accept;
    }

    public ItemMeta acceptButtonMeta(ItemStack item,Player p){
        Gui gui = new Gui();
        String placeholder = "";
        ItemMeta meta = item.getItemMeta();
        // Copies the list from the main config's Button.accept.lore; an empty or absent list gives
        // a button with no lore lines.
        ArrayList<String> configLore = new ArrayList(Data.plugin.getConfig().getStringList("Button.accept.lore"));
        ArrayList<String> lore = new ArrayList<>();
        for(String n:configLore) {
            // External placeholders run first, so their output can still hold this plugin's tokens
            // and '&' codes, which the following steps then resolve.
            if(RepairGui.API){
                placeholder = PlaceholderAPI_2.setPlaceholders(p,n);
            }else{
                placeholder = n;
            }
            // Each line needs an entry for p in GuiClick.saveItem, since durability and
            // enchantment count are read from that stored item. {PLAYER_MONEY} cannot match inside
            // {PLAYER_MONEY_FORMATTED} because the closing brace differs, so the order of these
            // replacements does not change the result.
            lore.add(ChatColor.translateAlternateColorCodes('&',
                    placeholder.replace("{DURABILITY}",""+ Event.GuiClick.saveItem.get(p).getDurability())
                            .replace("{ENCHANTAMOUNT}",""+ Event.GuiClick.saveItem.get(p).getEnchantments().size())
                            .replace("{PRICES_MONEY}",""+Data.getMoneyCost(p))
                            .replace("{PLAYER_MONEY}",""+ RepairGui.getMoney(p))
                            .replace("{PLAYER_MONEY_FORMATTED}",""+gui.format(RepairGui.getMoney(p)))
                            .replace("{PRICES_MONEY_FORMATTED}",""+gui.format(Data.getMoneyCost(p)))
                            .replace("{PRICES_LEVEL}",""+ Data.getLevelCost(p))
                            .replace("{PLAYER_LEVEL}",""+p.getLevel())));
        }
        meta.setLore(lore);
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',Data.getAcceptName()));
        return meta;
    }

    public ItemStack cancelButton(Player p){
        // Same construction as acceptButton, using the cancel material, data value and meta.
        ItemStack cancel = new ItemStack(Material.matchMaterial(Data.getCancel()),1,(byte)Data.getCancelData());
        ItemMeta cancelItemMeta = cancelButtonMeta(cancel,p);
        cancel.setItemMeta(cancelItemMeta);
        return cancel;
    }

    public ItemMeta cancelButtonMeta(ItemStack item,Player p){
        Gui gui = new Gui();
        String placeholder = "";
        ItemMeta meta = item.getItemMeta();
        // Reads Button.cancel.lore; the rendering below is the same as for the accept lore, so a
        // token added to one chain must be added to the other to behave the same.
        ArrayList<String> configLore = new ArrayList(Data.plugin.getConfig().getStringList("Button.cancel.lore"));
        ArrayList<String> lore = new ArrayList<>();
        for(String o:configLore) {
            if(RepairGui.API){
                placeholder = PlaceholderAPI_2.setPlaceholders(p,o);
            }else{
                placeholder = o;
            }
            lore.add(ChatColor.translateAlternateColorCodes('&',
                    placeholder.replace("{DURABILITY}",""+ Event.GuiClick.saveItem.get(p).getDurability())
                            .replace("{ENCHANTAMOUNT}",""+ Event.GuiClick.saveItem.get(p).getEnchantments().size())
                            .replace("{PRICES_MONEY}",""+Data.getMoneyCost(p))
                            .replace("{PLAYER_MONEY}",""+ RepairGui.getMoney(p))
                            .replace("{PLAYER_MONEY_FORMATTED}",""+gui.format(RepairGui.getMoney(p)))
                            .replace("{PRICES_MONEY_FORMATTED}",""+gui.format(Data.getMoneyCost(p)))
                            .replace("{PRICES_LEVEL}",""+ Data.getLevelCost(p))
                            .replace("{PLAYER_LEVEL}",""+p.getLevel())));
        }
        meta.setLore(lore);
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',Data.getCancelName()));
        return meta;
    }
}
