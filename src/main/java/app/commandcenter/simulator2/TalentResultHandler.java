/*
 * On the positive button, copies the talent type and level strings from the dialog's result Bundle
 * into the shared SkillsModel. It then rebinds only the one adapter row at the stored position, so
 * other rows are not redrawn.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

import app.ui.dialog.ButtonDialog;

public class TalentResultHandler implements ButtonDialog.ButtonListener {

	public final SkillsModel skills;
	public final GeneralsSimulatorFragment.SimulatorAdapter skillsAdapter;
	public final int position;

	public TalentResultHandler(SkillSlotListener slotListener, SkillsModel skills, GeneralsSimulatorFragment.SimulatorAdapter skillsAdapter, int position) {
		this.skills = skills;
		this.skillsAdapter = skillsAdapter;
		this.position = position;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle which, int view_id) {
		if (view_id == 111) {
			// Missing keys give null, which is passed on unchanged to the model.
			String selectedType = which.getString("selected_talent_key", null);
			String selectedLevel = which.getString("selected_level_key", null);
			skills.setSelectedTalentInfo(selectedType);
			skills.setSelectedLevel(selectedLevel);
			// Only this position is rebound, so the row must still belong to the same skills
			// entry.
			skillsAdapter.notifyItemChanged(position);
		}
	}
}
