// Stand-in for CraftBukkit's player (@V@).
package org.bukkit.craftbukkit.@V@.entity;

import net.minecraft.server.@V@.EntityPlayer;

import standin.StandInPlayer;

/**
 * getHandle builds a new handle each call, where CraftBukkit returns the player's own.
 */
public class CraftPlayer extends StandInPlayer {

    public EntityPlayer getHandle() {
        return new EntityPlayer(this);
    }
}
