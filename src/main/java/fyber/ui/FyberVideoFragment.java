/*
 * Shows a rewarded-video screen with a play button, a progress bar with a percentage, and four
 * resource reward amounts. A tap on the play button or top image sends a stats request, disables
 * the button and starts a video. In mode 4 this goes through the mediator activity for request
 * 777; in other modes the LifecycleDispatcher listener for the current mode shows it.
 * onActivityResult reads the ad extras and reports the outcome. resultHandler's pending flag lets
 * each tap, or each replay from params, report one outcome. The fragment's lifecycle events are
 * forwarded to every listener registered in LifecycleDispatcher.
 */
package fyber.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import app.activity.lifecycle.ActivityLifecycleListener;
import app.activity.lifecycle.FragmentHost;
import app.activity.lifecycle.LifecycleDispatcher;
import app.fyber.FyberController;
import app.fyber.FyberStatsCallback;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.ui.toast.ToastUtils;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.UnityAdsMediatorActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.util.BundleFactory;

/**
 * This view displays the fyber button,
 * the progress bar and completed percentage
 * and the reward for watching
 */
public class FyberVideoFragment extends AbstractView<FyberEntity, FyberController> implements View.OnClickListener, HoldingsController.HoldingListener {

    /**
     * In this view the progress bar is only reset to zero, by resetPlayButton.
     */
    public ProgressBar progressBar;
    public TextView percentsText;
    public TextView goldText;
    public TextView stoneText;
    public TextView ironText;
    public TextView woodText;
    public ImageView topImage;
    public LinearLayout firstRewardRow;
    public LinearLayout secondRewardRow;
    public IOButton playButton;

    /**
     * Holds a weak reference to this fragment and the pending and restoring flags. It is
     * registered with LifecycleDispatcher each time the view becomes visible.
     */
    public FyberResultHandler resultHandler = new FyberResultHandler(this);
    
    /**
     * Makes the mode switch in onViewVisible happen once per fragment instance.
     */
    public boolean configApplied = false;
    
    @Override
    public void initUi(View v) {
        progressBar = (ProgressBar) v.findViewById(R.id.video_loader);
        percentsText = (TextView) v.findViewById(R.id.percents_value);
        goldText = (TextView) v.findViewById(R.id.fyber_reward_gold);
        stoneText = (TextView) v.findViewById(R.id.fyber_reward_stone);
        ironText = (TextView) v.findViewById(R.id.fyber_reward_iron);
        woodText = (TextView) v.findViewById(R.id.fyber_reward_wood);
        firstRewardRow = (LinearLayout) v.findViewById(R.id.reward_first_row_layout);
        secondRewardRow = (LinearLayout) v.findViewById(R.id.reward_second_row_layout);
        // The play button and the top image both start a video through onClick.
        playButton = (IOButton) v.findViewById(R.id.fyber_play_video);
        playButton.setOnClickListener(this);
        topImage = (ImageView) v.findViewById(R.id.fyber_top_image);
        topImage.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.fyber_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fyber_view;
    }

    @Override
    public void refreshContent() {
        final Bundle args = params;
        // When params carry handled_by_village, a result arrives through them instead of from an
        // activity. The flag is removed, so the next refresh takes the normal path. pending is
        // cleared, so consumePending lets this replayed result be reported once. The method then
        // returns without touching the button or the reward rows.
        if (args != null && args.getBoolean("handled_by_village")) {
            args.remove("handled_by_village");
            // the result was delivered through the params, replay it as an activity result
            args.getString("provider");
            resultHandler.restoring = false;
            resultHandler.pending = false;
            Intent mock = new Intent();
            mock.putExtras(args);
            onActivityResult(777, Activity.RESULT_OK, mock);
            return;
        }

        resetPlayButton();

        // When the model forbids viewing, the button is disabled and FyberRetryTask closes the
        // current view after 1500 ms. The Handler is bound to the calling thread's looper.
        if (model.isCanView()) {
            playButton.setEnabled(true);
            topImage.setOnClickListener(this);
        } else {
            disablePlayButton();
            new Handler().postDelayed(new FyberRetryTask(this), 1500L);
        }

        final FyberEntity.Reward reward = model.getReward();
        // The reward rows become visible only with a non-null reward. Otherwise they keep their
        // visibility from the layout.
        if (reward != null) {
            firstRewardRow.setVisibility(View.VISIBLE);
            secondRewardRow.setVisibility(View.VISIBLE);
            goldText.setText(NumberUtils.formatObject(reward.getGold()));
            stoneText.setText(NumberUtils.formatObject(reward.getStone()));
            ironText.setText(NumberUtils.formatObject(reward.getIron()));
            woodText.setText(NumberUtils.formatObject(reward.getWood()));
        }
    }

