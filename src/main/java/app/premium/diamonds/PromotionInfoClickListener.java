/*
 * Click handler that shows the promotion's description in a titled dialog, using the compact
 * fragment's callback fragment manager and the tag "info". The title comes from a string resource,
 * and the leading 4 is passed unchanged to AppUtils.newTitledDialog.
 */
package app.premium.diamonds;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;

public class PromotionInfoClickListener implements View.OnClickListener {

    public final PremiumHomeEntity.PromotionBonusData promotionData;
    public final PremiumBuyDiamondsCompactFragment fragment;

    public PromotionInfoClickListener(PremiumBuyDiamondsCompactFragment fragment, PremiumHomeEntity.PromotionBonusData promotionData) {
        this.fragment = fragment;
        this.promotionData = promotionData;
    }

    @Override
    public void onClick(View v) {
        String title = fragment.getString(R.string.profile_tab_desctioption);
        AppUtils.newTitledDialog(4, title, promotionData.getDescription(), null)
                .show(fragment.getCallbackFragmentManager(), "info");
    }

}
