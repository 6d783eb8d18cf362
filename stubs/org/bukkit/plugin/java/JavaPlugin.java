// Stand-in for Bukkit's JavaPlugin: its description comes from the plugin.yml on the classpath,
// read before the subclass's fields are set, and getPlugin finds the instance of a class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin extends Plugin {

    private static final Map<Class<?>, JavaPlugin> instances = new HashMap<>();

    public JavaPlugin() {
        super(description());
        instances.put(getClass(), this);
    }

    private static PluginDescriptionFile description() {
        try {
            return new PluginDescriptionFile(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
        } catch (Exception e) {
            throw new IllegalStateException("No plugin.yml", e);
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
