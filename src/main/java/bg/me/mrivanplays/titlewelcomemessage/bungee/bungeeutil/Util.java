/*
 * Static facade over the title sender: each method forwards its arguments unchanged to one shared
 * ITitleSender, so callers such as the join listener need no instance.
 */
package bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil;

import bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil.parser.ITitleSender;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public interface Util {

    /**
     * Interface fields are implicitly static and final, so Geter.get runs once when the interface
     * is initialized and every method below reuses that one SendConnection.
     */
    ITitleSender sender = Geter.get();

    static void sendTitle(ProxiedPlayer player, String title) {
        sender.sendTitle(player, title);
    }

    static void sendSubtitle(ProxiedPlayer player, String subtitle) {
        sender.sendSubtitle(player, subtitle);
    }

    static void sendFullTitle(ProxiedPlayer player, String title, String subTitle) {
        sender.sendFullTitle(player, title, subTitle);
    }

    /**
     * The timed variants pass fadeIn, stay and fadeOut straight through, while the untimed ones
     * leave timing to the sender.
     */
    static void sendTitle(ProxiedPlayer player, String title, int fadeIn, int stay, int fadeOut) {
        sender.sendTitle(player, title, fadeIn, stay, fadeOut);
    }

    static void sendSubtitle(ProxiedPlayer player, String subTitle, int fadeIn, int stay, int fadeOut) {
        sender.sendSubtitle(player, subTitle, fadeIn, stay, fadeOut);
    }

    static void sendFullTitle(ProxiedPlayer player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sender.sendFullTitle(player, title, subtitle, fadeIn, stay, fadeOut);
    }

}
