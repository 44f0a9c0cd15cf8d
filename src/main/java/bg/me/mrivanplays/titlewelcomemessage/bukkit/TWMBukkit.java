/*
 * Starts the plugin on a Bukkit server. It hooks into a Vault chat provider, picks title and
 * tablist implementations from the server version string, registers the join listener and two
 * commands, and hands these objects to other classes through the static getInstance and plain
 * getters. onEnable sets the static instance first, because TablistSender's field and TitleAPI's
 * static fields read it through getInstance. A failed Vault hook disables the plugin and returns
 * before anything else is set up, which leaves title, tablist and sender null. The color and
 * placeholder helpers here are shared by the tablist sender and by other callers.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit;

import bg.me.mrivanplays.titlewelcomemessage.bukkit.commands.ReloadCommand;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.commands.TitleSendCommand;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.ATablist;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.Tablist1_10;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.Tablist1_11;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.Tablist1_12;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.Tablist1_13;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.Tablist1_13_1;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.Tablist1_8;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.Tablist1_9;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.TablistNewerVersions;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title.ITitle;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title.Title1_10;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title.Title1_11;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title.Title1_12;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title.Title1_8;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title.Title1_9;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title.TitleNewerVersions;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.listeners.JoinListener;
import bg.me.mrivanplays.titlewelcomemessage.other.metrics.MetricsBukkit;
import bg.me.mrivanplays.titlewelcomemessage.other.updatecheck.UpdateCheckerBukkit;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class TWMBukkit extends JavaPlugin {

    /**
     * Translates '&'-prefixed color codes into Bukkit's own color codes; it is used for config
     * messages, the startup banner and tablist lines.
     */
    public String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    private ITitle title;
    private ATablist tablist;
    /**
     * Stays null until setupChat finds a provider, and getChat returns it as it is.
     */
    private Chat chat = null;
    /**
     * Only assigned once onEnable gets past the Vault check, so sendAnimatedTablist needs a fully
     * enabled plugin.
     */
    private TablistSender sender;

    /**
     * Assigned at the start of onEnable and never cleared; classes that capture it in field or
     * static initializers must be created or loaded after that point.
     */
    private static TWMBukkit instance;

    public static TWMBukkit getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Must come first, since TablistSender's plugin field and TitleAPI's static fields call
        // getInstance when they are created.
        instance = this;
        // Without a chat provider the plugin disables itself and returns, so the config, listener,
        // commands and version objects are never set up.
        if (!setupChat()) {
            getLogger().severe("Vault (or Vault Provider such as LP, PEX) cannot be found. Please add these and restart the server!");
            getLogger().severe("Plugin disabled!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        getLogger().info("Hooked into Vault and valid provider successfully!");

        setupMetrics();

        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            getLogger().info("PlaceholderAPI found!");
        } else {
            getLogger().warning("PlaceholderAPI cannot be found, you cannot use his cool placeholders :(");
        }
        // Created only after instance is assigned, so the sender's plugin field is not null.
        sender = new TablistSender();
        // Writes the bundled default config only when none exists yet; this runs before
        // setupCommandsPermissions, which reads noperm-message from the config.
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);
        setupCommandsPermissions();
        // Runs last in setup and fills title and tablist, which getTitle and getTablist then
        // return.
        versionInitializer();

        getServer().getConsoleSender().sendMessage(color(
                "\n&2  _________          ____  __ \n" +
                        "&2 |__   __\\ \\        / /  \\/  |\n" +
                        "&2    | |   \\ \\  /\\  / /| \\  / |   &3Developer: &9ExampleDev\n" +
                        "&2    | |    \\ \\/  \\/ / | |\\/| |   &aStable version: &6" + getDescription().getVersion() + "\n" +
                        "&2    | |     \\  /\\  /  | |  | |   &3Plugin running on Spigot version: &9" + getServer().getVersion() + "\n" +
                        "&2    |_|      \\/  \\/   |_|  |_|\n" +
                        ""
        ));

        // The checker gets a numeric id and a permission string, and fetch runs only when
        // update-checking is true in the config.
        if (getConfig().getBoolean("update-checking")) {
            new UpdateCheckerBukkit(this, 57500, "titlewelcomemsg.updatechecking").fetch();
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("Plugin disabled!");
    }

    /**
     * Returns true only when Vault is installed and a Chat service is registered with a non-null
     * provider; if either step fails it returns false.
     */
    private boolean setupChat() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Chat> provider = getServer().getServicesManager().getRegistration(Chat.class);
        if (provider == null) {
            return false;
        }
        chat = provider.getProvider();
        return chat != null;
    }

    /**
     * Starts a new repeating tablist task for the player through the shared sender.
     */
    public void sendAnimatedTablist(Player player) {
        sender.sendTablist(player);
    }

    public Chat getChat() {
        return chat;
    }

    /**
     * Matches substrings of the server version string in order from 1.8 to 1.12, and the first
     * match wins; for example, a string ending in (MC: 1.12.2) contains 1.12 but none of the
     * earlier ones, so it gets Title1_12 and Tablist1_12.
     */
    private void versionInitializer() {
        String version = getServer().getVersion();
        if (version.contains("1.8")) {
            title = new Title1_8();
            tablist = new Tablist1_8();
            getLogger().info("Found valid version 1.8");
        } else if (version.contains("1.9")) {
            title = new Title1_9();
            tablist = new Tablist1_9();
            getLogger().info("Found valid version 1.9");
        } else if (version.contains("1.10")) {
            title = new Title1_10();
            tablist = new Tablist1_10();
            getLogger().info("Found valid version 1.10");
        } else if (version.contains("1.11")) {
            title = new Title1_11();
            tablist = new Tablist1_11();
            getLogger().info("Found valid version 1.11");
        } else if (version.contains("1.12")) {
            title = new Title1_12();
            tablist = new Tablist1_12();
            getLogger().info("Found valid version 1.12");
        } else {
            // Any other version uses TitleNewerVersions for titles. That one exact version string
            // gets Tablist1_13. Any other string containing 1.13 gets Tablist1_13_1, and a newer
            // version gets TablistNewerVersions.
            title = new TitleNewerVersions();
            if (version.equalsIgnoreCase("git-Spigot-fe3ab0d-162bda9 (MC: 1.13)")) {
                tablist = new Tablist1_13();
            } else if (version.contains("1.13")
                    && !version.equalsIgnoreCase("git-Spigot-fe3ab0d-162bda9 (MC: 1.13)")) {
                tablist = new Tablist1_13_1();
            } else {
                tablist = new TablistNewerVersions();
            }
            getLogger().info("Found valid version");
        }
    }

    /**
     * Binds executors to titlereload and titlesend; getCommand returns null for a command that
     * plugin.yml does not declare, so both names must be declared there.
     */
    private void setupCommandsPermissions() {
        getCommand("titlereload").setExecutor(new ReloadCommand(this));
        getCommand("titlesend").setExecutor(new TitleSendCommand(this));
        setPermissionMessages();
    }

    private void setPermissionMessages() {
        // Both commands show the same colored noperm-message, which is read from the config when
        // the plugin enables.
        setPermissionMessage("titlereload", color(getConfig().getString("noperm-message")));
        setPermissionMessage("titlesend", color(getConfig().getString("noperm-message")));
    }

    private Command setPermissionMessage(String command, String message) {
        return getCommand(command).setPermissionMessage(message);
    }

    /**
     * Passes the text through PlaceholderAPI only while that plugin is enabled; otherwise the text
     * comes back unchanged.
     */
    public String setPlaceholders(Player player, String toSet) {
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            return PlaceholderAPI.setPlaceholders(player, toSet);
        } else {
            return toSet;
        }
    }

    /**
     * Used by the API of the plugin, keep this in mind if you plan on using the API.
     *
     * @return the ITitle
     */
    public ITitle getTitle() {
        // Null until versionInitializer runs inside onEnable.
        return title;
    }

    /**
     * Used by the API of the plugin, keep this in mind if you plan on using the API.
     *
     * @return the ATablist
     */
    public ATablist getTablist() {
        return tablist;
    }

    /**
     * Metrics setup
     */
    private void setupMetrics() {
        // Adds one pie chart that reports Yes or No with a weight of 1. It checks getPlugin rather
        // than isPluginEnabled, so a PlaceholderAPI that is installed but disabled still counts as
        // Yes.
        MetricsBukkit metrics = new MetricsBukkit(this);
        metrics.addCustomChart(new MetricsBukkit.AdvancedPie("using_placeholderapi", () -> {
            Map<String, Integer> map = new HashMap<>();
            if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
                map.put("Yes", 1);
            } else {
                map.put("No", 1);
            }
            return map;
        }));
    }
}