    /**
     * Turns off both entry points to onClick: the button and the top image's listener.
     */
    public final void disablePlayButton() {
        playButton.setEnabled(false);
        topImage.setOnClickListener(null);
    }

    /**
     * Turns both entry points back on and clears the progress bar and the percentage text.
     */
    public final void resetPlayButton() {
        playButton.setEnabled(true);
        topImage.setOnClickListener(this);
        progressBar.setProgress(0);
        percentsText.setText("");
    }

    @Override
    public void onViewHidden() {
        super.onViewHidden();
    }

    @Override
    public void pauseView() {
        // The dispatcher's destroyed hook runs for the activity before the base class pauses the
        // view.
        LifecycleDispatcher.dispatchDestroyed(getActivity());

        super.pauseView();
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle args) {
        BaseController fyberController = controller;
        PelriRelV6App app = PelriRelV6App.instance;
        AsyncServiceFactory
                .createAsyncService(FyberAsyncService.class,
                        new AsyncServiceCallbackForView(fyberController.callback,
                                FyberVideoFragment.class, null))
                .loadFyberData(5, 1,
                        "8.0.36", LifecycleDispatcher.defaultMode);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();

        // Unless the two store constants are equal, LifecycleDispatcher.defaultMode becomes 4. It
        // is a static field, so every later read in the dispatcher sees mode 4.
        if (!configApplied) {

            if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC
                    .equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)){
                LifecycleDispatcher.defaultMode = 4;
            }

