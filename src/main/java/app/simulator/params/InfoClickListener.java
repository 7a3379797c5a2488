/*
 * Shows the merchant's information text in a titled dialog when the info button is tapped.
 */
package app.simulator.params;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;

public final class InfoClickListener implements View.OnClickListener {
    public final TravellingMerchantFragment fragment;

    public InfoClickListener(TravellingMerchantFragment travellingMerchantFragment) {
        this.fragment = travellingMerchantFragment;
    }

    @Override
    public final void onClick(View view) {
        TravellingMerchantFragment travellingMerchantFragment = fragment;
        // The fragment's description is read at click time, so the dialog shows whatever the
        // latest refresh stored. The dialog opens under the tag "info" with the localized
        // information title.
        AppUtils.newTitledDialog(4, travellingMerchantFragment.getString(R.string.information), travellingMerchantFragment.description, null).show(travellingMerchantFragment.getCallbackFragmentManager(), "info");
    }
}
