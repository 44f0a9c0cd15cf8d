/*
 * Static helpers that look up a player's primary group through the plugin instance's chat service,
 * and the player's tab prefix and suffix by passing the call on to TitleAPI.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit.bukkitutil;

import bg.me.mrivanplays.titlewelcomemessage.api.TitleAPI;
import bg.me.mrivanplays.titlewelcomemessage.bukkit.TWMBukkit;

import org.bukkit.entity.Player;

public class PlayerUtil {

    public static String getPlayerGroup(Player player) {
        return TWMBukkit.getInstance().getChat().getPrimaryGroup(player);
    }

    public static String getPlayerPrefix(Player player) {
        return TitleAPI.getPlayerTabPrefix(player);
    }

    public static String getPlayerSuffix(Player player) {
        return TitleAPI.getPlayerTabSuffix(player);
    }
}
