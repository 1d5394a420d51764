package entities;

/**
 * Player 3's stats. The player is not implemented yet; Global_2.resetPlayersStats and the screens
 * read and write these.
 */
public class Player3 {
    /**
     * Static, so one copy is shared across screens and instances.
     */
    public static int health = 2000;
    public static int score = 0;
    public static Float speed = 200f;
}
