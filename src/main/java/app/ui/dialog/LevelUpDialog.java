/*
 * Builds the level-up popup from controller. It shows the level number, one row per unlocked
 * feature with an icon and a title, and an OK button that closes the dialog. Tapping a reward row
 * hands control to LevelUpRewardListener. onCreate clears the app-wide pending level data before
 * any view exists. onCreateView fills the views and also logs analytics events, including
 * milestone events for a few specific levels.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

import net.drasato.pocketkingdom.R;

import app.analytics.AppsFlyerTracker;
import app.ui.controller.ViewController;
import app.ui.helpers.IconMapper;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.levels.LevelData;
import org.pelrirel.android.v6.util.LevelsReward;

public class LevelUpDialog extends BaseLoadingDialog<LevelData, ViewController> {
    /**
     * Supplies no arguments, unlike VillageHoldingsDialog's no_frame flag, because this dialog
     * sets its frameless style itself in onCreate.
     */
    @Override
    public Bundle createArguments() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to run before super.onCreate, while the dialog does not exist yet, or the
        // frameless TutorialDialog theme is not applied.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog);
        super.onCreate(savedInstanceState);
        // clear the stored level data
        PelriRelV6App.levelData = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so nothing is attached here; the returned view becomes the
        // dialog content.
        View dialogView = inflater.inflate(R.layout.dialog_level_up, null);

        // With no controller the bare layout is returned, with no level text, no reward rows and
        // no OK listener.
        if (controller != null) {
            int level = controller.getLevel();
            TextView levelNumberText = (TextView) dialogView.findViewById(R.id.level_number_value);
            // Example: level 12 becomes the text "12", which is reused below as an analytics
            // value.
            String levelHelper = String.valueOf(level);
            levelNumberText.setText(levelHelper);

            // Level Rewards Here
            LevelData levelData = controller;
            LinearLayout rewardListView = (LinearLayout) dialogView.findViewById(R.id.rewards_layout);
            // Clears any rows already in the container so that only this level's features are
            // listed.
            rewardListView.removeAllViews();
            if (levelData != null && levelData.getFeaturesList() != null) {
                for (LevelData.Feature feature : levelData.getFeaturesList()) {
                    LinearLayout rewardView = (LinearLayout) inflater.inflate(R.layout.view_levels_reward, null);
                    LevelsReward rewardType = LevelsReward.fromRewardCode(feature.getId());

                    // A row whose feature id maps to no LevelsReward keeps the layout's default
                    // image, but its title is still set.
                    if (rewardType != null) {
                        ImageView rewardImage = (ImageView) rewardView.findViewById(R.id.levels_reward_image);
                        int iconRes = IconMapper.getLevelsRewardIcon(rewardType);
                        rewardImage.setImageResource(iconRes);
                    }

                    String rewardTextDescription = feature.getTitle();
                    TextView title = (TextView) rewardView.findViewById(R.id.levels_reward_title);
                    title.setText(rewardTextDescription);

                    rewardListView.addView(rewardView);
                    // Each row gets its own listener, which dismisses this dialog and opens a
                    // profile tab.
                    rewardView.setOnClickListener(new LevelUpRewardListener(this));
                }
            }

            // Ok button
            IOButton okBtn = (IOButton) dialogView.findViewById(R.id.level_up_btn_ok);
            okBtn.setBackgroundResource(R.drawable.button_green_selector);
            // The OK button only dismisses the dialog and opens nothing else.
            okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            dismiss();
                    }
            });

            int configurationId = ReleaseConfigurations.defaultIndex;
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
                HashMap<String, Object> eventValues = new HashMap<String, Object>();
                eventValues.put("level", levelHelper);
                AppsFlyerTracker.logEvent("LevelUp", eventValues);

                HashMap<String, String> mbcEventValues = new HashMap<String, String>();
                mbcEventValues.put("levelUpName", levelHelper);
                eventValues.put("level", levelHelper);
            }

            HashMap<String, Object> eventValues = new HashMap<>();
            // Every milestone event below carries the current user's id, turned into text by
            // String.valueOf.
            String userId = String.valueOf(UserSingleton.getInstance().userId);
            eventValues.put("userId", userId);

            // Only levels 7, 10, 20 and 30 log a milestone event. For example, level 20 logs
            // acc_level_20_reached, while level 12 matches no case and logs nothing here.
            switch (controller.getLevel()) {
                case 7:
                    AppsFlyerTracker.logEvent("acc_level_7_reached", eventValues);
                    break;
                case 10:
                    AppsFlyerTracker.logEvent("acc_level_10_reached", eventValues);
                    break;
                case 20:
                    AppsFlyerTracker.logEvent("acc_level_20_reached", eventValues);
                    break;
                case 30:
                    AppsFlyerTracker.logEvent("acc_level_30_reached", eventValues);
                    break;
            }
        }

        return dialogView;
    }
}
