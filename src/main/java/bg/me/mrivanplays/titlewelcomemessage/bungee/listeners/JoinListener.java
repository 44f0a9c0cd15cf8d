/*
 * Shows a welcome title when a player connects to a backend server, using text from the plugin
 * config with %player% replaced by the player's name. When diff-titles-on-each-server is true, the
 * title and subtitle are looked up for the target server and sent on every connect, including
 * server switches. Otherwise the proxy-wide texts are sent only when the connect reason is
 * JOIN_PROXY.
 */
package bg.me.mrivanplays.titlewelcomemessage.bungee.listeners;

import bg.me.mrivanplays.titlewelcomemessage.bungee.TWMBungee;
import bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil.Util;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class JoinListener implements Listener {

    private TWMBungee plugin;

    public JoinListener(TWMBungee plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onServerConnect(ServerConnectEvent event) {
        ProxiedPlayer player = event.getPlayer();
        ServerConnectEvent.Reason reason = event.getReason();
        String serverName = event.getTarget().getName();

        if(plugin.getConfig().getBoolean("diff-titles-on-each-server")) {
            // Keys are built from the target server's name: for a server named "lobby" they are
            // titles.lobby-title and titles.lobby-subtitle.
            String title = plugin.getConfig().getString("titles." + serverName + "-title").replaceAll("%player%", player.getName());
            String subTitle = plugin.getConfig().getString("titles." + serverName + "-subtitle").replaceAll("%player%", player.getName());
            Util.sendFullTitle(player, title, subTitle);
        } else {
            String title = plugin.getConfig().getString("title-on-proxy-connect").replaceAll("%player%", player.getName());
            String subTitle = plugin.getConfig().getString("subtitle-on-proxy-connect").replaceAll("%player%", player.getName());

            // The proxy-wide texts are read on every connect but shown only on the first
            // connection after joining the proxy.
            if(reason.equals(ServerConnectEvent.Reason.JOIN_PROXY)) {
                Util.sendFullTitle(player, title, subTitle);
            }
        }
    }
}
