/*
 * Second tab of the spy report, showing the spied holding's general and that general's skills and
 * talents. initUi finds the views and hides them. refreshContent reads the general from the model,
 * fills the skill adapter and registers a GeneralLayoutListener, which populates and reveals the
 * views after the next layout pass. Every list row is disabled, so the list only displays.
 */
package spy.report;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.spy.mission.SpyMissionBase;
import app.tutorial.ui.TutorialUtils;
import app.ui.adapter.RecyclingArrayAdapter;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewHolders;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;

public class GeneralReportFragment extends BaseTabFragment<ZennoVoEntity, SpyMissionBase> {

    public GeneralSkillAdapter skillAdapter;
    public MeldeNorView generalView;
    public ListView skillsList;
    public TextView generalNameText;
    /**
     * Set by refreshContent and read by GeneralLayoutListener when it fills the portrait and name.
     */
    public ZennoVoEntity.General general;

    @Override
    public void initUi(View view) {
        generalView = view.findViewById(R.id.espionage_report_general);
        // Stays hidden until the layout listener has filled it.
        generalView.setVisibility(View.GONE);
        skillsList = view.findViewById(R.id.espionage_general_spy_listview);
        skillAdapter = new GeneralSkillAdapter(getActivity());
        skillsList.setAdapter(skillAdapter);
        skillsList.setVisibility(View.GONE);
        generalNameText = view.findViewById(R.id.espionage_great_person_name);
        generalNameText.setVisibility(View.GONE);
    }

    @Override
    public void refreshContent() {
        // The holding must have a non-null general. ZennoVoTabFragment hides the tab bar
        // otherwise.
        general = model.getHolding().getGeneral();
        // Skills and talents are merged into one GeneralSkill array for a single list.
        GeneralSkill[] allSkills = TutorialUtils.concatArrays(GeneralSkill.class, general.getSkills(), general.getTalents());
        skillAdapter.setItems(allSkills);
        // A new listener is added on each refresh, and each one removes itself after its first
        // layout pass.
        skillsList.getViewTreeObserver().addOnGlobalLayoutListener(new GeneralLayoutListener(GeneralReportFragment.this));
    }

    @Override
    public void onRewardDismissed() {
        // If no params Bundle exists, a new one is created, so the flag is always stored before
        // the base handling runs.
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("arg_open_village_on_refresh", true);
        super.onRewardDismissed();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_general_spy_report;
    }

    /**
     * Binds GeneralSkill items into the skill rows, using cached child lookups per row view.
     */
    public class GeneralSkillAdapter extends RecyclingArrayAdapter {
        public GeneralSkillAdapter(Context actvty) {
            // Starts with no items. refreshContent supplies them through setItems.
            super(actvty, null);
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.list_item_general_governor_skills;
        }

        @Override
        public void bindView(View v, Object item, int position, int viewType, ViewGroup parent) {
            GeneralSkill skill = (GeneralSkill) item;
            TextView levelText = (TextView) ViewHolders.getCachedChildView(v, R.id.talent_level_txt_v);
            int level = skill.getLevel();
            // The level badge shows only above 0, so a level 0 skill gets no badge and level 2
            // shows "2". Recycled rows are reset in both branches.
            if (level > 0) {
                levelText.setText(LocaleHelper.format("%s", level));
                levelText.setVisibility(View.VISIBLE);
                levelText.setBackgroundResource(R.drawable.img_level_great_people_red_flag);
                levelText.setTextColor(GeneralReportFragment.this.getResources().getColor(R.color.TextColorWhite));
            } else {
                levelText.setVisibility(View.GONE);
            }
            TextView skillNameText = (TextView) ViewHolders.getCachedChildView(v, R.id.general_governor_skill_name_level_up);
            skillNameText.setText(skill.getName());
            TextView skillDesc = (TextView) ViewHolders.getCachedChildView(v, R.id.general_governor_skill_description);
            String description = skill.getDescription();
            // A null description hides its view instead of leaving text from an earlier row.
            if (description != null) {
                skillDesc.setText(description);
                skillDesc.setVisibility(View.VISIBLE);
            } else {
                skillDesc.setVisibility(View.GONE);
            }
            ImageView skillImage = (ImageView) ViewHolders.getCachedChildView(v, R.id.profile_talent_img_v);
            // The skill id is formatted as a string to look up its drawable.
            Drawable skillDraw = BitmapUtils.getSkillDrawable(LocaleHelper.format("%s", skill.getId()), true, GeneralReportFragment.this.getActivity());
            skillImage.setImageDrawable(skillDraw);
            skillImage.setPadding(0, 0, 0, 0);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * False for every position, so no row can be selected.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
}
