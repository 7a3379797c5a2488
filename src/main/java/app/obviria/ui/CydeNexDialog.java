/*
 * Shows a dialog for a timed online reward, using the reward id and the seconds left that it reads
 * from its arguments. While time remains, it shows a countdown and hides the claim button and the
 * reward grid. When the countdown ends, or when no time is left on open, it asks
 * ObviRiaAsyncService.openCydeNex for the reward through a callback built on the presenter.
 * onResult takes a CydeNexEntity and uses it to switch the view state through updateTimerState and
 * to fill the grid. It also takes the claim outcome of takeCydeNex, which the claim button sends,
 * and closes the dialog when the claim succeeds.
 */
package app.obviria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.cydenex.CydeNexParent;
import app.cydenex.CydeNexParentAltCallback;
import app.cydenex.CydeNexParentCallback;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewHolders;
import app.ui.toast.ToastUtils;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.cydeNex.OnlineClaimedRewardEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.obviRia.ObviRiaAsyncService;

public class CydeNexDialog extends BaseLoadingDialog<CydeNexEntity, CydeNexParent> implements HoldingsController.HoldingListener {

    /**
     * These views are bound in onCreateView before updateTimerState can run, because that method
     * changes the visibility of claimButton, rewardsGrid and timerView and writes to timerText.
     */
    public GridView rewardsGrid;
    public AnimationLayerImageView rewardImage;
    public View timerView;
    public TextView timerText;
    public IOButton claimButton;

    /**
     * Holds the reward list of the latest CydeNexEntity result; it stays null until one arrives,
     * and a null list leaves the grid without an adapter.
     */
    public CydeNexEntity.CydeNex[] rewards;

    /**
     * The countdown is created on the first updateTimerState call that has time left, and
     * onDestroyView resets it; countdownListener is the listener it was built with.
     */
    public CountdownManager countdown;
    public CountdownManager.CountdownListener countdownListener;

    @Override
    public Bundle createArguments() {
        // No bundle is built here; onCreateView reads its two values from getArguments instead.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            // Registers this dialog as the presenter's update listener; this is skipped when no
            // presenter is attached.
            presenter.setUpdateListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.online_rewards_dialog, null);
        // A tap on the root layout dismisses the dialog; the setClickable(true) calls below make
        // the frame, the reward image and the bubble consume their own taps, so touching them does
        // not close it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        ((RelativeLayout) v.findViewById(R.id.dialog_frame_layout)).setClickable(true);
        v.findViewById(R.id.dialog_tutorial_reward_image).setClickable(true);
        v.findViewById(R.id.bubble_message).setClickable(true);
        claimButton = (IOButton) v.findViewById(R.id.dialog_claim_button);
        rewardsGrid = (GridView) v.findViewById(R.id.rewards_grid_view);

