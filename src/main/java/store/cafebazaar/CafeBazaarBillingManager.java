/*
 * Configures GoogleBillingManager using the payment provider id of the POCKET_KINGDOMS_MBC store
 * entry and four fixed strings. These are a bind action name, a package name, and two further
 * strings that the CartoonGen and Emperors managers pass unchanged.
 */
package store.cafebazaar;

import com.android.vending.billing.GoogleBillingManager;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class CafeBazaarBillingManager extends GoogleBillingManager {

	public CafeBazaarBillingManager() {
		super(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId(),
				"ir.cafebazaar.pardakht.InAppBillingService.BIND",
				"com.farsitel.bazaar",
				"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA30fddbXLk/4ZvufmTN7gwyLwu513gQSfycaclWfvCDhAC6g7JpPmTs9aZvIfjGeRT1ZUK3zpBWjxN7M0wejbU2qO/Dt/ER3zGL3EFL+ie13P6LSAps6+XJAc/DR3RjVAH1uwsrGWiqVg2rlRs5jErOLbrdFDFpNH1d0oyT7q/NYwcTLt6+AVKWDY54H8D/W/",
				"IowO9APfWvVpSRRSqcuEITyg75EeNkg27vJPvsf04/C4xP4nL1AsqkyISDBmnOlxiiErwyT9e4aybK0gmJPVym/en061w3ycdmJ6LU4eWuhv1jhtVsBXvhgh2tWD9V5fXByAeZOHixyBZpuCoh184QIDAQAB");
	}
}
