/*
 * Handles the title command on the proxy. It is registered under a fixed name and permission,
 * checks its arguments and that the player is online, then splits the text into title and subtitle
 * for Util.sendFullTitle.
 */
package bg.me.mrivanplays.titlewelcomemessage.bungee.commands;

import bg.me.mrivanplays.titlewelcomemessage.bungee.TWMBungee;
import bg.me.mrivanplays.titlewelcomemessage.bungee.bungeeutil.Util;

import java.util.Arrays;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class TitleSendCommand extends Command {

    private TWMBungee plugin;

    public TitleSendCommand(TWMBungee plugin) {
        // The second argument is the permission the proxy requires before execute runs at all.
        super("titlesend", "titlewelcomemsg.titlesend");
        this.plugin = plugin;
    }

    /**
     * /titlesend <player> <text>: the text before %n is the title, after it the subtitle.
     */
    @Override
    public void execute(CommandSender sender, String[] args) {
        if (args.length < 2) {
            sender.sendMessage(new TextComponent(plugin.color("&cUsage: /titlesend <player> <text>")));
            return;
        }
        // Looks the player up by name among the players connected to the proxy; an unknown name
        // gives null.
        ProxiedPlayer player = plugin.getProxy().getPlayer(args[0]);
        if (player == null) {
            sender.sendMessage(new TextComponent(plugin.color("&cPlayer " + args[0] + " is not online!")));
            return;
        }
        // Unlike the Bukkit command, the text is not coloured here. It goes on as typed, split
        // only at the first %n, so later %n marks stay in the subtitle.
        String[] text = String.join(" ", Arrays.copyOfRange(args, 1, args.length)).split("%n", 2);
        Util.sendFullTitle(player, text[0], text.length > 1 ? text[1] : "");
    }
}
