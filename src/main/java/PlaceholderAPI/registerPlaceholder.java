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
        String [] test = identifier.split("_");
        try{
            if (test.length > 1 && identifier.equals("custom_" + test[1])){
                return String.valueOf(Data.getCustomCost(p,test[1]));
            }
            return null;
        }catch (NullPointerException e){
            return null;
        }
    }

}
