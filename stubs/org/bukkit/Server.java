// Stand-in for Bukkit's Server: its folder, console, players, worlds, plug-ins, services, scheduler
// and the dispatch of commands to the plug-ins' executors.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final File folder;
    private final CommandSender console = new CommandSender("CONSOLE");
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();

    public Server(File folder, String... worldNames) {
        this.folder = folder;
        for (String name : worldNames) {
            worlds.put(name, new World(name));
        }
        Bukkit.setServer(this);
    }

    public File getFolder() {
        return folder;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void addPlayer(Player player) {
        players.put(player.getName(), player);
    }

    /** Runs the command line with the executor of the enabled plug-in that owns its label. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (sender == console) {
            // Printing each console command is this stub's own, so tests can see what ran;
            // Bukkit's dispatchCommand prints nothing like it.
            System.out.println("Console issued: /" + commandLine);
        }
        String[] words = commandLine.trim().split(" +");
        String label = words[0].toLowerCase();
        for (Plugin plugin : pluginManager.getPlugins()) {
            Command command = plugin.getCommand(label);
            if (plugin.isEnabled() && command != null) {
                try {
                    if (!command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length))) {
                        sender.sendMessage("/" + label);
                    }
                } catch (RuntimeException e) {
                    // Bukkit sends this internal-error message without the exception text
                    // appended.
                    sender.sendMessage("An internal error occurred while attempting to perform this command: " + e);
                    e.printStackTrace();
                }
                return true;
            }
        }
        // Bukkit's server replies to an unknown command with its own longer text.
        sender.sendMessage("Unknown command: " + label);
        return false;
    }
}
