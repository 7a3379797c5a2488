/*
 * Receives the template name from TemplateNameDialog and either saves at once or, when no free
 * slot is left, opens a picker of every saved preset. A preset chosen there is replaced through
 * PresetReplaceCallback.
 */
package app.army.templates;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

import app.util.BundleFactory;

/**
 * Save data,
 * if presets are full show the replace preset dialog,
 * otherwise call {@link AttackTemplateFragment#saveTemplate(TemplatesService.Data)}
 */
public class SaveTemplateNameCallback implements ButtonDialog.ButtonListener {

	public final AttackTemplateFragment fragment;
	public final TemplatesService.Data data;

	public SaveTemplateNameCallback(AttackTemplateFragment fragment, TemplatesService.Data data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle result, int id) {
		// Only button id 111 proceeds; other ids and a null result change nothing.
		if (id != 111) {
			return;
		}
		if (result != null) {
			// TemplateNameDialog only sends non-blank names, so the empty default applies only
			// when the key is missing.
			String name = result.getString("template_name", "");
			data.setPresetTitle(name);
			AttackTemplateFragment fragment = this.fragment;
			TemplatesService.Data data = this.data;
			fragment.disableLayout();
			fragment.disableRootView();
			// With a free slot, the position already chosen in AttackTemplateFragment is used, and
			// saveTemplate keeps the UI locked.
			if (fragment.model.getFreeSlots() > 0) {
				fragment.saveTemplate(data);
			} else {
				ArmyPresets armyPresets = fragment.model.getArmyPresets();
				if (armyPresets != null) {
					ArmyPresets.Preset[] array = armyPresets.getArmyPresets();
					if (array != null && array.length > 0) {
						int count = array.length;
						PickerDialogValue[] values = new PickerDialogValue[count];
						for (int i = 0; i < count; i++) {
							String presetName = array[i].getPresetName();
							// The picker value is the array index, which PresetReplaceCallback
							// maps back to the preset.
							values[i] = new PickerDialogValue(presetName, i);
						}
						Bundle bs = BundleFactory.withInt("title_txt_id", R.string.dialog_title_confirmation);
						bs.putParcelableArray("values", values);
						bs.putInt("positive_bnt_txt_id", R.string.replace);
						bs.putBoolean("positive_bnt", true);
						bs.putInt("negative_btn_txt_id", R.string.cancel);
						bs.putBoolean("negative_bnt", true);
						bs.putInt("layout_r_id", R.layout.replace_template_dialog);
						// The first preset starts selected.
						bs.putInt("selectedPosition", 0);
						ArmySpeedModifier replaceDialog = AppUtils.createDialogFragmentWithListener(ArmySpeedModifier.class, bs,
								new PresetReplaceCallback(fragment, array, data));
						FragmentManager manager = fragment.getFragmentManager();
						String tag = "replace_dialog";
						replaceDialog.show(manager, tag);
						// The UI is unlocked right after showing, so the replace dialog does not
						// leave the fragment locked.
						fragment.enableRootView();
						fragment.enableLayout();
					}
				}
			}
		}
	}
}
