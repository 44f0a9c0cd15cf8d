/*
 * Contract for showing a title, a subtitle or both to one proxied player, each in an untimed form
 * and a form taking fade-in, stay and fade-out values.
 */
package bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil.parser;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public interface ITitleSender {

    void sendTitle(ProxiedPlayer player, String title);

    void sendSubtitle(ProxiedPlayer player, String subtitle);

    void sendFullTitle(ProxiedPlayer player, String title, String subtitle);

    void sendTitle(ProxiedPlayer player, String title, int fadeIn, int stay, int fadeOut);

    void sendSubtitle(ProxiedPlayer player, String subTitle, int fadeIn, int stay, int fadeOut);

    void sendFullTitle(ProxiedPlayer player, String title, String subTitle, int fadeIn, int stay, int fadeOut);

}
