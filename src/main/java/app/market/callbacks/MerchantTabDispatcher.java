/*
 * Loads a merchant tab on a new MerchantAsyncService for a tab index of 0, 1 or 2, paired with a
 * ServiceCallback built from the unshifted index.
 */
package app.market.callbacks;

import app.market.merchant.MerchantTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MerchantAsyncService;

public class MerchantTabDispatcher extends ScreenController<MerchantTabsFragment> {


    public MerchantTabDispatcher() {
        super(MerchantTabsFragment.class);
    }

    public void loadMerchantTab(final int tabId) {

        // the service numbers tabs from 1
        AsyncServiceFactory.<MerchantAsyncService, ServiceCallback>createAsyncService
                (MerchantAsyncService.class, new ServiceCallback(tabId))
                .loadMerchantTab(tabId + 1);
    }

    @Override
    public void updateView(int data) {
        switch (data) {
            // For example, data 2 calls loadMerchantTab(2), which builds ServiceCallback(2) and
            // requests tab 3; any other value loads nothing.
            case 0:
                loadMerchantTab(0);
                break;
            case 1:
                loadMerchantTab(1);
                break;
            case 2:
                loadMerchantTab(2);
                break;
        }
    }
}
