/*
 * Configures GoogleBillingManager with the GAME_OF_EMPERORS store entry's payment provider id and
 * the same two fixed strings as CartoonGenBillingManager, so the two managers differ only in their
 * provider id.
 */
package store.emperors;

import com.android.vending.billing.GoogleBillingManager;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class GameOfEmperorsBillingManager extends GoogleBillingManager {

	public GameOfEmperorsBillingManager() {
		super(ReleaseConfigurations.Store.GAME_OF_EMPERORS.getPaymentProviderId(),
				"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA30fddbXLk/4ZvufmTN7gwyLwu513gQSfycaclWfvCDhAC6g7JpPmTs9aZvIfjGeRT1ZUK3zpBWjxN7M0wejbU2qO/Dt/ER3zGL3EFL+ie13P6LSAps6+XJAc/DR3RjVAH1uwsrGWiqVg2rlRs5jErOLbrdFDFpNH1d0oyT7q/NYwcTLt6+AVKWDY54H8D/W/",
				"IowO9APfWvVpSRRSqcuEITyg75EeNkg27vJPvsf04/C4xP4nL1AsqkyISDBmnOlxiiErwyT9e4aybK0gmJPVym/en061w3ycdmJ6LU4eWuhv1jhtVsBXvhgh2tWD9V5fXByAeZOHixyBZpuCoh184QIDAQAB");
	}
}