        Bundle args = getArguments();
        // Bundle.getLong and getInt return 0 for a missing key, so without arg_time_left the
        // dialog takes the no-time-left path and requests the reward at once.
        final long timeLeft = args.getLong("arg_time_left");
        final int obviRiaId = args.getInt("arg_online_rewards_id");
        rewardImage = (AnimationLayerImageView) v.findViewById(R.id.dialog_tutorial_reward_image);
        // When the two store constants match, a static prize image scaled to 85% is shown instead
        // of an animation, closed while time remains and open once it has run out.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            rewardImage.setScaleX(0.85f);
            rewardImage.setScaleY(0.85f);
            if (timeLeft > 0) {
                rewardImage.setImageResource(R.drawable.img_advisor_prize_closed);
            } else {
                rewardImage.setImageResource(R.drawable.img_advisor_prize);
            }
        } else {
            rewardImage.setScaleX(1.0f);
            rewardImage.setScaleY(1.0f);
            // Otherwise the flash animation is chosen the same way and plays on a loop at 24
            // frames per second; it starts only once the view is measured, so its end point
            // matches the real width and height.
            final int rawRes = timeLeft > 0 ? R.raw.tutorial_reward_closed : R.raw.tutorial_girl_reward;
            rewardImage.release();
            ViewHolders.whenSizeKnown(rewardImage, new ViewHolders.SizeCallback() {
                @Override
                public void onSizeReady(int width, int height) {
                    AppUtils.FlashAnimationRequest req = new AppUtils.FlashAnimationRequest(rawRes);
                    req.endX = width;
                    req.endY = height;
                    req.repeat = true;
                    req.frameRate = 24;
                    rewardImage.playAnimation(req, null, -1);
                }
            });
        }

        timerView = v.findViewById(R.id.timer_view);
        timerText = (TextView) v.findViewById(R.id.timer_text_view);
        // With time left the countdown starts at once; with none, the service is asked to open the
        // reward with this id through a CydeNexParentCallback on the presenter.
        if (timeLeft > 0) {
            updateTimerState(obviRiaId, timeLeft);
        } else {
            AsyncServiceFactory.createAsyncService(ObviRiaAsyncService.class, new CydeNexParentCallback(
                    presenter, presenter.callback)).openCydeNex(obviRiaId);
        }

        ImageButton closeDialogButton = (ImageButton) v.findViewById(R.id.close_id);
        closeDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CydeNexDialog.this.dismiss();
            }
        });

        // This local variable looks up the same view already stored in the claimButton field; each
        // tap sends takeCydeNex for the id read from the arguments.
        IOButton claimButton = (IOButton) v.findViewById(R.id.dialog_claim_button);
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncServiceFactory.createAsyncService(ObviRiaAsyncService.class, new CydeNexParentAltCallback(
                        presenter, presenter.callback)).takeCydeNex(obviRiaId);
            }
        });

        return v;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle args) {
        // A CydeNexEntity refreshes the timer from the reward's own id and seconds left, and
        // replaces the grid adapter each time it carries a list.
        if (entity instanceof CydeNexEntity) {
            CydeNexEntity model = (CydeNexEntity) entity;
            updateTimerState(model.getCydeNexId(), model.getTimeLeft());
            rewards = model.getObviRia();
            if (rewards != null) {
                RewardGridAdapter adapter = new RewardGridAdapter(rewards);
                rewardsGrid.setAdapter(adapter);
            }
        } else if(entity instanceof OnlineClaimedRewardEntity) {
            OnlineClaimedRewardEntity claimedRewardEntity = (OnlineClaimedRewardEntity) entity;
            // A failed claim changes nothing and leaves the dialog open; a successful one shows
            // the server message with the application context and then closes the dialog.
            if(claimedRewardEntity.isSuccessfull()){
                ToastUtils.showToastSimple(PelriRelV6App.instance, claimedRewardEntity.getTostMessage(), Toast.LENGTH_LONG);
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Switches between two states: with time left, the timer is shown and the claim button and
     * grid are hidden; with zero or negative time, it is the other way round. timeLeft arrives in
     * seconds.
     */
    public final void updateTimerState(final int cydeNexId, long timeLeft) {
        if (timeLeft > 0) {
            timerView.setVisibility(View.VISIBLE);
            claimButton.setVisibility(View.GONE);
            rewardsGrid.setVisibility(View.GONE);

            // Converts seconds to milliseconds for the formatter and the countdown; for example,
            // 90 becomes 90000.
            timeLeft = timeLeft * 1000;
            String formattedTime = TimeFormatter.formatDuration(timeLeft, true);
            timerText.setText(formattedTime);

            // The listener is built once and keeps the cydeNexId from the first call, even if
            // later calls pass a different id.
            if (countdown == null) {
                countdownListener = new CountdownManager.CountdownListener() {
                    @Override
                    public void onCountdownFinished(int entryId) {
                        AsyncServiceFactory.createAsyncService(ObviRiaAsyncService.class,
                                new CydeNexParentCallback(presenter, presenter.callback))
                                .openCydeNex(cydeNexId);
                    }
                };
                countdown = new CountdownManager(countdownListener);
            }
            // Because the id is fixed, removing it before adding keeps a single entry, so a
            // repeated call restarts the timer rather than running a second one.
            int id = 77;
            countdown.removeEntry(id);
            countdown.addEntry(new CountdownManager.Entry2(timeLeft, id, timerText));
        } else {
            timerView.setVisibility(View.GONE);
            claimButton.setVisibility(View.VISIBLE);
            rewardsGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the countdown before the view is torn down; it is null if no timer was ever
        // started.
        if (countdown != null) {
            countdown.reset();
        }
        super.onDestroyView();
    }

}
