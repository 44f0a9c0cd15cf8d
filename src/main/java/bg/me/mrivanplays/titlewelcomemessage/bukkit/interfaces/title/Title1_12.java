/*
 * Sends titles by writing title packets straight to the player's connection through the v1_12_R1
 * internals. The plain form sends one title packet, then one subtitle packet. The timed form first
 * sends a times packet, then reuses the plain form for the text.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.title;

import net.minecraft.server.v1_12_R1.ChatComponentText;
import net.minecraft.server.v1_12_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_12_R1.PacketPlayOutTitle.EnumTitleAction;
import net.minecraft.server.v1_12_R1.PlayerConnection;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title1_12 implements ITitle {

    @Override
    public void send(Player player, String title, String subtitle) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TITLE, new ChatComponentText(title)));
        // The subtitle packet goes out every time, even for an empty string.
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, new ChatComponentText(subtitle)));
    }

    @Override
    public void send(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
        // The times packet goes first so that it is in place before the text packets that follow.
        // The plain form sends no times packet at all.
        send(player, title, subtitle);
    }
}
