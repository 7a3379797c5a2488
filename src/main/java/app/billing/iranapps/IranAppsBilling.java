package app.billing.iranapps;

import com.android.vending.billing.GoogleBillingManager;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

/**
 * Billing through the IranApps store app (package ir.tgbs.android.iranapp), which serves the same
 * in-app billing interface as the Google Play store app. No licence key is known for it.
 */
public class IranAppsBilling extends GoogleBillingManager {

	public IranAppsBilling() {
		super(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS.getPaymentProviderId(),
				"ir.tgbs.iranapps.billing.InAppBillingService.BIND",
				"ir.tgbs.android.iranapp",
				"",
				"");
	}
}
