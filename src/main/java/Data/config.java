package Data;

import Event.GuiClick;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Writes data.yml and gui.yml from the jar into the data folder when they are missing, and loads
 * them into GuiClick.
 */
public class config {

    public void createCustomConfig(){
        if (!GuiClick.configFile.exists()){
            Data.plugin.saveResource("data.yml", false);
        }
        GuiClick.config = YamlConfiguration.loadConfiguration(GuiClick.configFile);
    }

    public void createCustomConfig2(){
        if (!GuiClick.customGuiFile.exists()){
            Data.plugin.saveResource("gui.yml", false);
        }
        GuiClick.customGui = YamlConfiguration.loadConfiguration(GuiClick.customGuiFile);
    }
}
