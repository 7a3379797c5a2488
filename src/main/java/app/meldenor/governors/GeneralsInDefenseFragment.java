/*
 * Ties the shared generals/governors fragment to GeneralsInDefenseEntity and reports holding mode
 * 1 to it.
 */
package app.meldenor.governors;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;

public class GeneralsInDefenseFragment extends GeneralsGovernorsFragment<GeneralsInDefenseEntity> {
	@Override
	public int getHoldingMode() {
		return 1;
	}
}