            configApplied = true;
        }

        // resultHandler is registered with the dispatcher before its stopped hook runs for the
        // activity.
        LifecycleDispatcher.dispatchFragmentHost(resultHandler);
        LifecycleDispatcher.dispatchStopped(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dispatcher's resumed hook runs once the activity exists.
        LifecycleDispatcher.dispatchResumed(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current mode's listener sees every result first. When it returns true, the button is
        // reset and then disabled, which leaves progress cleared and the button off.
        if (LifecycleDispatcher.listeners.get(LifecycleDispatcher.defaultMode).onActivityResult(requestCode, resultCode, data)) {
            resetPlayButton();
            disablePlayButton();
        }

        // Only RESULT_OK answers to request 777 go further; everything else ends here.
        if (resultCode != Activity.RESULT_OK || requestCode != 777) {
            return;
        }
        // The video is over: the loading that prepareAd started ends.
        detachLoader();

        data.getStringExtra("provider");
        // A missing ads_result falls back to 4, so an answer without it takes the code-4 path.
        int adAttributesResultCode = data.getIntExtra("ads_result", 4);
        boolean completedCore = data.getBooleanExtra("ads_completed", false);
        String errorMessage = data.getStringExtra("errorMessage");

        FyberResultHandler fyberResultHandler = resultHandler;
        // restoring is overwritten with ads_completed, so the false value set during a replay in
        // refreshContent does not survive here.
        fyberResultHandler.restoring = completedCore;
        if (adAttributesResultCode == 4) {
            // consumePending returns true only for the first outcome after pending was cleared, so
            // a duplicate result sends no stats. A completed video sends stat 1 with a reward
            // toast; an incomplete one resets the button and sends stat 2.
            if (resultHandler.consumePending()) {
                if (resultHandler.restoring) {
                    final FyberVideoFragment fragment = resultHandler.getFragment();
                    if (fragment != null) {
                        resultHandler.sendFyberStats(fragment, 1);
                        ToastUtils.showToastSimple(PelriRelV6App.instance, fragment.getStringRes(R.string.fyber_reward_given), Toast.LENGTH_LONG);
                    }
                } else {
                    final FyberVideoFragment fragment = resultHandler.getFragment();
                    if (fragment != null) {
                        fragment.resetPlayButton();
                        resultHandler.sendFyberStats(fragment, 2);
                    }
                }
            }

            /* Switch the configuration mode back to the default one. */
            if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC
                    .equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)){
                LifecycleDispatcher.defaultMode = 4;
            }
        } else if (adAttributesResultCode == 6) {
            if (errorMessage == null) {
                errorMessage = this.getString(R.string.not_available);
            }

            final FyberResultHandler errorResultHandler = resultHandler;
            final FyberVideoFragment fragment = errorResultHandler.getFragment();
            // The fragment is checked first. If it has been collected, consumePending is not
            // called and pending stays as it was.
            if (fragment != null && errorResultHandler.consumePending()) {
                errorResultHandler.sendFyberStats(fragment, 3);
                String message;
                if (errorMessage == null) {
                    message = fragment.getStringRes(R.string.ui_unexpected_error);
                } else {
                    message = errorMessage;
                }
                String shortMessage = BundleFactory.builderOf(message, "\n").append(fragment.getStringRes(R.string.video_ad_error_positive)).toString();
                ToastUtils.showToastSimple(PelriRelV6App.instance, shortMessage, Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // controller must be non-null, or requireNonNull throws before any request or UI change.
        // The opening stats request, with values 2 and 1, is sent with no callback.
        FyberController fyberController = controller;
        PelriRelV6App app = PelriRelV6App.instance;
        Objects.requireNonNull(fyberController);
        AsyncServiceFactory.createAsyncService(FyberAsyncService.class, null).sendFyberStats(
                2, 1,
                "8.0.36", LifecycleDispatcher.defaultMode);
        disablePlayButton();
        prepareAd();
        // The video plays as the wheel's does (AdVideoEndListener): under mode 4 through the
        // mediator activity, whose answer (request 777) comes back to onActivityResult.
        resultHandler.pending = false;
        // Because pending was cleared just above, the first outcome that reaches onActivityResult
        // is reported, and any further one is ignored until the next tap.
        if (LifecycleDispatcher.defaultMode == 4) {
            Intent intent = new Intent(getActivity(), UnityAdsMediatorActivity.class);
            intent.putExtra("view_initializer", FyberVideoFragment.class.getCanonicalName());
            getActivity().startActivityForResult(intent, 777);
        } else {
            LifecycleDispatcher.listeners.get(LifecycleDispatcher.defaultMode).showVideo(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        // listeners holds one ActivityLifecycleListener per mode, keyed by the same integer as
        // defaultMode. Each listener gets its save-state hook with the host activity.
        for (Map.Entry<Integer,ActivityLifecycleListener> listenerEntry : LifecycleDispatcher.listeners.entrySet()) {
            listenerEntry.getValue().onActivitySaveState(activity);
        }
    }

    @Override
    public void onDestroy() {
        // The dispatcher's paused hook runs before the base class is destroyed.
        LifecycleDispatcher.dispatchPaused(getActivity());
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        FragmentActivity activity = getActivity();
        // Every mode's listener gets its configuration-changed hook on start.
        for (Map.Entry<Integer,ActivityLifecycleListener> listenerEntry : LifecycleDispatcher.listeners.entrySet()) {
            listenerEntry.getValue().onActivityConfigurationChanged(activity);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        FragmentActivity activity = getActivity();
        // Every mode's listener gets its restarted hook after the base class has stopped.
        for (Map.Entry<Integer,ActivityLifecycleListener> listenerEntry : LifecycleDispatcher.listeners.entrySet()) {
            listenerEntry.getValue().onActivityRestarted(activity);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        final Bundle args = params;
        // For a view opened with handled_by_village, hasZoomAnimation is cleared before
        // super.onViewCreated runs.
        if (args != null && args.getBoolean("handled_by_village")) {
            hasZoomAnimation = false;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Holds the outcome of an ad shown from this view
     */
    public static class FyberResultHandler extends FragmentHost.FragmentHostBase {

        /**
         * true means no outcome is awaited. onClick and the replay in refreshContent set it false,
         * and consumePending sets it back. It is volatile because those writes are not
         * synchronized.
         */
        public volatile boolean pending = true;

        public FyberResultHandler(FyberVideoFragment mFragment) {
            // The weak reference lets the fragment be collected even while this handler stays
            // registered with the static dispatcher.
            fragmentRef = new WeakReference<FyberVideoFragment>(mFragment);
        }

        public WeakReference<FyberVideoFragment> fragmentRef;

        public final FyberVideoFragment getFragment() {
            // Returns null once the fragment has been collected.
            return fragmentRef != null ? fragmentRef.get() : null;
        }

        public final synchronized boolean consumePending() {
            // Returns true only when pending was false, and always leaves it true. For example,
            // after a tap the first call returns true and a second call returns false.
            // synchronized keeps two concurrent calls from both returning true.
            boolean wasPending = !pending;
            pending = true;
            return wasPending;
        }

        public final void sendFyberStats(FyberVideoFragment fragment, int userAction) {
            // Actions 1 and 3 send their stats with a FyberStatsCallback bound to the fragment, so
            // the answer comes back to it. Any other action, such as 2, is sent with no callback.
            // Every request here uses 4 as its first value.
            if (userAction == 1
                    || userAction == 3) {
                FyberController controller = fragment.controller;
                PelriRelV6App app = PelriRelV6App.instance;
                AsyncServiceFactory.createAsyncService(FyberAsyncService.class, new FyberStatsCallback(controller,
                        controller.callback, fragment)).sendFyberStats(
                        4, userAction, "8.0.36", LifecycleDispatcher.defaultMode);
            } else {
                FyberController controller = fragment.controller;
                PelriRelV6App app = PelriRelV6App.instance;
                Objects.requireNonNull(controller);
                AsyncServiceFactory.createAsyncService(FyberAsyncService.class, null).sendFyberStats(
                        4, userAction, "8.0.36", LifecycleDispatcher.defaultMode);
            }
        }
    }
}
