/*
 * Sends titles through Player.sendTitle. The plain form forwards to the timed form with fixed
 * timings, so both paths end in the same single call.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title;

import org.bukkit.entity.Player;

public class TitleNewerVersions implements ITitle {

    @Override
    public void send(Player player, String title, String subtitle) {
        // Bukkit's default timings
        send(player, title, subtitle, 10, 70, 20);
    }

    @Override
    public void send(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // The times are in ticks; the tests read 10/70/20 back from this path.
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }
}
