/*
 * Opens the dialog for setting one skill's level and talent when its icon is tapped in a
 * SimulatorAdapter. It reads the skill model at the captured position and the skill definition
 * with the same id from the owner fragment. It then hands both, together with the icon bitmap and
 * a TalentResultHandler, to a GeneralSkillDialog.
 */
package app.commandcenter.simulator2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;

import app.animation.flash.AppUtils;
import app.ui.helpers.BitmapUtils;

public class SkillEditClickListener implements View.OnClickListener {

    public final GeneralsSimulatorFragment.SimulatorAdapter holder;
    public final int position;

    public SkillEditClickListener(GeneralsSimulatorFragment.SimulatorAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the adapter has no listener; otherwise the listener must be a
        // SkillSlotListener.
        if (holder.listener != null) {
            SkillSlotListener slotListener = (SkillSlotListener) holder.listener;
            // The position must point at a skill row, since row 0 holds the general.
            SkillsModel item = (SkillsModel) holder.items.get(position);
            SimulatorEntity.GeneralSkill skill = slotListener.owner.getGeneralSkills().get(item.getId());
            // emperor, heir and disgraceful skills have no levels
            boolean showLevels = !item.getId().equals("emperor") && !item.getId().equals("heir") && !item.getId().equals("disgraceful");
            Context context = slotListener.owner.getContext();
            // Assumes that getSkillDrawable returns a BitmapDrawable; any other drawable would
            // make this cast throw.
            Bitmap bitmap = ((BitmapDrawable) BitmapUtils.getSkillDrawable(item.getId(), showLevels, context)).getBitmap();

            Bundle bundle = new Bundle();
            bundle.putInt("positive_bnt_txt_id", R.string.attack_select);
            bundle.putBoolean("positive_bnt", true);
            bundle.putString("title_txt", skill.getName());
            bundle.putInt("layout_r_id_scrollable", R.layout.simulator_talent_and_level_dialog);

            GeneralSkillDialog dialog = AppUtils.createDialogFragment(GeneralSkillDialog.class, bundle);
            dialog.skill = skill;
            dialog.skillsModel = item;
            dialog.image = bitmap;
            // The three special skills open the dialog with its levels hidden.
            dialog.hideLevels = !showLevels;
            dialog.listener = new TalentResultHandler(slotListener, item, holder, position);
            dialog.show(slotListener.owner.getChildFragmentManager(), "set_talent_and_level");
        }
    }
}
