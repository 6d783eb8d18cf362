/*
 * Answers PlaceholderAPI requests under the repairgui identifier. It maps custom_NAME to
 * Data.getCustomCost for the player and NAME, and returns null for anything else.
 */
package PlaceholderAPI;

import Data.Data;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import net.telsalor.RepairGui;

import org.bukkit.entity.Player;

public class registerPlaceholder extends EZPlaceholderHook {

    private RepairGui main;

    public registerPlaceholder(RepairGui main){
        super(main,"repairgui");
        this.main = main;
    }

    @Override
    public String onPlaceholderRequest(Player p, String identifier){
        String [] parts = identifier.split("_");
        try{
            // The equality check rejects extra parts, so custom_iron gives the iron cost while
            // custom_iron_ore or a bare custom gives null.
            if (parts.length > 1 && identifier.equals("custom_" + parts[1])){
                return String.valueOf(Data.getCustomCost(p,parts[1]));
            }
            return null;
        }catch (NullPointerException e){
            return null;
        }
    }

}
