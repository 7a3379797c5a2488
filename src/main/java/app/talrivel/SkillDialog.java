/*
 * A button dialog that shows one skill's icon, an optional mark, its level and its description,
 * all filled in by onViewInflated.
 */
package app.talrivel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.model.location.detail.LocationDetail;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

public class SkillDialog extends ButtonDialog {
	public LocationDetail skill;
	public boolean marked;

	/**
	 * skill must be non-null, since its name becomes the title. skill and marked also go into the
	 * args bundle, so a dialog that the system rebuilds shows them too.
	 */
	public static SkillDialog newInstance(LocationDetail skill, boolean marked) {
		Bundle args = new Bundle();
		args.putString("title_txt", skill.getName());
		args.putInt("layout_r_id", R.layout.military_report_skill_dialog);
		args.putSerializable("skill", (Serializable) skill);
		args.putBoolean("marked", marked);
		// The fields are also set directly here, but onViewInflated reads the args again and
		// overwrites them.
		SkillDialog dialog = AppUtils.createDialogFragment(SkillDialog.class, args);
		dialog.skill = skill;
		dialog.marked = marked;
		return dialog;
	}

	@Override
	public void onViewInflated(View v) {
		// Reading from the arguments rather than the fields means a dialog rebuilt by the system,
		// whose fields start out null and false, still has its skill.
		skill = (LocationDetail) getArguments().getSerializable("skill");
		marked = getArguments().getBoolean("marked");
		ImageView icon = (ImageView) v.findViewById(R.id.talent_img);
		// The drawable is looked up by the skill id as text, so id 12 gives "12".
		String uri = LocaleHelper.format("%s", skill.getId());
		Drawable skillDrawable = BitmapUtils.getSkillDrawable(uri, true, getContext());
		icon.setImageDrawable(skillDrawable);
		
		ImageView mark = (ImageView) v.findViewById(R.id.talent_mark);
		if (marked) {
			mark.setVisibility(View.VISIBLE);
		} else {
			mark.setVisibility(View.GONE);
		}

		TextView levelView = (TextView) v.findViewById(R.id.level);
		// Only a positive level is shown. A level of 0 or below hides the view with GONE, so it
		// takes no space.
		if (skill.getLevel() > 0) {
			levelView.setVisibility(View.VISIBLE);
			levelView.setText(String.valueOf(skill.getLevel()));
		} else {
			levelView.setVisibility(View.GONE);
		}

		TextView description = (TextView) v.findViewById(R.id.description);
		description.setText(skill.getDescription());
	}
}
