/*
 * Builds BungeeCord Title objects from color-coded text and sends them to one player. Each call
 * creates a fresh Title from the proxy and sets its text after translating '&' codes. The timed
 * forms also set fadeIn, stay and fadeOut before sending. The full-title forms call the single
 * forms, so a title and a subtitle go out as two separate sends.
 */
package bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil.parser;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class SendConnection implements ITitleSender {

    @Override
    public void sendTitle(ProxiedPlayer player, String title) {
        // The untimed forms set no fade or stay values, so the Title carries only its text.
        Title sender = ProxyServer.getInstance().createTitle();
        sender.title(new TextComponent(color(title)));
        player.sendTitle(sender);
    }

    @Override
    public void sendSubtitle(ProxiedPlayer player, String subtitle) {
        Title sender = ProxyServer.getInstance().createTitle();
        sender.subTitle(new TextComponent(color(subtitle)));
        player.sendTitle(sender);
    }

    @Override
    public void sendFullTitle(ProxiedPlayer player, String title, String subtitle) {
        // The title is sent before the subtitle. Each send uses its own Title object, so the
        // second carries only the subtitle text.
        sendTitle(player, title);
        sendSubtitle(player, subtitle);
    }

    @Override
    public void sendTitle(ProxiedPlayer player, String title, int fadeIn, int stay, int fadeOut) {
        Title sender = ProxyServer.getInstance().createTitle();
        sender.title(new TextComponent(color(title)));
        sender.fadeIn(fadeIn);
        sender.stay(stay);
        sender.fadeOut(fadeOut);
        player.sendTitle(sender);
    }

    @Override
    public void sendSubtitle(ProxiedPlayer player, String subTitle, int fadeIn, int stay, int fadeOut) {
        Title sender = ProxyServer.getInstance().createTitle();
        sender.subTitle(new TextComponent(color(subTitle)));
        sender.fadeIn(fadeIn);
        sender.stay(stay);
        sender.fadeOut(fadeOut);
        player.sendTitle(sender);
    }

    @Override
    public void sendFullTitle(ProxiedPlayer player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendTitle(player, title, fadeIn, stay, fadeOut);
        sendSubtitle(player, subtitle, fadeIn, stay, fadeOut);
    }

    /**
     * Same '&' translation as TWMBungee.color, kept here so this class needs no plugin reference.
     */
    private static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
