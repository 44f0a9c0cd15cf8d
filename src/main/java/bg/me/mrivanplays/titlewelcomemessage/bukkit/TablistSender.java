/*
 * Runs the animated tablist for one player. Each call starts its own repeating sync task, which
 * cycles through the configured tab-header and tab-footer lines, fills in placeholders and sends
 * the result through the plugin's version-specific tablist. The interval and both line lists are
 * read once per call, so a later config reload does not change a task that is already running.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit;

import bg.me.mrivanplays.titlewelcomemessage.bukkit.bukkitutil.PlayerUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.entity.Player;

public class TablistSender {

    /**
     * Read when the sender is constructed, so TWMBukkit must have set its instance before that.
     */
    private final TWMBukkit plugin = TWMBukkit.getInstance();

    /**
     * Sends a certain player the tablist
     *
     * @param player the player you want to send the tablist to
     */
    public void sendTablist(Player player) {
        // Period in ticks between updates; the first update runs with no delay.
        final int interval = plugin.getConfig().getInt("tablist-update");
        // Each task keeps its own counters, so every player steps through every line in order.
        final int[] headernumber = {0};
        final int[] footernumber = {0};
        // Pattern for %date%: two-digit day, month and year separated by slashes.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        List<String> tabHeader = plugin.getConfig().getStringList("tab-header");
        List<String> tabFooter = plugin.getConfig().getStringList("tab-footer");
        // The one-slot array lets the lambda cancel itself by the id that scheduling returns,
        // because a lambda can only capture effectively final locals.
        final int[] task = {0};
        task[0] = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
            // The task ends once the player has left.
            if (!player.isOnline()) {
                plugin.getServer().getScheduler().cancelTask(task[0]);
                return;
            }
            // The index wraps around: with three header lines it runs 0, 1, 2, 0. An empty list
            // shows an empty line.
            if (headernumber[0] >= tabHeader.size()) {
                headernumber[0] = 0;
            }
            if (footernumber[0] >= tabFooter.size()) {
                footernumber[0] = 0;
            }
            // Color codes are translated and %n becomes a newline before PlaceholderAPI runs; the
            // plugin's own placeholders are replaced afterwards, and group, prefix and suffix are
            // looked up again from PlayerUtil on every tick.
            String header = plugin.setPlaceholders(player, plugin.color(tabHeader.isEmpty() ? "" : tabHeader.get(headernumber[0])).replaceAll("%n", "\n"))
                    .replace("%online%", String.valueOf(plugin.getServer().getOnlinePlayers().size()))
                    .replace("%max%", String.valueOf(plugin.getServer().getMaxPlayers()))
                    .replace("%date%", sdf.format(new Date()))
                    .replace("%player%", player.getName())
                    .replace("%group%", PlayerUtil.getPlayerGroup(player))
                    .replace("%prefix%", plugin.color(PlayerUtil.getPlayerPrefix(player)))
                    .replace("%suffix%", plugin.color(PlayerUtil.getPlayerSuffix(player)));
            String footer = plugin.setPlaceholders(player, plugin.color(tabFooter.isEmpty() ? "" : tabFooter.get(footernumber[0])).replaceAll("%n", "\n"))
                    .replace("%online%", String.valueOf(plugin.getServer().getOnlinePlayers().size()))
                    .replace("%max%", String.valueOf(plugin.getServer().getMaxPlayers()))
                    .replace("%date%", sdf.format(new Date()))
                    .replace("%player%", player.getName())
                    .replace("%group%", PlayerUtil.getPlayerGroup(player))
                    .replace("%prefix%", plugin.color(PlayerUtil.getPlayerPrefix(player)))
                    .replace("%suffix%", plugin.color(PlayerUtil.getPlayerSuffix(player)));
            // The two indexes advance together but wrap on their own list sizes; with 2 header and
            // 3 footer lines the shown pairs run (0,0), (1,1), (0,2), (1,0).
            headernumber[0]++;
            footernumber[0]++;
            plugin.getTablist().sendTablist(player, header, footer);
        }, 0, interval);
    }
}
