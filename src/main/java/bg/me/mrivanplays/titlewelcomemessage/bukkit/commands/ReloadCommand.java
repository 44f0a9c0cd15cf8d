/*
 * Command executor that reloads the plugin's config and then sends a green confirmation. It checks
 * no arguments or permissions itself.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit.commands;

import bg.me.mrivanplays.titlewelcomemessage.bukkit.TWMBukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    private TWMBukkit plugin;

    public ReloadCommand(TWMBukkit plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        plugin.reloadConfig();
        sender.sendMessage(plugin.color("&aPlugin reloaded successfully!"));
        // Returning true tells Bukkit the command was handled, so it shows no usage line.
        return true;
    }
}
