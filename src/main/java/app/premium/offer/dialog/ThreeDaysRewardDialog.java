/*
 * Shows the three-day reward chest. onViewInflated picks the chest image from the widget's status
 * and claim flag, then takes one of two paths. If a reward is present, it lists the reward (a
 * diamond entry plus any item entries in a three-column grid, with three info texts). If not, it
 * runs a countdown in the timer text, and when that ends the widget is marked elapsed and the
 * dialog is dismissed. countdownTimer exists only in the countdown case and is reset in onDestroy;
 * rewardWidget must be set before inflation.
 */
package app.premium.offer.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ThreeDaysRewardWidget;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public class ThreeDaysRewardDialog extends ButtonDialog implements CountdownManager.CountdownListener {
    public TextView itemsInfoText1;
    public TextView itemsInfoText2;
    public TextView itemsInfoText3;
    public CountdownManager countdownTimer;
    public ThreeDaysRewardWidget rewardWidget;

    @Override
    public void onViewInflated(View view) {
        CustomScrollView scrollView = view.findViewById(R.id.view_to_insert);
        // Handler() with no looper uses the calling thread's looper, so ScrollToBottomRunnable
        // runs on that thread 1500 ms after inflation.
        new Handler().postDelayed(new ScrollToBottomRunnable(this, scrollView), 1500L);

        boolean isClaimed = rewardWidget.isClaimed();
        // Stays 0 for any status other than 1, 3, 4 or 6, and that 0 is what setImageResource
        // receives; only statuses 1 and 3 consult isClaimed.
        int drawableResource = 0;

        // chest image for the current reward status
        switch (rewardWidget.getRewardsStatus()) {
            case 1:
                if (isClaimed) {
                    drawableResource = R.drawable.chest_day_1_taken;
                } else {
                    drawableResource = R.drawable.chest_day_1_not_taken;
                }
                break;
            case 3:
                if (isClaimed) {
                    drawableResource = R.drawable.chest_day_2_taken;
                } else {
                    drawableResource = R.drawable.chest_day_2_not_taken;
                }
                break;
            case 4:
                drawableResource = R.drawable.chest_day_3_not_taken_missed;
                break;
            case 6:
                drawableResource = R.drawable.chest_day_3_not_taken;
                break;
            default:
                break;
        }

        final ImageView chestImage = view.findViewById(R.id.three_days_gift_state_img);
        chestImage.setImageResource(drawableResource);

        ThreeDaysRewardWidget.Reward reward = rewardWidget.getReward();
        TextView timerToNext = view.findViewById(R.id.three_days_gift_timer_to_next);
        itemsInfoText1 = view.findViewById(R.id.three_days_gift_items_info_1);
        itemsInfoText2 = view.findViewById(R.id.three_days_gift_items_info_2);
        itemsInfoText3 = view.findViewById(R.id.three_days_gift_items_info_3);
        // With a reward, the timer is hidden and the info texts shown; without one it is the
        // reverse, and only that branch creates countdownTimer.
        if (reward != null) {
            ArrayList<org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem> rewardItems = new ArrayList<>();
            if (reward.getDiamondReward() != null) {
                ThreeDaysRewardWidget.Diamond diamondReward = reward.getDiamondReward();
                // The diamond amount becomes a local-image entry in group "timed", marked
                // expirable with the diamond's expiration time, and it is always first in
                // rewardItems.
                ItemsAdapter.ImperialItemLocalImage imperialItem =
                        new ItemsAdapter.ImperialItemLocalImage();
                imperialItem.setGroup("timed");
                imperialItem.setTimeLeft(diamondReward.getExpirationTime());
                imperialItem.setQuantityVisual(NumberUtils.formatObject(diamondReward.getAmount()));
                imperialItem.setImageId(R.drawable.diamonds_reward);
                imperialItem.setExpirable(true);
                rewardItems.add(imperialItem);
            }
            if (reward.getIoItems() != null) {
                // Either branch appends every io item in array order, after the diamond entry when
                // there is one.
                if (reward.getIoItems().length == 1) {
                    rewardItems.add(reward.getIoItems()[0]);
                } else {
                    rewardItems.addAll(Arrays.asList(reward.getIoItems()));
                }
                RecyclerView recyclerView = view.findViewById(R.id.three_days_gift_recycler);
                // The grid has three columns with nested scrolling turned off, and the adapter is
                // given its list with countdowns hidden before it is attached.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                ItemsAdapter adapter = new ItemsAdapter(null);
                adapter.showCountdown = false;
                adapter.items = rewardItems;
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            }
            timerToNext.setVisibility(View.GONE);

            ThreeDaysRewardWidget.InfoTexts infoTexts = rewardWidget.getInfoTexts();

            // When getInfoTexts returns null the three texts keep their layout text, but they are
            // made visible either way.
            if (infoTexts != null) {
                itemsInfoText1.setText(infoTexts.getInfoText1());
                itemsInfoText2.setText(infoTexts.getInfoText2());
                itemsInfoText3.setText(infoTexts.getInfoText3());
            }

            itemsInfoText1.setVisibility(View.VISIBLE);
            itemsInfoText2.setVisibility(View.VISIBLE);
            itemsInfoText3.setVisibility(View.VISIBLE);
        } else {
            timerToNext.setVisibility(View.VISIBLE);
            // The 1000L literal makes the product a long, so for example 3,000,000 becomes
            // 3,000,000,000 without int overflow.
            long timeLeft = rewardWidget.timeLeft * 1000L;
            countdownTimer = new CountdownManager(this);
            // Any entry under 0 is removed before the new entry, which also passes 0 along with
            // timerToNext, is added.
            countdownTimer.removeEntry(0);
            countdownTimer.addEntry(new CountdownManager.Entry2(
                    timeLeft, 0, timerToNext));
            itemsInfoText1.setVisibility(View.GONE);
            itemsInfoText2.setVisibility(View.GONE);
            itemsInfoText3.setVisibility(View.GONE);
        }

        TextView subTitle = view.findViewById(R.id.three_days_gift_sub_title);

        if (isClaimed) {
            subTitle.setText(R.string.three_days_reward_info_text_2);
            // the dialog's OK button
            Button okButton = view.findViewById(113);
            okButton.setText(R.string.ok);
            okButton.setBackgroundResource(R.drawable.button_default_selector);
        } else {
            subTitle.setText(R.string.three_days_reward_info_text_1);
        }
    }

    @Override
    public float getHeightRatio() {
        return 0.85F;
    }

    /**
     * The widget is flagged elapsed first, then the dialog is dismissed only if getDialog() still
     * returns one, since it is null when no dialog is attached.
     */
    @Override
    public void onCountdownFinished(int type) {
        rewardWidget.setTimerElapsed(true);
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // countdownTimer is null whenever a reward was shown, hence the check; it is reset before
        // the base teardown runs.
        if (countdownTimer != null) {
            countdownTimer.reset();
        }
        super.onDestroy();
    }
}
