/*
 * Fills the level bonus dialog once its view exists: a heading, a description, an icon chosen by
 * using the item's id as a reward code, the current level, and a list with one row per level step.
 * Each row shows the step's text and value, with a locked icon when its level is above the current
 * level and a checked icon otherwise.
 */
package app.profile.badges;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.adapter.RecyclingArrayAdapter;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.util.LevelsReward;

public class LevelBonusDialogListener implements ButtonDialog.ViewCreatedListener {

    public final ProfileLevelsFragment fragment;
    public final MyProfileTabEntity.LevelBonusInfoItem item;

    public LevelBonusDialogListener(ProfileLevelsFragment fragment,
                                     MyProfileTabEntity.LevelBonusInfoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDialogViewCreated(ButtonDialog dialog, View view) {
        TextView heading = view.findViewById(R.id.dialog_level_bonus_tv_heading);
        ImageView icon = view.findViewById(R.id.profile_level_bonus_ìv);
        TextView curLevel = view.findViewById(R.id.dialog_level_bonus_tv_level);
        TextView description = view.findViewById(R.id.dialog_level_bonus_tv_description);
        ListView bonusList = view.findViewById(R.id.profile_level_bonus_lv);
        heading.setText(item.getTitle());
        description.setText(item.getDescription());
        icon.setImageResource(IconMapper.getLevelsRewardIcon(LevelsReward.fromRewardCode(item.getId())));
        curLevel.setText(String.valueOf(item.getCurrentLevel()));
        bonusList.setAdapter(new RecyclingArrayAdapter(fragment.getActivity(), item.getLevelItems()) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_profile_level_bonus;
            }

            @Override
            public void bindView(View convertView, Object object, int position, int width, ViewGroup parent) {
                MyProfileTabEntity.LevelBonusInfoItem.LevelItem item = (MyProfileTabEntity.LevelBonusInfoItem.LevelItem) object;
                // Null entries become hidden rows. Visibility is set back to VISIBLE below because
                // a recycled row may have been hidden for an earlier null entry.
                if (item == null) {
                    convertView.setVisibility(View.GONE);
                    return;
                }
                convertView.setVisibility(View.VISIBLE);
                TextView levelTv = (TextView) ViewHolders.getCachedChildView(convertView, R.id.item_profile_level_bonus_tv_level);
                levelTv.setText(item.getText() + ":");
                TextView valueTv = (TextView) ViewHolders.getCachedChildView(convertView, R.id.item_profile_level_bonus_tv_value);
                valueTv.setText(item.getValue());
                ImageView stateIcon = (ImageView) ViewHolders.getCachedChildView(convertView, R.id.item_profile_level_bonus_iv);
                // The dialog's item is reached through LevelBonusDialogListener.this because the
                // local item hides the field. With current level 3, a row for level 4 gets the
                // locked icon, and rows for level 3 or below get the checked icon.
                stateIcon.setImageResource(item.getLevel() > LevelBonusDialogListener.this.item.getCurrentLevel()?
                        R.drawable.daily_quests_icon_locked : R.drawable.daily_quests_icon_checked);
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }
        });
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle parameters, int buttonId) {

    }
}
