// Stand-in for the Minecraft server's tab-list packet (@V@).
package net.minecraft.server.@V@;

public class PacketPlayOutPlayerListHeaderFooter {

    private ChatComponentText a;
    private ChatComponentText b;

    @Override
    public String toString() {
        return "tab header: " + a + " | footer: " + b;
    }
}
