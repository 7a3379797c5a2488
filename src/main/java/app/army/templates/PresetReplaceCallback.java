/*
 * Finishes the replace flow once presets are full. The picker's result value indexes the presets
 * array the dialog was built from, and that preset's own position overwrites the one already in
 * the save data.
 */
package app.army.templates;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;

import app.ui.dialog.ButtonDialog;

/**
 * On button 111 get the selected preset ({@link ArmyPresets.Preset})
 * and call {@link AttackTemplateFragment#saveTemplate(TemplatesService.Data)}.
 */
public class PresetReplaceCallback implements ButtonDialog.ButtonListener {
	public final ArmyPresets.Preset[] presets;
	public final AttackTemplateFragment fragment;
	public final TemplatesService.Data data;

	public PresetReplaceCallback(AttackTemplateFragment fragment, ArmyPresets.Preset[] presets,
	                             TemplatesService.Data data) {
		this.fragment = fragment;
		this.presets = presets;
		this.data = data;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle result, int id) {
		if (id == 111) {
			PickerDialogValue value = result.getParcelable("result");
			if (value != null) {
				int pos = value.value;
				// Example: picking row 1, whose preset has position 4, saves into position 4. A
				// null result saves nothing.
				ArmyPresets.Preset preset = presets[pos];
				data.setPosition(preset.getPosition());
				fragment.saveTemplate(data);
			}
		}
	}
}
