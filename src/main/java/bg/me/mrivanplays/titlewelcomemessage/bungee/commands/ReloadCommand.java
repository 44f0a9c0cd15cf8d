/*
 * Registers /titlereload, guarded by the titlewelcomemsg.reload permission. It rereads config.yml
 * through the plugin and confirms in green.
 */
package bg.me.mrivanplays.titlewelcomemessage.bungee.commands;

import bg.me.mrivanplays.titlewelcomemessage.bungee.TWMBungee;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public class ReloadCommand extends Command {

    private TWMBungee plugin;

    public ReloadCommand(TWMBungee plugin) {
        super("titlereload", "titlewelcomemsg.reload");
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Arguments are ignored. reloadConfig catches its own IOException, so the confirmation is
        // sent either way.
        plugin.reloadConfig();
        sender.sendMessage(new TextComponent(plugin.color("&aPlugin reloaded successfully!")));
    }
}
