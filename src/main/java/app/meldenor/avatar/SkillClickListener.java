/*
 * Handles a tap on one skill row: when the row's skill differs by id from the adapter's selection,
 * it becomes the selection and every row is rebound so only its radio button stays checked.
 */
package app.meldenor.avatar;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;

public class SkillClickListener implements View.OnClickListener {
    public final SkillSelectFragment.SkillAdapter adapter;
    public final GreatManEntity.Skill skill;

    public SkillClickListener(SkillSelectFragment.SkillAdapter adapter, GreatManEntity.Skill skill) {
        this.adapter = adapter;
        this.skill = skill;
    }

    @Override
    public void onClick(View view) {
        if(adapter.selectedSkill == null || adapter.selectedSkill.getId() != skill.getId()) {
            adapter.selectedSkill = this.skill;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }
}
