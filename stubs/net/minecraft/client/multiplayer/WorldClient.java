// Stand-in for Minecraft's WorldClient: the client's view of the server's world, sharing its players and WorldInfo.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient(World shown) {
        super(shown.field_73010_i, shown.func_72912_H());
    }
}
