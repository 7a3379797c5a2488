package shared.base.app.ui.prompt;

/**
 * The prompt that asks whether to leave the game. Its Callback is the screen that closes when the
 * player confirms.
 */
public interface ExitPrompt {

    interface Callback {
        void exit();
    }
}
