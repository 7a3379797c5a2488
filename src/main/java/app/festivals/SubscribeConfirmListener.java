/*
 * Subscribes only when the dialog reports purpose 111, using the province id found under
 * province_id, the key ConfirmSubscribeDialog writes.
 */
package app.festivals;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.festivals.FestivalsController;

public class SubscribeConfirmListener implements ButtonDialog.ButtonListener {
    public final BigGradualFragment fragment;

    public SubscribeConfirmListener(BigGradualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int purpose) {
        // Any other purpose leaves the checkbox unchecked, since SubscribeClickListener already
        // cleared it.
        if (purpose == 111) {
            int provinceId = arguments.getInt("province_id");
            BigGradualFragment fragment = this.fragment;
            FestivalsController controller = (FestivalsController) fragment.controller;
            controller.getFestivalsService().subscribeBigGradual(provinceId);
            // The adapter is rebuilt after the subscribe request.
            fragment.reloadAdapter();
        }
    }
}
