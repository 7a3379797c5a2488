/*
 * Handles the buy button of one resource pack row. It reaches the purchase flow through the
 * adapter's listener, cast to PurchaseFlowHolder, and compares the available diamonds with the
 * pack's cost. With enough diamonds it disables the layout and sends an asynchronous
 * buyResourcePack request with the pack's type and id. The result goes to a ShopResultCallback
 * built from the flow's controller. Otherwise it shows the not-enough-diamonds dialog with both
 * amounts.
 */
package app.blackmarket.ui;

import android.view.View;

import app.shop2.ShopPurchaseHandler;
import app.shop2.ShopResultCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;

public class ResourcePackClickListener implements View.OnClickListener {

    public final BlackMarketResourceFragment.ResourceAdapter adapter;
    public final BMResourceEntity.ResourcePack pack;

    public ResourcePackClickListener(BlackMarketResourceFragment.ResourceAdapter adapter,
                                     BMResourceEntity.ResourcePack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public void onClick(View v) {
        BlackMarketResourceFragment.TabSelectListener listener = adapter.listener;
        if (listener != null) {
            PurchaseFlowHolder holder = (PurchaseFlowHolder) listener;
            // An exact balance is enough: 100 diamonds buys a pack costing 100.
            if (holder.flow.model.getAvailableDiamonds() >= pack.getDiamondsCost()) {
                holder.flow.disableLayout();
                ShopPurchaseHandler controller = holder.flow.controller;
                int type = pack.getType();
                int packId = pack.getPackId();
                AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                        new ShopResultCallback(controller, controller.callback)).buyResourcePack(type, packId);
            } else {
                holder.flow.showNotEnoughDiamondsDialog(holder.flow.model.getAvailableDiamonds(), pack.getDiamondsCost());
            }
        }
    }

}
