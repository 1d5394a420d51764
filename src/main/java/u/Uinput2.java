package u;

/**
 * Player 2's default inputs. Player 2 is not implemented (the lose screens say so) and nothing
 * reads a binding of theirs, so there is nothing to load yet.
 */
public class Uinput2 {

    /**
     * Does nothing, so calling it at any point changes no state.
     */
    public static void LoadDefaultInputs() {
    }
}
