/*
 * Click handler for a package card's buy button. It disables the layout, then either opens the
 * Actel number dialog for operator packages or records the purchase intention and starts a store
 * purchase with PremiumPurchaseListener. On the dialog path, pendingData records which product the
 * flow belongs to and actelSent records whether a pin was sent. Reopening for the same product
 * resumes at the pin state, while choosing another product restarts it.
 */
package app.premium.diamonds;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.util.BundleFactory;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public class PackageBuyClickListener implements View.OnClickListener {

	public final PremiumBuyDiamondsFragment fragment;
	public final PremiumBuyDiamondsEntity.PackagesItem item;

	public PackageBuyClickListener(PremiumBuyDiamondsFragment fragment, PremiumBuyDiamondsEntity.PackagesItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		fragment.disableLayout();
		fragment.playSoundFx();
		if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS) && fragment.isOperatorPackage(item)) {
			if (fragment.pendingData == null) {
				fragment.pendingData = item.getProductId();
			}
			Bundle args = BundleFactory.createBundle("layout_r_id_scrollable", R.layout.actel_input_dialog, "title_txt_id", R.string.actel_number_dialog_title);
			args.putBoolean("positive_bnt", true);
			args.putInt("positive_bnt_txt_id", R.string.confirm_email_send);
			// State 2 is set only when a pin was sent for this same product. The check must run
			// before pendingData is switched below.
			if (fragment.actelSent && item.getProductId().equals(fragment.pendingData)) {
				args.putInt("actel_sent_data_state", 2);
			}
			if (!item.getProductId().equals(fragment.pendingData)) {
				fragment.pendingData = item.getProductId();
				fragment.actelSent = false;
			}
			fragment.actelPinDialog = AppUtils.createDialogFragmentWithListener(ActelPinDialog.class, args, new ActelInputResultListener(this));
			// This dismiss listener re-enables the layout disabled at the start of onClick.
			fragment.actelPinDialog.dismissListeners.add(new ActelDialogDismissListener(this));
			fragment.actelPinDialog.show(fragment.getCallbackFragmentManager(), app.ui.helpers.AppUtils.getObjectClassName(this));
		} else {
			String intentionId = item.getIntentionId();
			fragment.controller.sendIntention(item.getIntention(), item.isLimitedOffer(), item.getRealPrice());
			fragment.billingHelper.purchase(item.getProductId(), intentionId, fragment.getActivity(),
					25857, true, new PremiumPurchaseListener(fragment));
		}
	}

}
