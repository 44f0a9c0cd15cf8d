/*
 * Test plugin that calls TitleAPIBungee on every server connect: a timed title to the connecting
 * player, and a title with subtitle to all players.
 */
package bg.me.mrivanplays.titlewelcomemessage;

import bg.me.mrivanplays.titlewelcomemessage.api.TitleAPIBungee;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.event.EventHandler;

public class ApiCallerBungee extends Plugin implements Listener {

    @Override
    public void onEnable() {
        getProxy().getPluginManager().registerListener(this, this);
    }

    @EventHandler
    public void onConnect(ServerConnectEvent event) {
        // The colour codes are given raw, with &; the test expects §a back, so the API colours the
        // text.
        TitleAPIBungee.sendTitle(event.getPlayer(), "&aapi", 10, 40, 10);
        TitleAPIBungee.sendFullTitleToAll("&eall", "&7sub");
    }
}
