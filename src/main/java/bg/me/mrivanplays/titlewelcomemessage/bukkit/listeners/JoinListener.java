/*
 * Greets each joining player with the configured title and subtitle, then starts that player's
 * animated tab list through the plugin.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit.listeners;

import bg.me.mrivanplays.titlewelcomemessage.bukkit.TWMBukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private TWMBukkit plugin;

    public JoinListener(TWMBukkit plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The %player% token is replaced before placeholders run, so this token always means the
        // joining player's name.
        String title = plugin.getConfig().getString("title-on-join").replace("%player%", player.getName());
        String subTitle = plugin.getConfig().getString("subtitle-on-join").replace("%player%", player.getName());

        // Placeholders are expanded before colouring, so colour codes that placeholders return are
        // coloured as well.
        plugin.getTitle().send(player, plugin.color(plugin.setPlaceholders(player, title)), plugin.color(plugin.setPlaceholders(player, subTitle)));
        plugin.sendAnimatedTablist(player);
    }
}
