// Stand-in for Minecraft's KeyBinding: counts presses of its key until isPressed takes them.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

public class KeyBinding {
    private static final Map<Integer, KeyBinding> REGISTERED = new HashMap<>();
    private final int keyCode;
    private int pressTime;

    /**
     * Description and category are dropped; Minecraft keeps them for the controls screen.
     */
    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public static void register(KeyBinding binding) {
        REGISTERED.put(binding.keyCode, binding);
    }

    /**
     * The key was pressed; a key no registered binding uses does nothing.
     */
    public static void press(int keyCode) {
        KeyBinding binding = REGISTERED.get(keyCode);
        if (binding != null) {
            binding.pressTime++;
        }
    }

    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }
}
