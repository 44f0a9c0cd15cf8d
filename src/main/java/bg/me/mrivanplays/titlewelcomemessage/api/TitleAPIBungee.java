package bg.me.mrivanplays.titlewelcomemessage.api;

import bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil.Util;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * Proxy-side entry point for other plugins. Every method hands straight on to Util, which does the
 * sending.
 */
public class TitleAPIBungee {

    /**
     * Captured once when this class is first used, so the proxy must already be running by then.
     */
    private static final ProxyServer proxy = ProxyServer.getInstance();

    /**
     * Sends a title to a certain player
     *
     * @param player   the player you want to send title to
     * @param title    the base title you want to show
     */
    public static void sendTitle(ProxiedPlayer player, String title) {
        // Only the base title is passed here. How the subtitle line is handled is left to Util.
        Util.sendTitle(player, title);
    }

    /**
     * Sends a subtitle to a certain player
     *
     * @param player   the player you want to send subtitle to
     * @param subtitle the subtitle you want to show
     */
    public static void sendSubtitle(ProxiedPlayer player, String subtitle) {
        // Only the subtitle is passed here. How the base title line is handled is left to Util.
        Util.sendSubtitle(player, subtitle);
    }

    /**
     * Sends a base title and a subtitle to a certain player
     *
     * @param player    the player you want to send title to
     * @param title    the base title you want to show
     * @param subtitle the subtitle you want to show
     */
    public static void sendFullTitle(ProxiedPlayer player, String title, String subtitle) {
        Util.sendFullTitle(player, title, subtitle);
    }

    /**
     * Sends a title to a certain player
     *
     * @param player   the player you want to send title to
     * @param title    the base title you want to show
     * @param fadeIn  the ticks the title will fade in
     * @param stay    the ticks the title will stay
     * @param fadeOut the ticks the title will fade out
     */
    @Deprecated
    public static void sendTitle(ProxiedPlayer player, String title, int fadeIn, int stay, int fadeOut) {
        // Timings are in ticks and are passed on unchanged.
        Util.sendTitle(player, title, fadeIn, stay, fadeOut);
    }

    /**
     * Sends a subtitle to a certain player
     *
     * @param player   the player you want to send subtitle to
     * @param subtitle the subtitle you want to show
     * @param fadeIn  the ticks the subtitle will fade in
     * @param stay    the ticks the subtitle will stay
     * @param fadeOut the ticks the subtitle will fade out
     */
    @Deprecated
    public static void sendSubtitle(ProxiedPlayer player, String subtitle, int fadeIn, int stay, int fadeOut) {
        Util.sendSubtitle(player, subtitle, fadeIn, stay, fadeOut);
    }

    /**
     * Sends a base title and a subtitle to a certain player
     *
     * @param player    the player you want to send title to
     * @param title     the base title you want to show
     * @param subtitle  the subtitle you want to show
     * @param fadeIn   the ticks the title will fade in
     * @param stay     the ticks the title will stay
     * @param fadeOut  the ticks the title will fade out
     */
    @Deprecated
    public static void sendFullTitle(ProxiedPlayer player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        Util.sendFullTitle(player, title, subtitle, fadeIn, stay, fadeOut);
    }

    /**
     * Sends a title to all of the online players.
     *
     * @param title    the base title you want to show
     */
    public static void sendTitleToAll(String title) {
        // Loops over the players connected to the proxy at call time, one send each. Nothing is
        // sent when nobody is connected.
        for (ProxiedPlayer players : proxy.getPlayers()) {
            Util.sendTitle(players, title);
        }
    }

    /**
     * Sends a title and a subtitle to all online players
     *
     * @param title     the base title you want to show
     * @param subtitle  the subtitle you want to show
     */
    public static void sendFullTitleToAll(String title, String subtitle) {
        // Title and subtitle go out together in one call per player.
        for (ProxiedPlayer players : proxy.getPlayers()) {
            Util.sendFullTitle(players, title, subtitle);
        }
    }

    /**
     * Sends a title to all of the online players
     *
     * @param title    the base title you want to show
     * @param fadeIn  the ticks the title will fade in
     * @param stay    the ticks the title will stay
     * @param fadeOut the ticks the title will fade out
     */
    @Deprecated
    public static void sendTitleToAll(String title, int fadeIn, int stay, int fadeOut) {
        // Same per-player loop, with the timings in ticks passed on unchanged.
        for (ProxiedPlayer players : proxy.getPlayers()) {
            Util.sendTitle(players, title, fadeIn, stay, fadeOut);
        }
    }

    /**
     * Sends a title and a subtitle to all online players
     *
     * @param title    the base title you want to show
     * @param subtitle  the subtitle you want to show
     * @param fadeIn  the ticks the title will fade in
     * @param stay    the ticks the title will stay
     * @param fadeOut the ticks the title will fade out
     */
    @Deprecated
    public static void sendFullTitleToAll(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        for (ProxiedPlayer players : proxy.getPlayers()) {
            Util.sendFullTitle(players, title, subtitle, fadeIn, stay, fadeOut);
        }
    }
}
