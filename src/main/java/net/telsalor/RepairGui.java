/*
 * Plugin entry point. On enable it stores itself in the static main field, registers GuiClick and
 * its own join listener, binds both commands, reads the prefix, and creates the custom config
 * files. It then sets the API flag from whether PlaceholderAPI is enabled and requires a Vault
 * economy, disabling itself without one. Other classes read the static econ through getMoney and
 * the API flag through RepairGui.API. Update checks post to the Spigot API at startup and, for
 * admins, shortly after they join; on disable, players in the repair window get their saved item
 * back before it closes.
 */
package net.telsalor;

import Data.Data;
import Data.config;

import Event.GuiClick;

import PlaceholderAPI.registerPlaceholder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class RepairGui extends JavaPlugin implements Listener {

    /**
     * Null until setupEconomy finds a provider; getMoney depends on it.
     */
    public static Economy econ = null;
    /**
     * True only when PlaceholderAPI was enabled at startup; Button checks it before calling
     * PlaceholderAPI.
     */
    public static boolean API;
    public static RepairGui main;
    public Command cmd = new Command();
    public PluginDescriptionFile pdf = this.getDescription();
    /**
     * Request body that checkVersion posts to the update endpoint.
     */
    private String key = "key=YOUR_SPIGOT_API_KEY&resource=61719";
    public config cConfig = new config();
    public String prefix;


    @Override
    public void onEnable() {
        main = this;
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "RepairGui has been enabled!");
        getServer().getPluginManager().registerEvents(new GuiClick(), this);
        getServer().getPluginManager().registerEvents(this, this);
        // Each command gets its own new Command instance; the cmd field only supplies the command
        // names.
        getCommand(cmd.cmd1).setExecutor(new Command());
        getCommand(cmd.cmd2).setExecutor(new Command());
        load();
        // Creates both custom config files and writes the default config.yml if none exists yet.
        configListener();

        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            API = true;
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Found PlaceholderAPI! Placeholderapi : true");
            // The hook is registered only here, so PlaceholderAPI must already be enabled at this
            // point for the custom_ placeholders to resolve.
            new registerPlaceholder(this).hook();
        } else {
            API = false;
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "PlaceholderAPI is not exist! Placeholderapi : false");
        }
        // Returning right after disabling skips sendUpdate, so a server without an economy never
        // contacts the update endpoint.
        if (!setupEconomy()) {
            Bukkit.getServer().getConsoleSender().sendMessage(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        sendUpdate();

    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "RepairGui has been disabled!");
        Bukkit.getOnlinePlayers().forEach(p -> {
            // Only players whose open window title equals the configured GUI name are handled.
            // Their stored item goes back into their inventory so it is not lost when the window
            // closes.
            if (p.getOpenInventory().getTitle().equals(Data.getGuiName())) {
                if (GuiClick.saveItem.containsKey(p)) {
                    p.getInventory().addItem(GuiClick.saveItem.get(p));
                }
                p.closeInventory();
            }
        });

    }
    public void configListener(){
        cConfig.createCustomConfig();
        cConfig.createCustomConfig2();
        this.getConfig().options().copyDefaults(true);
        this.saveDefaultConfig();
    }

    public void load(){
        prefix = ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix"));
    }


    private boolean setupEconomy() {
        // Vault must be installed and an Economy provider registered; if either is missing this
        // returns false and onEnable disables the plugin.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        if(econ != null){
            return true;
        }else{
            return false;
        }
    }

    public static Economy getEconomy() {
        return econ;
    }

    public static double getMoney(Player p){
        // Requires setupEconomy to have succeeded, since it calls econ directly.
        return econ.getBalance(p);
    }

    public String checkVersion(){
        String newVersion = null;
        try {
            // Posts the key string and reads the first line of the reply as the latest version.
            HttpURLConnection c = (HttpURLConnection) new URL("https://www.spigotmc.org/api/general.php").openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.getOutputStream().write(key.getBytes("UTF-8"));
            newVersion = new BufferedReader(new InputStreamReader(c.getInputStream())).readLine();
        } catch (IOException e) {
            getServer().getConsoleSender().sendMessage(ChatColor.RED+"Failed to check for an update on spigot.");
            e.printStackTrace();
        }
        return newVersion;
    }

    public void sendUpdate(){
        if (!this.getConfig().getBoolean("check-update")){
            return;
        }
        String latestVersion = checkVersion();
        // A failed check ends here silently, after checkVersion has already logged the error.
        if (latestVersion == null) {
            return;
        }
        // Only an exact string match counts as current; any other reply is reported as outdated.
        if (latestVersion.equals(pdf.getVersion())) {
            getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "RepairGui is fully updated.");
        } else {
            getServer().getConsoleSender().sendMessage(prefix+ChatColor.GREEN + "You do not have the most updated version of RepairGui! (v" + checkVersion() + ")");
            getServer().getConsoleSender().sendMessage(prefix+ChatColor.GREEN + "Currently Version: " + pdf.getVersion());
            getServer().getConsoleSender().sendMessage(prefix+ChatColor.YELLOW + "Lastest Version: " + checkVersion());
            getServer().getConsoleSender().sendMessage(ChatColor.YELLOW +"Get the lastest version at https://www.spigotmc.org/resources/repairgui.61719/");
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        TextComponent link = new TextComponent("Click me to get the lastest version!");
        link.setColor(ChatColor.YELLOW);
        link.setBold(true);
        link.setUnderlined(true);
        link.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL,"https://www.spigotmc.org/resources/repairgui.61719/"));
        // The check runs 40 ticks after joining, about two seconds at the normal 20 ticks per
        // second. It applies only to players with repairgui.admin, and only while check-update is
        // enabled.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                if (p.hasPermission("repairgui.admin") && getConfig().getBoolean("check-update")) {
                    String latestVersion = checkVersion();
                    // The clickable link is sent only when the reply differs from this plugin's
                    // version.
                    if (latestVersion != null && !latestVersion.equals(pdf.getVersion())) {
                        p.sendMessage(prefix+ChatColor.GREEN + "You do not have the most updated version of RepairGui (v" + checkVersion()+ ")!");
                        p.spigot().sendMessage(link);
                    }
                }
            }
        }, 40L);
    }
    public void particle(){
        // Each entry in the Anvil list is split on '-' and fields 1 to 3 are parsed as x, y and z,
        // so an entry needs at least four fields or parsing throws. The block is looked up in the
        // world named world.
        List<String> loc = GuiClick.config.getStringList("Anvil");
        for(String n:loc){
            String anvilLoc[] = n.split("-");
            int x = Integer.parseInt(anvilLoc[1]);
            int y = Integer.parseInt(anvilLoc[2]);
            int z = Integer.parseInt(anvilLoc[3]);
            Bukkit.getWorld("world").getBlockAt(x,y,z);
        }
    }

}
