package u;

/**
 * Player 5's default inputs. Player 5 is not implemented (the lose screens say so) and nothing
 * reads a binding of theirs, so there is nothing to load yet.
 */
public class Uinput5 {

    /**
     * Does nothing, so calling it at any point changes no state.
     */
    public static void LoadDefaultInputs() {
    }
}
