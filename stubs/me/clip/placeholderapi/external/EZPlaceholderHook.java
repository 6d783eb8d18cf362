// Stand-in for PlaceholderAPI's EZPlaceholderHook: answers the placeholders %<identifier>_<params>%.
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPI_2;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class EZPlaceholderHook {

    private final String identifier;

    /**
     * The plugin argument is dropped here; PlaceholderAPI's class keeps it.
     */
    public EZPlaceholderHook(Plugin plugin, String identifier) {
        this.identifier = identifier;
    }

    public boolean hook() {
        return PlaceholderAPI_2.registerPlaceholderHook(identifier, this);
    }

    public abstract String onPlaceholderRequest(Player player, String params);
}
