/*
 * Runnable that refreshes the bound holdings fragment's content each time it runs.
 */
package app.village.ui;

public class ActionRunnable implements Runnable {

    public final VillageHoldingsFragment target;

    public ActionRunnable(VillageHoldingsFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.refreshContent();
    }
}
