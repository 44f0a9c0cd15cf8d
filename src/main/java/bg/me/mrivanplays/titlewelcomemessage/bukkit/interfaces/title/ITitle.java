/*
 * Contract for sending a title and subtitle to a player, either plainly or with fade-in, stay and
 * fade-out times.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title;

import org.bukkit.entity.Player;

public interface ITitle {

    void send(Player player, String title, String subtitle);

    void send(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
