package bg.me.mrivanplays.titlewelcomemessage.bukkit.interfaces.tablist;

import java.lang.reflect.Field;

import org.bukkit.entity.Player;

/**
 * Per-version senders of the tab list header and footer.
 */
public abstract class ATablist {

    public abstract void sendTablist(Player player, String header, String footer);

    /**
     * Sets a field of a packet that has no setter, such as a (header) and b (footer).
     */
    protected void setField(Object packet, String name, Object value) {
        try {
            // getDeclaredField sees only fields declared on the packet's own class, not inherited
            // ones.
            Field field = packet.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(packet, value);
        } catch (ReflectiveOperationException e) {
            // Wrapped unchecked, so a missing or renamed field fails when the tablist is sent.
            throw new IllegalStateException(e);
        }
    }
}
