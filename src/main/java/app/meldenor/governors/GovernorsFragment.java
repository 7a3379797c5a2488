/*
 * Ties the shared generals/governors fragment to GovernorsEntity and reports holding mode 2 to it.
 */
package app.meldenor.governors;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;

public class GovernorsFragment extends GeneralsGovernorsFragment<GovernorsEntity> {
	@Override
	public int getHoldingMode() {
		return 2;
	}
}
