package app.village.ui;

/**
 * Callbacks of the village screen.
 */
public interface VillageActions {

    /**
     * Marks the village screen as the receiver of village actions. It declares no methods.
     */
    interface Callback {
    }
}
