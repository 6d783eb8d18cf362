// Stand-in for Bukkit's Plugin, as a plain class: its description, enabled state, data folder
// (plugins/<name> under the server's folder), config.yml and commands.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Plugin {

    private final PluginDescriptionFile description;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;
    boolean enabled;

    public Plugin(PluginDescriptionFile description) {
        this.description = description;
        for (String name : description.getCommands()) {
            commands.put(name, new Command(name));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public String getName() {
        return description.getName();
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return new File(getServer().getFolder(), "plugins/" + getName());
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** config.yml of the data folder, with the jar's config.yml behind it for the keys it lacks. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        YamlConfiguration defaults = new YamlConfiguration();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in != null) {
                defaults.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        config.setDefaults(defaults);
    }

    public void saveDefaultConfig() {
        if (!new File(getDataFolder(), "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    /** Copies a resource of the jar into the data folder. */
    public void saveResource(String name, boolean replace) {
        File file = new File(getDataFolder(), name);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            file.getParentFile().mkdirs();
            // An existing file is kept silently when replace is false; Bukkit also keeps it but
            // logs a warning.
            if (replace || !file.exists()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot save " + name, e);
        }
    }
}
