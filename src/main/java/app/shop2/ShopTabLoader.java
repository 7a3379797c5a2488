/*
 * Loads the content of one tab of BlackMarketHostFragment by its index, starting a fresh
 * ImperialItemsAsyncService request per call.
 */
package app.shop2;

import app.blackmarket.ui.BlackMarketHostFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class ShopTabLoader extends ScreenController<BlackMarketHostFragment>{

    public ShopTabLoader() {
        super(BlackMarketHostFragment.class);
    }

    public final ImperialItemsAsyncService createImperialItemsService(int i) {
        // ServiceCallback(i) ties the answer to the tab that asked, so each service instance
        // serves one request for one index.
        return AsyncServiceFactory.createAsyncService(
                ImperialItemsAsyncService.class, new ScreenController.ServiceCallback(i));

    }

    @Override
    public void updateView(int i) {
        // Indices 0 to 5 select hot offers, the battle and great_people regular lists, and then
        // resource, unit and healer packs. Any other index starts no request.
        switch (i){
            case 0:
                createImperialItemsService(i).loadHotOffers();
                break;

            case 1:
                createImperialItemsService(i).loadRegular("battle");
                break;

            case 2:
                createImperialItemsService(i).loadRegular("great_people");
                break;

            case 3:
                createImperialItemsService(i).loadResourcePacks();
                break;

            case 4:
                createImperialItemsService(i).loadUnitsPacks();
                break;

            case 5:
                createImperialItemsService(i).loadHealerPacks();
                break;
        }
    }
}
