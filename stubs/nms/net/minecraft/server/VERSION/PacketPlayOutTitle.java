// Stand-in for the Minecraft server's title packet (@V@).
package net.minecraft.server.@V@;

/**
 * Its action enum lacks the server's TIMES, CLEAR and RESET.
 */
public class PacketPlayOutTitle {

    private final String carried;

    public PacketPlayOutTitle(EnumTitleAction action, ChatComponentText text) {
        carried = "title " + action.name().toLowerCase() + ": " + text;
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        carried = "title times: " + fadeIn + "/" + stay + "/" + fadeOut;
    }

    @Override
    public String toString() {
        return carried;
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE
    }
}
