// Stand-in for Minecraft's NBTTagByte (tag type 1).
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase {
    final byte value;

    public NBTTagByte(byte value) {
        this.value = value;
    }

    @Override
    public byte func_74732_a() {
        return 1;
    }
}
