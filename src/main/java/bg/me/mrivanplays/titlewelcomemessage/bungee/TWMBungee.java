/*
 * BungeeCord plugin entry point that starts metrics and loads config.yml, then registers the join
 * listener and the reload and title-send commands, all of which read settings through getConfig.
 * On first run the bundled bungeeConfig.yml is copied into the data folder as config.yml. After
 * that a startup banner is logged, and an update check runs only when the update-check key is
 * true. The file and config fields are shared state: reloadConfig rereads the same file and
 * replaces config, so the listener and commands see new values after a reload.
 */
package bg.me.mrivanplays.titlewelcomemessage.bungee;

import bg.me.mrivanplays.titlewelcomemessage.bungee.commands.ReloadCommand;
import bg.me.mrivanplays.titlewelcomemessage.bungee.commands.TitleSendCommand;
import bg.me.mrivanplays.titlewelcomemessage.bungee.listeners.JoinListener;
import bg.me.mrivanplays.titlewelcomemessage.other.metrics.MetricsLiteBungee;
import bg.me.mrivanplays.titlewelcomemessage.other.updatecheck.UpdateCheckerBungee;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class TWMBungee extends Plugin {

    private File file;
    private Configuration config;

    /**
     * Turns '&' color codes into the codes chat uses, so "&aHi" shows as green "Hi". The commands
     * use it for their messages.
     */
    public String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    @Override
    public void onEnable() {
        new MetricsLiteBungee(this);
        // Config is loaded before the listener and commands are registered, so it is already read
        // when the first event or command arrives.
        loadConfiguration();

        getProxy().getPluginManager().registerListener(this, new JoinListener(this));
        getProxy().getPluginManager().registerCommand(this, new ReloadCommand(this));
        getProxy().getPluginManager().registerCommand(this, new TitleSendCommand(this));

        getLogger().info(color("\n&2  _________          ____  __ \n" +
                "&2 |__   __\\ \\        / /  \\/  |\n" +
                "&2    | |   \\ \\  /\\  / /| \\  / |   &3Developer: &9ExampleDev\n" +
                "&2    | |    \\ \\/  \\/ / | |\\/| |   &aStable version: &6" + getDescription().getVersion() + "\n" +
                "&2    | |     \\  /\\  /  | |  | |   &3Plugin running on BungeeCord version: &9Too long to fit :D\n" +
                "&2    |_|      \\/  \\/   |_|  |_|\n"));

        // Read after loadConfiguration, so the flag comes from the file on disk.
        if(getConfig().getBoolean("update-check")) {
            new UpdateCheckerBungee(this, 57500, "titlewelcomemsg.updatechecking").fetch();
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("Plugin disabled!");
    }

    private void loadConfiguration() {
        // Files.copy does not create parent directories, so the data folder must exist before the
        // default is copied into it.
        if(!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }

        file = new File(getDataFolder(), File.separator + "config.yml");
        // The bundled default is copied only when no config.yml exists, so an edited file is kept.
        // Files.copy would also throw if the target already existed.
        if(!file.exists()) {
            try (InputStream in = getResourceAsStream("bungeeConfig.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        reloadConfig();
    }

    /**
     * Parses the YAML file again on each call. On IOException the stack trace is printed and the
     * previous config stays in place, or null if none was loaded yet.
     */
    public void reloadConfig() {
        try {
            this.config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Configuration getConfig() {
        return config;
    }
}
