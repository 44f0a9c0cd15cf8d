/*
 * Sets the tab-list header and footer through the Bukkit Player API itself, with no server
 * internals or reflection.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist;

import org.bukkit.entity.Player;

public class TablistNewerVersions extends ATablist {

    @Override
    public void sendTablist(Player player, String header, String footer) {
        player.setPlayerListHeaderFooter(header, footer);
    }
}
