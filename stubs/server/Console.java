// Stand-in for a Minecraft server's console: starts the stand-in server in the current directory
// with the world "world", the stand-in Vault economy and PlaceholderAPI (--no-vault and
// --no-placeholderapi leave them out), loads the plug-in of plugin.yml and enables it, then takes
// one player action a line from standard input until "stop" or the end of input.
package server;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import me.clip.placeholderapi.PlaceholderAPI_2;
import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class Console {

    private final Server server;
    private final World world;
    private final PluginManager plugins;
    private final Plugin plugin;
    private Economy economy;

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            console.handle(line);
        }
        console.stop();
    }

    public Console(File folder, String... args) throws Exception {
        server = new Server(folder, "world");
        world = server.getWorld("world");
        plugins = server.getPluginManager();
        List<String> options = Arrays.asList(args);
        if (!options.contains("--no-vault")) {
            economy = new Economy();
            server.getServicesManager().register(Economy.class, economy);
            plugins.enablePlugin(new Plugin(description("name: Vault")));
        }
        if (!options.contains("--no-placeholderapi")) {
            plugins.enablePlugin(new Plugin(description("name: PlaceholderAPI")));
        }
        String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
        plugin = (Plugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugins.enablePlugin(plugin);
    }

    private static PluginDescriptionFile description(String yaml) throws Exception {
        return new PluginDescriptionFile(new ByteArrayInputStream(yaml.getBytes()));
    }

    public void stop() {
        plugins.disablePlugin(plugin);
    }

    /** Carries out one action; a line it can't read gets a one-line answer. */
    public void handle(String line) {
        String[] w = line.trim().split(" +");
        try {
            if (w[0].equals("join")) {
                Player player = new Player(w[1], new HashSet<>(Arrays.asList(w).subList(2, w.length)),
                        new Location(world, 0, 64, 0));
                server.addPlayer(player);
                plugins.callEvent(new PlayerJoinEvent(player));
            } else if (w[0].equals("console")) {
                server.dispatchCommand(server.getConsoleSender(), rest(line, 1));
            } else if (w[0].equals("wait")) {
                server.getScheduler().runTicks(Long.parseLong(w[1]));
            } else if (!w[0].isEmpty()) {
                act(w, player(w[1]), line);
            }
        } catch (RuntimeException e) {
            System.out.println("Can't read \"" + line.trim() + "\": " + e);
        }
    }

    private void act(String[] w, Player player, String line) {
        switch (w[0]) {
            case "give":
                ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3]), Short.parseShort(w[4]));
                for (String enchantment : Arrays.asList(w).subList(5, w.length)) {
                    item.getEnchantments().put(enchantment.toUpperCase(), 1);
                }
                player.getInventory().addItem(item);
                break;
            case "money":
                if (economy == null) {
                    throw new IllegalStateException("no economy: started with --no-vault");
                }
                economy.setBalance(player, Double.parseDouble(w[2]));
                break;
            case "level":
                player.setLevel(Integer.parseInt(w[2]));
                break;
            case "cmd":
                server.dispatchCommand(player, rest(line, 2).replaceFirst("^/", ""));
                break;
            case "click":
                InventoryView view = player.getOpenInventory();
                Inventory clicked = w[2].equals("top") ? view.getTopInventory() : w[2].equals("bottom") ? view.getBottomInventory() : null;
                int slot = Integer.parseInt(w[3]);
                if (clicked == null || slot < 0 || slot >= clicked.getSize()) {
                    throw new IllegalArgumentException("no slot " + w[2] + " " + w[3]);
                }
                plugins.callEvent(new InventoryClickEvent(player, clicked, slot));
                break;
            case "close":
                player.closeInventory();
                break;
            case "sneak":
                player.setSneaking(Boolean.parseBoolean(w[2]));
                break;
            case "interact":
                Block block = block(w, 3);
                boolean air = block.getType() == Material.AIR;
                Action action = Action.valueOf(w[2].toUpperCase() + (air ? "_CLICK_AIR" : "_CLICK_BLOCK"));
                plugins.callEvent(new PlayerInteractEvent(player, action, air ? null : block));
                break;
            case "place":
                Block placed = block(w, 3);
                Material before = placed.getType();
                // The block is set without taking an item from the player's inventory, whereas on
                // a real server a survival-mode player uses one up.
                placed.setType(Material.valueOf(w[2].toUpperCase()));
                BlockPlaceEvent place = new BlockPlaceEvent(player, placed);
                plugins.callEvent(place);
                if (place.isCancelled()) {
                    placed.setType(before);
                }
                break;
            case "break":
                Block broken = block(w, 2);
                BlockBreakEvent breaking = new BlockBreakEvent(player, broken);
                plugins.callEvent(breaking);
                if (!breaking.isCancelled()) {
                    // No item drops here; on a real server a block broken in survival mode usually
                    // drops as an item.
                    broken.setType(Material.AIR);
                }
                break;
            case "papi":
                System.out.println(PlaceholderAPI_2.setPlaceholders(player, rest(line, 2)));
                break;
            case "show":
                show(player);
                break;
            default:
                throw new IllegalArgumentException("unknown action");
        }
    }

    private void show(Player player) {
        InventoryView view = player.getOpenInventory();
        String name = "[" + player.getName() + "] ";
        System.out.println(name + "view: " + ChatColor.stripColor(view.getTitle()));
        print(name + "top ", view.getTopInventory());
        System.out.println(name + "inventory:");
        print(name + "slot ", view.getBottomInventory());
        System.out.println(name + "level " + player.getLevel() + ", balance " + (economy == null ? "-" : economy.getBalance(player)));
    }

    private static void print(String prefix, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item.getType() != Material.AIR) {
                String meta = item.getItemMeta().getDisplayName() == null ? "" : " \"" + item.getItemMeta().getDisplayName() + "\"";
                meta += item.getItemMeta().getLore() == null ? "" : " lore " + item.getItemMeta().getLore();
                System.out.println(ChatColor.stripColor(prefix + slot + ": " + item.getType() + " x" + item.getAmount()
                        + " damage " + item.getDurability() + meta));
            }
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private Block block(String[] w, int from) {
        return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static String rest(String line, int words) {
        return line.trim().split(" +", words + 1)[words];
    }
}
