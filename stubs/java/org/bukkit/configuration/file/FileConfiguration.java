// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.List;

import net.md_5.bungee.config.Configuration;

public abstract class FileConfiguration {

    final Configuration defaults = new Configuration();
    Configuration config = new Configuration(defaults);

    public boolean isSet(String path) {
        return config.contains(path);
    }

    public void addDefault(String path, Object value) {
        defaults.set(path, value);
    }

    public String getString(String path) {
        Object value = config.get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return config.getBoolean(path);
    }

    public boolean getBoolean(String path, boolean def) {
        return config.getBoolean(path, def);
    }

    public int getInt(String path) {
        return config.getInt(path);
    }

    public List<String> getStringList(String path) {
        return config.getStringList(path);
    }
}
