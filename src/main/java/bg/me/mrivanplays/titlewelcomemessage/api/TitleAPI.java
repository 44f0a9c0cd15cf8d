package bg.me.mrivanplays.titlewelcomemessage.api;

import bg.me.mrivanplays.titlewelcomemessage.bukkit.TWMBukkit;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist.ATablist;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title.ITitle;

import com.mysql.jdbc.StringUtils;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Static entry point for other plugins. It hands work to the title and tablist senders the plugin
 * picked for the server version at startup.
 */
public class TitleAPI {

    /**
     * These three are read once, when this class is first used. It must not be touched before the
     * plugin has enabled and picked its senders, or they stay null. A later change to the plugin's
     * senders is not seen here.
     */
    private static final TWMBukkit plugin = TWMBukkit.getInstance();
    private static final ITitle title = plugin.getTitle();
    private static final ATablist tablist = plugin.getTablist();

    /**
     * Sends a title to a certain player
     *
     * @param player    the player you want to send title to
     * @param baseTitle the base title you want to show
     */
    public static void sendTitle(Player player, String baseTitle) {
        // An empty subtitle is passed, so only the base title carries text.
        title.send(player, baseTitle, "");
    }

    /**
     * Sends a subtitle to a certain player
     *
     * @param player   the player you want to send subtitle to
     * @param subtitle the subtitle you want to show
     */
    public static void sendSubtitle(Player player, String subtitle) {
        // An empty base title is passed, so only the subtitle carries text.
        title.send(player, "", subtitle);
    }

    /**
     * Sends a base title and a subtitle to a certain player
     *
     * @param player    the player you want to send the title and subtitle to
     * @param baseTitle the base title you want to show
     * @param subtitle  the subtitle you want to show
     */
    public static void sendFullTitle(Player player, String baseTitle, String subtitle) {
        title.send(player, baseTitle, subtitle);
    }

    /**
     * Sends a title to all online players
     *
     * @param baseTitle the base title you want to show
     */
    public static void sendTitleToAll(String baseTitle) {
        // Each online player gets a separate send. With nobody online, nothing is sent.
        for (Player online : plugin.getServer().getOnlinePlayers()) {
            title.send(online, baseTitle, "");
        }
    }

    /**
     * Sends a title + subtitle to all online players
     *
     * @param baseTitle the base title you want to show
     * @param subtitle  the subtitle you want to show
     */
    public static void sendFullTitleToAll(String baseTitle, String subtitle) {
        for (Player online : plugin.getServer().getOnlinePlayers()) {
            title.send(online, baseTitle, subtitle);
        }
    }

    /**
     * Sends a title to a certain player
     *
     * @param player    the player you want to send title to
     * @param baseTitle the base title you want to show
     * @param fadeIn    the ticks the title will fade in
     * @param stay      the ticks the title will stay
     * @param fadeOut   the ticks the title will fade out
     */
    @Deprecated
    public static void sendTitle(Player player, String baseTitle, int fadeIn, int stay, int fadeOut) {
        // Fade in, stay and fade out are in ticks and are passed on unchanged.
        title.send(player, baseTitle, "", fadeIn, stay, fadeOut);
    }

    /**
     * Sends a subtitle to a certain player
     *
     * @param player   the player you want to send subtitle to
     * @param subtitle the subtitle you want to show
     * @param fadeIn   the ticks the subtitle will fade in
     * @param stay     the ticks the subtitle will stay
     * @param fadeOut  the ticks the subtitle will fade out
     */
    @Deprecated
    public static void sendSubtitle(Player player, String subtitle, int fadeIn, int stay, int fadeOut) {
        title.send(player, "", subtitle, fadeIn, stay, fadeOut);
    }

    /**
     * Sends a base title and a subtitle to a certain player
     *
     * @param player    the player you want to send title to
     * @param baseTitle the base title you want to show
     * @param subtitle  the subtitle you want to show
     * @param fadeIn    the ticks the title will fade in
     * @param stay      the ticks the title will stay
     * @param fadeOut   the ticks the title will fade out
     */
    @Deprecated
    public static void sendFullTitle(Player player, String baseTitle, String subtitle, int fadeIn, int stay, int fadeOut) {
        title.send(player, baseTitle, subtitle, fadeIn, stay, fadeOut);
    }

    /**
     * Sends a title to all of the online players.
     *
     * @param baseTitle the base title you want to show
     * @param fadeIn    the ticks the title will fade in
     * @param stay      the ticks the title will stay
     * @param fadeOut   the ticks the title will fade out
     */
    @Deprecated
    public static void sendTitleToAll(String baseTitle, int fadeIn, int stay, int fadeOut) {
        for (Player online : plugin.getServer().getOnlinePlayers()) {
            title.send(online, baseTitle, "", fadeIn, stay, fadeOut);
        }
    }

    /**
     * Sends a title with a subtitle to all online players
     *
     * @param baseTitle the base title you want to show
     * @param subtitle  the subtitle you want to show
     * @param fadeIn    the ticks the title will fade in
     * @param stay      the ticks the title will stay
     * @param fadeOut   the ticks the title will fade out
     */
    @Deprecated
    public static void sendFullTitleToAll(String baseTitle, String subtitle, int fadeIn, int stay, int fadeOut) {
        for (Player online : plugin.getServer().getOnlinePlayers()) {
            title.send(online, baseTitle, subtitle, fadeIn, stay, fadeOut);
        }
    }

