// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.md_5.bungee.config.ConfigurationProvider;

public class YamlConfiguration extends FileConfiguration {

    private static final ConfigurationProvider YAML = ConfigurationProvider.getProvider(net.md_5.bungee.config.YamlConfiguration.class);
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            if (file.exists()) {
                configuration.config = YAML.load(file, configuration.defaults);
            }
        } catch (IOException e) {
            // A failed read throws here; Bukkit logs the error and returns an empty configuration.
            throw new UncheckedIOException(e);
        }
        return configuration;
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            for (String key : defaults.getKeys()) {
                if (!config.contains(key)) {
                    config.set(key, defaults.get(key));
                }
            }
        }
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            if (options.header != null) {
                writer.write("# " + options.header.replace("\n", "\n# ") + "\n");
            }
            YAML.save(config, writer);
        }
    }
}
