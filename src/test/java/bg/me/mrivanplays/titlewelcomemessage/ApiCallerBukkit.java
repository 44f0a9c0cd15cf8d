/*
 * Test plugin that calls each TitleAPI entry point on every Bukkit join, so the tests can see that
 * the API works for other plugins.
 */
package bg.me.mrivanplays.titlewelcomemessage;

import bg.me.mrivanplays.titlewelcomemessage.api.TitleAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ApiCallerBukkit extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Sends the player's name between their tab prefix and suffix in chat. The test reads this
        // back as, for example, "&c[Admin] Steve &c*".
        player.sendMessage(TitleAPI.getPlayerTabPrefix(player) + player.getName() + TitleAPI.getPlayerTabSuffix(player));
        // The fade, stay and fade-out values 5/30/5 show up in the output, which proves the timed
        // path was taken.
        TitleAPI.sendFullTitle(player, "api", "sub", 5, 30, 5);
        TitleAPI.sendTitleToAll("to all");
        TitleAPI.sendFullTablist(player, "api header", "api footer");
    }
}
