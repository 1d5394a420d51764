package u;

/**
 * Default inputs beside the numbered players' own. Nothing reads a binding from here, so there
 * is nothing to load yet.
 */
public class Uinput {

    /**
     * Does nothing, so calling it at any point changes no state.
     */
    public static void LoadDefaultInputs() {
    }
}
