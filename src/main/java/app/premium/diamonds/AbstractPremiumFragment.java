/*
 * Base screen for single premium features. Subclasses set iconRes and isFree before initUi runs,
 * then set ownedDiamonds, priceValue and infoText before refreshContent writes them into the
 * views. initUi looks up the shared views, shows the icon and puts a diamond drawable on the price
 * label unless the feature is free. The fragment registers itself as the activate button's click
 * listener and leaves onClick to subclasses.
 */
package app.premium.diamonds;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;

public abstract class AbstractPremiumFragment<E extends Serializable, C extends ViewController> extends AbstractView<E, C> implements
		View.OnClickListener {

	public TextView ownedDiamondsView;
	public TextView priceView;
	public int ownedDiamonds;
	public int priceValue;
	public int iconRes;
	public String infoText;
	public boolean isFree;
	public TextView infoView;
	public Button activateButton;

	@Override
	public void initUi(View v) {
		ownedDiamondsView = (TextView) v.findViewById(R.id.premium_diamonds_owned);
		ImageView icon = (ImageView) v.findViewById(net.drasato.pocketkingdom.R.id.image);
		// iconRes must already hold a valid drawable id here. HolidayProtectionFragment, for
		// example, sets it before calling super.initUi.
		Drawable iconDrawable = getResources().getDrawable(iconRes);
		icon.setImageDrawable(iconDrawable);

		infoView = (TextView) v.findViewById(net.drasato.pocketkingdom.R.id.info);
		priceView = (TextView) v.findViewById(R.id.premium_price);

		if (isFree) {
			priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			// For right-to-left locales the diamond drawable goes in the left slot, otherwise in
			// the right slot, so it comes after the number in reading order.
			if (LocaleHelper.isRtl) {
				priceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_diamonds, 0, 0, 0);
			} else {
				priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_diamonds, 0);
			}
		}

		activateButton = (Button) v.findViewById(R.id.activate);
		activateButton.setOnClickListener(this);
	}

	@Override
	public void refreshContent() {
		infoView.setText(infoText);
		ownedDiamondsView.setText(String.valueOf(ownedDiamonds));
		// A free feature shows the localized free label instead of priceValue. Subclasses may
		// overwrite the label after this call.
		if (isFree) {
			priceView.setText(getStringRes(R.string.premium_free));
		} else {
			priceView.setText(String.valueOf(priceValue));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_premium_vacation_mod;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are assigned after super.onCreate returns and select the premium header and footer
		// layouts for the base view.
		baseHeaderLayout = R.layout.view_premium_header;
		baseFooterLayout = R.layout.view_premium_footer;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}
}
