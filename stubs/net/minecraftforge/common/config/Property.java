// Stand-in for Forge's Property: one value of a Configuration, kept as text.
package net.minecraftforge.common.config;

public class Property {
    String value;
    String comment;

    Property(String value) {
        this.value = value;
    }

    public void set(int value) {
        this.value = Integer.toString(value);
    }

    int getInt(int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
