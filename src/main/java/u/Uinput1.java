package u;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;

/**
 * Player 1's bindings, one key code or mouse button per action, indexed by the action constants.
 * The pause menu rebinds them through Binding.
 */
public class Uinput1 {
    /**
     * These index Binding. PausePerson's ACTIONS lists the same actions in this order, with Block
     * at INVENTORY.
     */
    public static final int RIGHT = 0, LEFT = 1, UP = 2, DOWN = 3, SPRINT = 4, CROUCH = 5, JUMP = 6, FIRE = 7, INVENTORY = 8;
    /**
     * Nine zeros until LoadDefaultInputs runs, and UIDe reads 0 as the left mouse button.
     */
    public static int[] Binding = new int[9];

    public static void LoadDefaultInputs() {
        // Replaces the array, so any earlier rebinding is lost.
        Binding = new int[] {Keys.D, Keys.A, Keys.W, Keys.S, Keys.SHIFT_LEFT, Keys.CONTROL_LEFT, Keys.SPACE, Buttons.LEFT, Buttons.RIGHT};
    }

    public static int P1MasterRight() {
        return Binding[RIGHT];
    }

    public static int P1MasterLeft() {
        return Binding[LEFT];
    }

    public static int P1MasterUp() {
        return Binding[UP];
    }

    public static int P1MasterDown() {
        return Binding[DOWN];
    }

    public static int P1MasterSprint() {
        return Binding[SPRINT];
    }

    public static int P1MasterCrouch() {
        return Binding[CROUCH];
    }

    public static int P1MasterJump() {
        return Binding[JUMP];
    }

    public static int P1MasterFire() {
        return Binding[FIRE];
    }

    /** The block. */
    public static int P1MasterInventory() {
        return Binding[INVENTORY];
    }
}
