// Stand-in for Bukkit's FileConfiguration and its options: a configuration read from and saved to
// a YAML file; with copyDefaults on, saving also writes the default entries that it lacks.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration extends ConfigurationSection {

    private boolean copyDefaults;

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        load(new FileInputStream(file));
    }

    @SuppressWarnings("unchecked")
    public void load(InputStream in) throws IOException, InvalidConfigurationException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Object root = new Yaml().load(reader);
            // A document whose top level is not a mapping leaves the configuration empty here,
            // whereas Bukkit throws InvalidConfigurationException for it.
            map = root instanceof Map ? (Map<String, Object>) root : new LinkedHashMap<>();
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    public void save(File file) throws IOException {
        Map<String, Object> values = new LinkedHashMap<>(map);
        if (copyDefaults && defaults != null) {
            for (String key : defaults.getKeys(false)) {
                values.putIfAbsent(key, defaults.get(key));
            }
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }
}
