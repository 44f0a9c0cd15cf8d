// Stand-in for the Minecraft server's text component (@V@).
package net.minecraft.server.@V@;

public class ChatComponentText {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
