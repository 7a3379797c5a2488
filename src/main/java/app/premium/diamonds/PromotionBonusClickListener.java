/*
 * Opens the promotion bonus dialog when the header is clicked, passing the title, layout, text,
 * image URL and time left in the arguments bundle. It uses the promotion data captured when the
 * listener was created, not a fresh copy.
 */
package app.premium.diamonds;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;

public class PromotionBonusClickListener implements View.OnClickListener {

	public final PremiumBuyDiamondsFragment fragment;
	public final PremiumHomeEntity.PromotionBonusData promotionData;

	public PromotionBonusClickListener(PremiumBuyDiamondsFragment fragment, PremiumHomeEntity.PromotionBonusData promotionData) {
		this.fragment = fragment;
		this.promotionData = promotionData;
	}

	@Override
	public void onClick(View v) {
		String title = fragment.getStringRes(R.string.premium_promotion_special_offer);
		String promotionImageUrl = promotionData.getImageUrl();
		String promotionDialog = promotionData.getDialog();
		// The time left is passed unscaled, unlike the countdown entry, which multiplies it by
		// 1000.
		int timeLeft = promotionData.getTimeLeft();

		Bundle args = new Bundle();
		args.putString("title_txt", title);
		args.putInt("layout_r_id", R.layout.dialog_premium_bonus);
		args.putString("promotion_bonus_dialog", promotionDialog);
		args.putString("promotion_bonus_image_url", promotionImageUrl);
		args.putInt("promotion_bonus_time_left", timeLeft);
		AppUtils.createDialogFragmentWithListener(PromotionBonusDialog.class, args, null)
				.show(fragment.getCallbackFragmentManager(), "PREMIUM_PROMOTION");
    }

}
