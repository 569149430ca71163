// Stand-in for Minecraft's Input (with KeyboardInput reading the movement keys): only what Iso's Weaponary calls.
package net.minecraft.client.player;
import net.minecraft.client.Options;

public class Input {
    public float leftImpulse, forwardImpulse; public boolean up, down, left, right, jumping, shiftKeyDown;
    private final Options options;
    public Input(Options options) { this.options = options; }
    public void tick(boolean slow, float slowFactor) {
        // With null options the fields stay as they are, like the game's base Input, whose tick
        // reads no keys.
        if (options == null) return;
        up = options.keyUp.isDown(); down = options.keyDown.isDown(); left = options.keyLeft.isDown(); right = options.keyRight.isDown();
        forwardImpulse = up == down ? 0 : up ? 1 : -1; leftImpulse = left == right ? 0 : left ? 1 : -1;
        jumping = options.keyJump.isDown(); shiftKeyDown = options.keyShift.isDown();
        if (slow) { leftImpulse *= slowFactor; forwardImpulse *= slowFactor; }
    }
}
