package fyber.ui;

/**
 * Closes the video view when it is run.
 */
public class FyberRetryTask implements Runnable {

    public final FyberVideoFragment fragment;

    /**
     * Holds a strong reference, so the fragment stays reachable until this runs.
     */
    public FyberRetryTask(FyberVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.closeCurrentView();
    }
}
