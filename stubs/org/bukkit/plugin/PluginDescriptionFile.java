// Stand-in for Bukkit's PluginDescriptionFile: the name, version, main class and commands of a
// plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {

    private final YamlConfiguration yaml = new YamlConfiguration();

    public PluginDescriptionFile(InputStream in) throws Exception {
        yaml.load(in);
    }

    public String getName() {
        return yaml.getString("name");
    }

    public String getVersion() {
        return yaml.getString("version");
    }

    public String getMain() {
        return yaml.getString("main");
    }

    /**
     * Only the command names; Bukkit returns a map of each command's properties.
     */
    public Set<String> getCommands() {
        ConfigurationSection commands = yaml.getConfigurationSection("commands");
        return commands == null ? new TreeSet<>() : commands.getKeys(false);
    }
}
