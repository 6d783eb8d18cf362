/*
 * Reads the plugin's config.yml settings for the repair GUI, its buttons, messages, sound and
 * costs, and turns the cost formulas into whole numbers. Each cost method takes a formula string
 * and fills in the durability and enchantment count of the item stored for the player in
 * GuiClick.saveItem, plus the player's level. It then evaluates the result with one shared
 * JavaScript engine. No value is kept in this class, so each call reads the plugin's current
 * in-memory config.
 */
package Data;

import Event.GuiClick;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import me.clip.placeholderapi.PlaceholderAPI_2;

import net.telsalor.RepairGui;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Data {

    /**
     * The plugin instance is looked up through the RepairGui class; GuiClick also uses it to
     * locate its data folder.
     */
    public static Plugin plugin = RepairGui.getPlugin(RepairGui.class);
    static ScriptEngineManager mgr = new ScriptEngineManager();
    /**
     * One engine serves every cost formula; ScriptEngineManager returns null here if no JavaScript
     * engine is available on the runtime.
     */
    static ScriptEngine engine = mgr.getEngineByName("JavaScript");


    /**
     * Codes written with '&' become colour codes, so "&aRepair" is shown green; GuiClick compares
     * inventory titles against this translated value.
     */
    public static String getGuiName(){
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Gui-Name"));
    }

    public static String getAccept(){
        return plugin.getConfig().getString("Button.accept.item");
    }

    public static String getAcceptName(){
        return plugin.getConfig().getString("Button.accept.display-name");
    }

    /**
     * Bukkit's getInt gives 0 when the key is absent, so a missing data value falls back to 0.
     */
    public static int getAcceptData(){
        return plugin.getConfig().getInt("Button.accept.data");
    }

    public static String getCancel(){
        return plugin.getConfig().getString("Button.cancel.item");
    }

    public static String getCancelName(){
        return plugin.getConfig().getString("Button.cancel.display-name");
    }

    public static int getCancelData(){
        return plugin.getConfig().getInt("Button.cancel.data");
    }

    public static String getBackground(){
        return plugin.getConfig().getString("Background.item");
    }

    public static int getBackgroundData(){
        return plugin.getConfig().getInt("Background.data");
    }

    /**
     * The key here is written with an underscore ("display_name"), unlike the button keys, which
     * use "display-name".
     */
    public static String getBackgroundName(){
        return plugin.getConfig().getString("Background.display_name");
    }

    public static String notEnoughMoney(){
        return plugin.getConfig().getString("Message.not-enough-money");
    }

    public static String notEnoughLevel(){
        return plugin.getConfig().getString("Message.not-enough-level");
    }

    /**
     * Requires an item stored for the player in GuiClick.saveItem. Example: with formula
     * "{Durability} * 0.5" and a stored item whose durability value is 25, the string becomes "25
     * * 0.5", evaluates to 12.5, and Math.round yields 13. The declared type is double, but the
     * value returned is always whole.
     */
    public static double getMoneyCost(Player p){
        String moneycount = plugin.getConfig().getString("repair-cost.money-cost")
                .replace("{Durability}", ""+GuiClick.saveItem.get(p).getDurability())
                .replace("{EnchantAmount}", ""+GuiClick.saveItem.get(p).getEnchantments().size())
                .replace("{PLAYER_LEVEL}", ""+ p.getLevel());
        String placeholder = null;
        // When RepairGui.API is set, PlaceholderAPI placeholders in the formula are also filled in
        // for the player, and the engine evaluates that expanded string.
        if (RepairGui.API){
            placeholder = PlaceholderAPI_2.setPlaceholders(p, moneycount);
        }else {
            placeholder = moneycount;
        }

        double moneycost = 0;
        // An empty formula skips evaluation and leaves the cost at 0.
        if (!moneycount.isEmpty()) {
            try {
                // eval returns an Object, and the double cast unboxes only a Double. A formula
                // whose result comes back as an Integer throws ClassCastException, and the catch
                // below evaluates it again with an int cast.
                moneycost = (double) engine.eval(placeholder);
            }catch (ClassCastException e){
                try {
                    moneycost = (int) engine.eval(placeholder);
                }catch (ScriptException e1){
                    e1.printStackTrace();
                }
            }catch (ScriptException e){
                // A formula the engine cannot parse or run counts as costing nothing.
                moneycost = 0;
            }
        }
        return (int) Math.round(moneycost);
    }



    /**
     * Works like getMoneyCost on the repair-cost.level-cost formula, but without the
     * PlaceholderAPI step, so only the three brace tokens are replaced.
     */
    public static int getLevelCost(Player p){
        String levelcount = plugin.getConfig().getString("repair-cost.level-cost")
                .replace("{Durability}", ""+GuiClick.saveItem.get(p).getDurability())
                .replace("{EnchantAmount}", ""+GuiClick.saveItem.get(p).getEnchantments().size())
                .replace("{PLAYER_LEVEL}", ""+p.getLevel());

        double levelcost = 0;
        if (!levelcount.isEmpty()){
            try {
            levelcost = (double) engine.eval(levelcount);
            }
            catch (ClassCastException e){
                try {
                    levelcost = (int) engine.eval(levelcount);
                }catch (ScriptException e1){
                    e1.printStackTrace();
                }
            }
            catch (ScriptException e){
                levelcost = 0;
            }
        }
        return (int) Math.round(levelcost);
    }

    /**
     * Returns a placeholder string. GuiClick expands it with PlaceholderAPI and parses it as an
     * integer to compare against getCustomCost for the same key.
     */
    public static String getCustomType(String key){
        return plugin.getConfig().getString("repair-cost.custom-cost."+key+".type");
    }

    /**
     * The key names one section under repair-cost.custom-cost. A script error leaves the cost at 0
     * without any message, while an error on the int-cast retry prints a stack trace and also
     * leaves 0.
     */
    public static int getCustomCost(Player p, String key){
        String customCostMath = plugin.getConfig().getString("repair-cost.custom-cost."+key+".cost")
                .replace("{Durability}", ""+GuiClick.saveItem.get(p).getDurability())
                .replace("{EnchantAmount}", ""+GuiClick.saveItem.get(p).getEnchantments().size())
                .replace("{PLAYER_LEVEL}", ""+p.getLevel());

        double customCost = 0;
        if (!customCostMath.isEmpty()){
            try {
                customCost = (double) engine.eval(customCostMath);
            }catch (ClassCastException e){
                try {
                    customCost = (int) engine.eval(customCostMath);
                }catch (ScriptException e1){
                    e1.printStackTrace();
                }
            }catch (ScriptException e){

            }
        }
        return (int) Math.round(customCost);
    }

    public static String getSound(){
        return plugin.getConfig().getString("repair-sound.sound");
    }


    public static Boolean getSoundBoolean(){
        return plugin.getConfig().getBoolean("repair-sound.enable");
    }



    public static String noPermission(){
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Message.no-permission"));
    }

    public static boolean moneyBoolean(){
        return plugin.getConfig().getBoolean("repair-cost.money");
    }

    public static boolean levelBoolean(){
        return plugin.getConfig().getBoolean("repair-cost.level");
    }

    public static boolean adminAnvilBoolean(){
        return plugin.getConfig().getBoolean("Only-Admin-Anvil");
    }

    /**
     * Read from gui.yml, which GuiClick loads, rather than from config.yml.
     */
    public static int getGuiSize(){
        return GuiClick.customGui.getInt("Gui-Settings.size");
    }

    public static String getCDMessage() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Message.in-cooldown"));
    }

    /**
     * The prefix comes from the main plugin instance, not from the config file.
     */
    public static String getPrefix(){
        return RepairGui.main.prefix;
    }
}
