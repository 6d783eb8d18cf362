/*
 * Handles two commands: repairgui, whose reload subcommand rereads the main config,
 * GuiClick.config and GuiClick.customGui, and repair, which opens the repair window for the
 * sender. Both are gated by permission, and repair also by the Open-GUI.command setting.
 */
package net.telsalor;

import Data.Data;

import Event.GuiClick;

import GUI.Gui;

import java.io.FileNotFoundException;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Command implements CommandExecutor {

    public String cmd1 = "repairgui";
    public String cmd2 = "repair";

    public EconomyResponse r;


    @Override
    public boolean onCommand(CommandSender p, org.bukkit.command.Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase(cmd1)) {
            // The reload permission is checked before the arguments, so senders without it get the
            // no-permission message even with no subcommand.
            if (!p.hasPermission("repairgui.admin.reload")){
                p.sendMessage(Data.noPermission());
                return true;
            }
                // With no arguments this block ends without returning, and control reaches the
                // repair check below, which fails on the name, so the method returns false.
                if (args.length > 0) {
                    switch (args[0]) {
                        case "reload":
                            Data.plugin.reloadConfig();
                            try {
                                // Each file is loaded in its own try block, so a failure in the
                                // first does not stop the second. A missing file is reported
                                // without a stack trace, while other errors print one to the
                                // console.
                                GuiClick.config.load(GuiClick.configFile);
                            } catch (FileNotFoundException e) {
                                p.sendMessage(ChatColor.RED + "Failed to reload data.yml. The file is not exist");
                            } catch (IOException e) {
                                e.printStackTrace();
                                p.sendMessage(ChatColor.RED + "Failed to reload data.yml. Please check the console for the information");
                            } catch (InvalidConfigurationException e) {
                                e.printStackTrace();
                                p.sendMessage(ChatColor.RED + "Failed to reload data.yml. Please check the console for the information");
                            }
                            try {
                                GuiClick.customGui.load(GuiClick.customGuiFile);
                            } catch (FileNotFoundException e) {
                                p.sendMessage(ChatColor.RED + "Failed to reload gui.yml. The file is not exist");
                            } catch (IOException e) {
                                e.printStackTrace();
                                p.sendMessage(ChatColor.RED + "Failed to reload gui.yml. Please check the console for the information");
                            } catch (InvalidConfigurationException e) {
                                e.printStackTrace();
                                p.sendMessage(ChatColor.RED + "Failed to reload gui.yml. Please check the console for the information");
                            }
                            // Sent even when one of the loads above failed, after that failure's
                            // own message.
                            p.sendMessage(Data.getPrefix() + ChatColor.GREEN + "config has been reloaded!");
                            return true;
                        default:
                            p.sendMessage(ChatColor.RED+"Invalid Subcommand!");
                            // Returning false makes Bukkit show the command's usage text in
                            // addition to this message.
                            return false;
                    }
                }
        }

        if (cmd.getName().equalsIgnoreCase(cmd2)) {
            // When opening by command is turned off in config, the command returns false without a
            // message of its own.
            if (!Data.plugin.getConfig().getBoolean("Open-GUI.command")) {
                return false;
            }
            if (p.hasPermission("repairgui.command")) {
                Player player = (Player) p;
                Inventory inv = Bukkit.createInventory(player, 54, ChatColor.translateAlternateColorCodes('&',Data.getGuiName()));

                player.openInventory(inv);
                // openGui creates and opens its own inventory sized from gui.yml, so the player
                // ends up viewing that one.
                Gui.openGui(player);
                return true;
            } else {
                p.sendMessage(Data.noPermission());
                return true;
            }
        }
        return false;
    }
}
