// Stand-in for the Minecraft server's player (@V@).
package net.minecraft.server.@V@;

import standin.StandInPlayer;

public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(StandInPlayer player) {
        playerConnection = new PlayerConnection(player);
    }
}
