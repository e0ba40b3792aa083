// Stand-in for Minecraft's NBTBase: a named-binary-tag value; here kept by Java serialization.
package net.minecraft.nbt;

import java.io.Serializable;

public abstract class NBTBase implements Serializable {
    public abstract byte func_74732_a();
}
