/*
 * Number picker dialog whose height ratio is fixed at 0.85.
 */
package app.army.templates;

import app.ui.dialog.NumberPickerDialog;

public class ArmySpeedModifier extends NumberPickerDialog {

	@Override
	public float getHeightRatio() {
		return 0.85f;
	}
}
