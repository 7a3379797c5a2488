/*
 * Handles a holding picked on attack step two: records it on the view and marks the holding as
 * changed. If an attacking army is saved in the params, it requests step-two data again with that
 * holding as target, through AttackStep2AsyncService and an AttackStep2Callback2 bound to the
 * view's controller. After sending, the view prepares an ad and disables its root.
 */
package app.attack.ui;

import android.os.Bundle;

import app.ui.attack.AttackScreen;
import app.ui.attack.AttackStep2Callback2;
import app.ui.dialog.ButtonDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackStep2AsyncService;

public class HoldingsPickerListener implements ButtonDialog.ButtonListener {
    public final AttackStep2View presenter;
    public final AttackStep2Entity.HoldingsItem[] holdings;

    public HoldingsPickerListener(AttackStep2View presenter, AttackStep2Entity.HoldingsItem[] holdings) {
        this.presenter = presenter;
        this.holdings = holdings;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        PickerDialogValue pickedValue = bundle.getParcelable("result");
        // A missing result leaves the previous holding and holdingChanged untouched.
        if (pickedValue != null) {
            presenter.selectedHolding = holdings[pickedValue.value];
            // holdingChanged is set before the army check, so it becomes true even when no request
            // follows.
            presenter.holdingChanged = true;
            int holdingTypeId = presenter.selectedHolding.getTypeId();
            int holdingId = presenter.selectedHolding.getId();
            AttackScreen controller = presenter.controller;
            Bundle params = presenter.params;
            // General id, global-map origin and army are read from the shared params; Bundle gives
            // 0 and false when those keys are absent.
            int generalId = params.getInt("attack_general_id");
            boolean fromGlobalMap = params.getBoolean("attack_from_global_map");
            ArrayList selectedArmy = (ArrayList) params.getSerializable("selected_attacking_army");
            // The request is only sent when an attacking army was selected
            if (selectedArmy != null) {
                HashMap imperialItems = (HashMap) params.getSerializable("bundle_key_imperial_items");
                // A missing imperial-items map is replaced by an empty one, so the service always
                // receives a map.
                HashMap items = imperialItems == null ? new HashMap<>() : imperialItems;
                // The holding id is sent as a string, while general id and holding type id stay
                // ints.
                AsyncServiceFactory.createAsyncService(AttackStep2AsyncService.class,
                        new AttackStep2Callback2(controller, controller.callback, params))
                        .loadAttackStep2WithTarget(
                                String.valueOf(holdingId),
                                generalId,
                                holdingTypeId,
                                fromGlobalMap,
                                selectedArmy,
                                items);
                // Both run only on the path where a request was sent.
                presenter.prepareAd();
                presenter.disableRootView();
            }
        }
    }
}
