// Stand-in for the Minecraft server's player connection (@V@).
package net.minecraft.server.@V@;

import standin.StandInPlayer;

public class PlayerConnection {

    private final StandInPlayer player;

    public PlayerConnection(StandInPlayer player) {
        this.player = player;
    }

    public void sendPacket(Object packet) {
        // Prints, sends nothing.
        player.show("packet @V@ " + packet);
    }
}
