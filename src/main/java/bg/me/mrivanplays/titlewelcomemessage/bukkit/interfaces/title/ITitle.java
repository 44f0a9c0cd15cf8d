package bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title;

import org.bukkit.entity.Player;

/**
 * Sends a title and a subtitle to a player; the form with fadeIn, stay and fadeOut (in ticks) also
 * sets the timing.
 */
public interface ITitle {

    void send(Player player, String title, String subtitle);

    void send(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
