/*
 * Applies an army preset chosen in a picker. It fills the attack fragment's adapter selection
 * counts from the preset, capped by each unit's available count, then restores the preset's
 * formation and refreshes the screen.
 */
package app.attack.ui;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import java.util.HashMap;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;

public class PresetPickerListener implements ButtonDialog.ButtonListener {
    public final ArmyPresets.Preset[] presets;
    public final AttackFragment presenter;

    public PresetPickerListener(AttackFragment presenter, ArmyPresets.Preset[] presets) {
        this.presenter = presenter;
        this.presets = presets;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        PickerDialogValue pickedValue = bundle.getParcelable("result");
        if (pickedValue != null) {
            // The template field shows the picked name even when the preset entry is null.
            presenter.templatesEdit.setText(pickedValue.name);
            ArmyPresets.Preset preset = presets[pickedValue.value];
            AttackArmyAdapter armyAdapter = presenter.armyAdapter;
            // With a null preset or no adapter items the counts stay as they were, though the
            // adapter is still notified below.
            if (preset != null && armyAdapter.items != null) {
                HashMap<String, Integer> hashMap = preset.getArmyConfiguration();
                for (int i = 0; i < armyAdapter.items.size(); i++) {
                    ArmyItem armyItem = armyAdapter.items.get(i);
                    int count = armyItem.getCount();
                    String type = armyItem.getType();
                    // Unit types in the preset take the preset count capped at what is available:
                    // preset 50 with 30 available selects 30, preset 20 selects 20.
                    if (hashMap.containsKey(type)) {
                        int integer = hashMap.get(type);
                        if (integer <= count) {
                            count = integer;
                        }
                    } else {
                        // Types absent from the preset drop to zero, so a preset replaces the
                        // whole previous selection.
                        count = 0;
                    }
                    // Counts are keyed by the item's position in adapter.items.
                    armyAdapter.selectedCounts.put(i, count);
                }
            }
            armyAdapter.notifyDataSetChanged();
            if (preset != null) {
                presenter.formationId = preset.getFormation();
                // The index is derived from the id so formationId and formationIndex describe the
                // same formation.
                presenter.formationIndex = presenter.findFormationIndex(presenter.formationId);
            }
            presenter.refreshUi();
        }
    }
}
