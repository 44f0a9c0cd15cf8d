/*
 * Runs the shared version check off the main server thread and passes any news in green chat to
 * online players who hold the given permission.
 */
package bg.me.mrivanplays.titlewelcomemessage.other.updatecheck;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateCheckerBukkit {

    private JavaPlugin plugin;
    private int resourceId;
    private String permission;

    public UpdateCheckerBukkit(JavaPlugin plugin, int resourceId, String permission) {
        this.plugin = plugin;
        this.resourceId = resourceId;
        this.permission = permission;
    }

    public void fetch() {
        // Runs asynchronously because the check blocks on a network read.
        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> {
            String message = SpigotVersion.check(resourceId, plugin.getDescription().getVersion(), plugin.getLogger());
            // Null means either the same version or a failed lookup; check has already logged
            // either case.
            if (message == null) {
                return;
            }
            // Only players online when the reply arrives are told, and only those with the
            // permission; the rest see nothing.
            for (Player player : plugin.getServer().getOnlinePlayers()) {
                if (player.hasPermission(permission)) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a" + message));
                }
            }
        });
    }
}
