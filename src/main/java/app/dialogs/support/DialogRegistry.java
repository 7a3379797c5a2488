package app.dialogs.support;

/**
 * Registry slot the village screen keeps for its dialogs; the screen itself tracks its dialogs in
 * BaseDialogFragment.dialogs, so this holds no state of its own.
 */
public class DialogRegistry {
}
