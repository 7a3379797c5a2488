package app.state;

/**
 * Flags about the current realm that screens read to hide features. Both start false; being
 * static, one value is shared by every screen in the process.
 */
public final class GameState {

    /**
     * When set, the village top bar hides the government layout.
     */
    public static boolean governmentHidden;

    /**
     * When set, the player ranking dialog treats the realm as under nomad invasion.
     */
    public static boolean nomadInvasion;

    private GameState() {
    }
}
