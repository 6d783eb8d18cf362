// Stand-in for Bukkit's CommandSender, as a plain class: as itself it is the server console, which
// holds every permission and prints its messages with the colour codes stripped.
package org.bukkit.command;

import net.md_5.bungee.api.ChatColor;

public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(ChatColor.stripColor(message));
    }
}
