// Stand-in for Minecraft's WorldInfo: a world's time, rain and thunder.
package net.minecraft.world.storage;

/**
 * Keeps only world time, rain and thunder, each as a plain field.
 */
public class WorldInfo {
    private long worldTime;
    private boolean raining;
    private boolean thundering;

    public void func_76084_b(boolean raining) {
        this.raining = raining;
    }

    public void func_76069_a(boolean thundering) {
        this.thundering = thundering;
    }

    public void setWorldTime(long worldTime) {
        this.worldTime = worldTime;
    }

    public long getWorldTime() {
        return worldTime;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }
}
