/*
 * Handles a tap on one package card. It disables the layout and plays the sound. If no purchase is
 * in progress, it sets the fragment's purchasing flag and shows the purchase notice; otherwise it
 * re-enables the layout at once.
 */
package app.premium.diamonds;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public class PackageClickListener implements View.OnClickListener {
    public final PremiumBuyDiamondsFragment fragment;
    public final PremiumBuyDiamondsEntity.PackagesItem packageItem;

    public PackageClickListener(PremiumBuyDiamondsFragment fragment, PremiumBuyDiamondsEntity.PackagesItem packageItem) {
        this.fragment = fragment;
        this.packageItem = packageItem;
    }

    @Override
    public void onClick(View v) {
        fragment.disableLayout();
        fragment.playSoundFx();

        if (!fragment.purchasing) {
            fragment.purchasing = true;
            PremiumBuyDiamondsFragment.showPurchaseConfirm(fragment, packageItem);
        } else {
            fragment.enableLayout();
        }
    }
}
