package l.a.a.a.store;

import android.content.Context;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;

public class GooglePlayStore extends AppStoreLauncher<Context> {
    public final int storeId;

    public GooglePlayStore(int storeId) {
        super(new StoreLink("market://", "details?id=%s"),
                new StoreLink("http://play.google.com/store/", "apps/details?id=%s"));
        this.storeId = storeId;
    }

    public GooglePlayStore(StoreLink primaryLink, StoreLink fallbackLink) {
        super(primaryLink, fallbackLink);
        // Subclasses that pass their own links, such as Opera and Yandex, always get storeId 4.
        storeId = 4;
    }

    @Override
    public void onInstall(Context obj) {
        final Context context = obj;
        final BillingClient2 billingClient = AppUtils.createPanelForType(storeId);
        billingClient.setUp(context, new GooglePlaySetupListener(this, billingClient));
    }

    @Override
    public void onUninstall(Context obj) {
    }
}