    /**
     * Sends a header tablist to a certain player
     *
     * @param player the player you want to send the tablist header to
     * @param header the header you want to show
     */
    public static void sendTabHeader(Player player, String header) {
        // An empty footer is passed, so only the header carries text.
        tablist.sendTablist(player, header, "");
    }

    /**
     * Sends a footer tablist to a certain player
     *
     * @param player the player you want to send the tablist footer to
     * @param footer the footer you want to show
     */
    public static void sendTabFooter(Player player, String footer) {
        // An empty header is passed, so only the footer carries text.
        tablist.sendTablist(player, "", footer);
    }

    /**
     * Sends a header and a footer tablist to a certain player
     *
     * @param player the player you want to send tablist header and footer
     * @param header the header you want to show
     * @param footer the footer you want to show
     */
    public static void sendFullTablist(Player player, String header, String footer) {
        tablist.sendTablist(player, header, footer);
    }

    /**
     * Gets a player's actual tab prefix based on the config settings
     *
     * @param player the player you want to get tab prefix of
     * @return the player's tab prefix
     */
    public static String getPlayerTabPrefix(Player player) {
        // Each later check can overwrite what an earlier one set, so the order matters: Vault
        // prefix, then the group's configured prefix, then the default, and the two UNKNOWN checks
        // last so they override everything. The starting empty string is always overwritten by one
        // of the branches below.
        String tabPrefix = "";
        // The group is looked up only while Vault is enabled.
        PluginManager pm = plugin.getServer().getPluginManager();
        String playerGroup = pm.isPluginEnabled("Vault") ? plugin.getChat().getPrimaryGroup(player) : null;
        // With rank prefixes on, the prefix comes straight from the Vault chat provider.
        if (pm.isPluginEnabled("Vault") && plugin.getConfig().getBoolean("enable-tab-prefix") && plugin.getConfig().getBoolean("get-rank-prefixes")) // I will get prefix to display from autmatically getting the group and grabbing the prefix
            tabPrefix = plugin.getChat().getPlayerPrefix(player);
        // With rank prefixes off, the key is built from the primary group. For example, group
        // "admin" reads custom-prefixes.admin.prefix.
        if (plugin.getConfig().getBoolean("enable-tab-prefix") &&
                !plugin.getConfig().getBoolean("get-rank-prefixes") &&
                pm.isPluginEnabled("Vault"))
            tabPrefix = plugin.getConfig().getString("custom-prefixes." + playerGroup + ".prefix"); // I will get the prefix from the config
        // A missing or empty group entry falls back to default-prefixes.prefix. This check ignores
        // enable-tab-prefix, but the checks below still win.
        if (pm.isPluginEnabled("Vault") &&
                !plugin.getConfig().getBoolean("get-rank-prefixes") &&
                StringUtils.isNullOrEmpty(plugin.getConfig().getString("custom-prefixes." + playerGroup + ".prefix")))
            tabPrefix = plugin.getConfig().getString("default-prefixes.prefix"); // I will get the prefix if there is no prefix for the specific group in the config.
        // With tab prefixes switched off, or Vault not enabled, the result is always the literal
        // UNKNOWN.
        if (!plugin.getConfig().getBoolean("enable-tab-prefix"))
            tabPrefix = "UNKNOWN";
        if (!pm.isPluginEnabled("Vault"))
            tabPrefix = "UNKNOWN";
        return tabPrefix;
    }

    /**
     * Gets a player's actual tab suffix based on the config settings
     *
     * @param player the player you want to get tab suffix of
     * @return the player's tab suffix
     */
    public static String getPlayerTabSuffix(Player player) {
        // Same order as getPlayerTabPrefix, but reading the .suffix keys. It is governed by the
        // enable-tab-prefix and get-rank-prefixes flags as well. The empty start value is always
        // overwritten.
        String tabSuffix = "";
        PluginManager pm = plugin.getServer().getPluginManager();
        String playerGroup = pm.isPluginEnabled("Vault") ? plugin.getChat().getPrimaryGroup(player) : null;
        if (pm.isPluginEnabled("Vault") && plugin.getConfig().getBoolean("enable-tab-prefix") && plugin.getConfig().getBoolean("get-rank-prefixes")) // I will get suffix to display from autmatically getting the group and grabbing the suffix
            tabSuffix = plugin.getChat().getPlayerSuffix(player);
        if (plugin.getConfig().getBoolean("enable-tab-prefix") &&
                !plugin.getConfig().getBoolean("get-rank-prefixes") &&
                pm.isPluginEnabled("Vault"))
            tabSuffix = plugin.getConfig().getString("custom-prefixes." + playerGroup + ".suffix"); // I will get the suffix from the config
        // For example, with no custom-prefixes.admin.suffix, a player in group "admin" gets
        // default-prefixes.suffix.
        if (pm.isPluginEnabled("Vault") &&
                !plugin.getConfig().getBoolean("get-rank-prefixes") &&
                StringUtils.isNullOrEmpty(plugin.getConfig().getString("custom-prefixes." + playerGroup + ".suffix")))
            tabSuffix = plugin.getConfig().getString("default-prefixes.suffix"); // I will get the suffix if there is no suffix for the specific group in the config.
        // Checked last so that either condition overrides every value set above.
        if (!plugin.getConfig().getBoolean("enable-tab-prefix") || !pm.isPluginEnabled("Vault"))
            tabSuffix = "UNKNOWN";
        return tabSuffix;
    }
}
