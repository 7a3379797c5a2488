/*
 * Fills the level reward dialog with a list built from the history item's info items. Each row
 * shows a title, an icon mapped from the row's id used as a reward code, and a description, and no
 * row can be clicked.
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

public class LevelRewardDialogListener implements ButtonDialog.ViewCreatedListener {

    public final ProfileLevelsFragment fragment;
    public final MyProfileTabEntity.LevelHistoryItem item;

    public LevelRewardDialogListener(ProfileLevelsFragment fragment,
                                     MyProfileTabEntity.LevelHistoryItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDialogViewCreated(ButtonDialog dialog, View view) {
        ListView infoList = view.findViewById(R.id.dialog_profile_level_reward_lv);
        infoList.setAdapter(new RecyclingArrayAdapter(fragment.getActivity(), item.getInfoItems()) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_profile_level_reward;
            }

            @Override
            public void bindView(View view, Object object, int position, int width, ViewGroup parent) {
                // The local item is one row's info entry, not the history item held in the field;
                // null entries are hidden instead of bound.
                MyProfileTabEntity.LevelInfoItem item = (MyProfileTabEntity.LevelInfoItem) object;
                if (item == null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                TextView heading = (TextView) ViewHolders.getCachedChildView(view, R.id.item_profile_level_reward_tv_heading);
                heading.setText(item.getTitle());
                ImageView icon = (ImageView) ViewHolders.getCachedChildView(view, R.id.item_profile_level_reward_iv);
                // The row id is turned into a LevelsReward and then into a drawable resource by
                // the icon mapper, the same mapping the level bonus dialog uses for its header
                // icon.
                icon.setImageResource(IconMapper.getLevelsRewardIcon(LevelsReward.fromRewardCode(item.getId())));
                TextView description = (TextView) ViewHolders.getCachedChildView(view, R.id.item_profile_level_reward_tv_description);
                description.setText(item.getDescription());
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
