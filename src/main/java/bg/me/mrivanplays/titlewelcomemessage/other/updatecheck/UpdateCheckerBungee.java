/*
 * Runs the shared version check on the proxy's async scheduler and passes any news in green to
 * connected players who hold the given permission.
 */
package bg.me.mrivanplays.titlewelcomemessage.other.updatecheck;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;

public class UpdateCheckerBungee {

    private Plugin plugin;
    private int resourceId;
    private String permission;

    public UpdateCheckerBungee(Plugin plugin, int resourceId, String permission) {
        this.plugin = plugin;
        this.resourceId = resourceId;
        this.permission = permission;
    }

    public void fetch() {
        // Runs asynchronously because the check blocks on a network read.
        plugin.getProxy().getScheduler().runAsync(plugin, () -> {
            String message = SpigotVersion.check(resourceId, plugin.getDescription().getVersion(), plugin.getLogger());
            // Null means either the same version or a failed lookup; check has already logged
            // either case.
            if (message == null) {
                return;
            }
            // Only players connected when the reply arrives are told, and only those with the
            // permission.
            for (ProxiedPlayer player : plugin.getProxy().getPlayers()) {
                if (player.hasPermission(permission)) {
                    player.sendMessage(new TextComponent(ChatColor.GREEN + message));
                }
            }
        });
    }
}
