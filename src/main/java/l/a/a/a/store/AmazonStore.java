package l.a.a.a.store;

import android.content.Context;

public class AmazonStore extends AppStoreLauncher<Context> {
    /**
     * Tries the amzn scheme first and falls back to the web page if launching it throws.
     */
    public AmazonStore() {
        super(new StoreLink("amzn://apps/android?", "p=%s"),
                new StoreLink("http://www.amazon.com/gp/mas/dl/android?", "p=%s"));
    }

    @Override
    public void onInstall(Context obj) {
    }

    @Override
    public void onUninstall(Context application) {
    }
}
