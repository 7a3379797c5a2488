/*
 * Premium screen for holiday protection, built on the shared premium layout with a free price.
 * initUi sets the icon and the free flag before the base looks up the views. refreshContent fills
 * the diamonds and info text from the model, then sets the price label and the activate button
 * depending on whether the model allows activation. Clicking activate asks for confirmation first,
 * or calls the premium service directly, depending on the confirmations setting.
 */
package app.premium.diamonds;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.settings.OtherSettingsFragment;
import premium.callback.HolidayProtectionCallback;
import premium.callback.PremiumModule;

import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;

public class HolidayProtectionFragment extends AbstractPremiumFragment<HolidayProtectionEntity, PremiumModule> implements View.OnClickListener {

	@Override
	public void initUi(View v) {
		iconRes = R.drawable.avatar_holiday_mode;
		isFree = true;
		super.initUi(v);
	}

	@Override
	public void refreshContent() {
		ownedDiamonds = model.getAvailableDiamonds();
		infoText = LocaleHelper.format(getStringRes(R.string.premium_holiday_protection_info), model.getActiveUntil());
		
		super.refreshContent();
		
		// This runs after super.refreshContent so it replaces the base label. An activatable model
		// shows the free label and the button. Otherwise the active-until value is shown and the
		// button is removed.
		if (model.canActivate()) {
			activateButton.setVisibility(View.VISIBLE);
			priceView.setText(getStringRes(R.string.premium_free));
		} else {
			activateButton.setVisibility(View.GONE);
			String until = model.getActiveUntil();
			priceView.setText(until);
		}
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.premium_holiday_protection);
	}

	@Override
	public void onClick(View v) {
		playSoundFx();
		if (OtherSettingsFragment.isConfirmationsEnabled()) {
			AppUtils.newInfoDialog(R.string.premium_holiday_protection_dialog, new HolidayActivationListener(this)).show(getFragmentManager(), "HOLIDAY_PROTECTION");
		} else {
			PremiumAsyncService service = AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
					new HolidayProtectionCallback(controller, controller.callback));
			service.activateHoliday();
		}
	}

}
