package app.premium.diamonds;

/**
 * Closes the fragment held by the given purchase callbacks.
 */
public final class BuyDiamondsRunnable implements Runnable {

    public final PurchaseCallbacks host;

    /**
     * Holds the callbacks rather than the fragment, so run reaches whichever fragment they hold at
     * that moment.
     */
    public BuyDiamondsRunnable(PurchaseCallbacks host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.fragment.closeCurrentView();
    }
}
