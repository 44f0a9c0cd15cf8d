/*
 * Handles the title command on Bukkit. It checks that at least a player name and some text were
 * given, and that the named player is online. It then colours the text, splits it into title and
 * subtitle, and hands both to the plugin's version-specific title sender.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit.commands;

import bg.me.mrivanplays.titlewelcomemessage.bukkit.TWMBukkit;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TitleSendCommand implements CommandExecutor {

    private TWMBukkit plugin;

    public TitleSendCommand(TWMBukkit plugin) {
        this.plugin = plugin;
    }

    /**
     * /titlesend <player> <text>: the text before %n is the title, after it the subtitle.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // One argument alone (only a name) counts as missing text and gets the usage message.
        if (args.length < 2) {
            sender.sendMessage(plugin.color("&cUsage: /titlesend <player> <text>"));
            return true;
        }
        // Takes the full name rather than a prefix, so a partial name gives null and the "not
        // online" reply.
        Player player = plugin.getServer().getPlayerExact(args[0]);
        if (player == null) {
            sender.sendMessage(plugin.color("&cPlayer " + args[0] + " is not online!"));
            return true;
        }
        // Joins every word after the name with spaces and colours it, then splits at the first %n
        // only. For example, Steve &aHi there%n&7you gives the title from "&aHi there" and the
        // subtitle from "&7you". With a limit of 2, any later %n stays inside the subtitle.
        String[] text = plugin.color(String.join(" ", Arrays.copyOfRange(args, 1, args.length))).split("%n", 2);
        // When there is no %n, the subtitle is an empty string, never null.
        plugin.getTitle().send(player, text[0], text.length > 1 ? text[1] : "");
        return true;
    }
}
