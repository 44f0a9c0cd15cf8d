/*
 * Sends a tab-list header and footer through the v1_11_R1 server internals. It builds an empty
 * header/footer packet, fills its fields by reflection through setField, and writes the packet to
 * the player's connection.
 */
package bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist;

import net.minecraft.server.v1_11_R1.ChatComponentText;
import net.minecraft.server.v1_11_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Tablist1_11 extends ATablist {

    @Override
    public void sendTablist(Player player, String header, String footer) {
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
        // Field a takes the header and b the footer. If a field is missing, setField throws
        // IllegalStateException and nothing is sent.
        setField(packet, "a", new ChatComponentText(header));
        setField(packet, "b", new ChatComponentText(footer));
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }
}
