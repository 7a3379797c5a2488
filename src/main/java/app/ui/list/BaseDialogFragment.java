/*
 * Base for fragments that host ButtonDialogs as children, refresh when those dialogs close, and
 * run countdowns in TextViews keyed by id. Dialogs built by showDialog and shown by showFragment
 * carry dismissListener. Closing any of them calls applyParams, which calls refreshData: onRefresh
 * runs through the AnimationManager or at once, then enableLayout follows. Showing a dialog uses
 * the same manager, either delayed or immediate. startCountdown builds one CountdownManager on
 * first use; its finish listener hides the view for the finished id and runs that id's callback.
 */
package app.ui.list;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.controller.ViewController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.TimeFormatter;

/**
 * @param <E> the data object
 * @param <C> the controller
 */
public abstract class BaseDialogFragment<E extends Serializable, C extends ViewController>
        extends AbstractView<E, C> {

    /**
     * Null until the first startCountdown with a positive duration. After onDestroyView resets it,
     * the same instance and listener are reused.
     */
    public CountdownManager countdownHelper;
    public CountdownManager.CountdownListener countdownTimer;
    public AnimationManager handler = new AnimationManager();
    /**
     * Wraps onRefresh so refreshData can either hand it to the handler or run it directly.
     */
    public AnimationManager.AnimationCallback refreshTask = new AnimationManager.AnimationCallback() {
        @Override
        public void onEnd() {
            onRefresh();
        }
    };

    /**
     * Ids passed to handler.runAnimations each time showFragment schedules a dialog.
     */
    public abstract Integer[] getTimerIds();

    @Override
    public void runCallback(String action, ListContract.Callback callback) {
        // Dismisses every registered dialog that is currently added. The dismiss listener is
        // removed first, so these dismissals do not each call applyParams and refresh the fragment
        // again.
        for(Map.Entry<String, ButtonDialog> entry : dialogs.entrySet()) {
            ButtonDialog dialog =  entry.getValue();
            if (dialog.isAdded()) {
                dialog.removeDismissListener(dismissListener);
                dialog.dismiss();
            }
        }
    }

    /**
     * Created in onCreate; notifyListeners throws NullPointerException if it is called before
     * that.
     */
    public List<ChangeListener> timers;
    /**
     * Filled by showDialog and keyed by tag; a second dialog under the same tag replaces the
     * first.
     */
    public Map<String, ButtonDialog> dialogs = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <M extends Serializable> BaseLoadingDialog<M, ? extends ViewController> showDialog(Class fragmentClass, String tag, E data, Bundle bundle) {
        BaseLoadingDialog dialog = AppUtils.createModelFragment(fragmentClass, data, controller, null, null);
        dialog.addDismissListener(dismissListener);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog);
        dialogs.put(tag, dialog);
        return dialog;
    }

    public void notifyListeners(AbstractView<? extends Serializable, ? extends ViewController> fragment) {
        for (ChangeListener listener : timers) {
            listener.onChanged(fragment);
        }
    }

    public interface ChangeListener {
        void onChanged(AbstractView<? extends Serializable, ? extends ViewController> fragment);
    }

    public void refreshData() {
        // When runAllOut returns false the handler did not take the task, so onRefresh runs now.
        // enableLayout is called in either case.
        if (!handler.runAllOut(refreshTask)) {
            refreshTask.onEnd();
        }
        enableLayout();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        timers = new LinkedList<>();
    }

    public abstract void onRefresh();

    /**
     * Gives the image a pressed look (alpha 215 and a grey multiply filter) and restores alpha 255
     * with no filter. Returning true consumes every event, so the click fires only through
     * performClick on ACTION_UP inside the bounds. With a 100 by 100 view, lifting at (50, 40)
     * clicks, but lifting at (120, 40) or exactly at x 0 does not, because the checks are strict.
     */
    public void setTouchFeedback(final ImageView image) {
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        image.setImageAlpha(215);
                        image.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (event.getX() > 0 && event.getX() < v.getWidth() && event.getY() > 0 && event.getY() < v.getHeight()) {
                            image.setImageAlpha(215);
                            image.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                        } else {
                            image.setImageAlpha(255);
                            image.clearColorFilter();
                        }
                        break;
                    }
                    // Covers ACTION_CANCEL and any other action. The position of this case in the
                    // switch does not change which label matches.
                    default: {
                        image.setImageAlpha(255);
                        image.clearColorFilter();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        image.setImageAlpha(255);
                        image.clearColorFilter();
                        if (event.getX() > 0 && event.getX() < v.getWidth() && event.getY() > 0 && event.getY() < v.getHeight()) {
                            v.performClick();
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Returns true once a show is scheduled. Returns false when dialog is null, already added or
     * already marked resumed, or when a fragment with tag is already in the child manager. The
     * resumed flag is set before scheduling, so a second call made in the meantime is refused.
     */
    public boolean showFragment(final ButtonDialog dialog, final String tag, Bundle bundle) {
        if (dialog != null && !dialog.isAdded() && !dialog.resumed) {
            FragmentManager fm = getChildFragmentManager();
            if (fm.findFragmentByTag(tag) != null) {
                return false;
            }
            dialog.resumed = true;
            dialog.addDismissListener(dismissListener);
            if (bundle != null) {
                dialog.setArguments(bundle);
            }
            AnimationManager.AnimationCallback task = new AnimationManager.AnimationCallback() {
                @Override
                public void onEnd() {
                    try {
                        dialog.show(getChildFragmentManager(), tag);
                    } catch (IllegalStateException e) {
                        // Clearing the flag lets a later showFragment retry after the show was
                        // refused, for example once the manager had saved its state.
                        dialog.resumed = false;
                        Log.e(app.ui.helpers.AppUtils.getObjectClassName(BaseDialogFragment.this), e.getMessage());
                    }
                }
            };
            // show right away unless the handler took the task
            if (!handler.runAnimations(2, task, getTimerIds())) {
                task.onEnd();
            }
            return true;
        }
        return false;
    }

    /**
     * Reapplies the current params on any dismiss or cancel, which leads to refreshData through
     * applyParams.
     */
    public ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
        @Override
        public void onDismissOrCancel(DialogInterface dialog) {
            applyParams(params);
        }
    };

    @Override
    public void applyParams(Bundle data) {
        super.applyParams(data);
        refreshData();
    }

    public interface TimerFinishedCallback {
        void onFinished();
    }

    /**
     * Views and callbacks keyed by countdown id and read by the finish listener. startCountdown
     * overwrites the earlier pair stored for an id.
     */
    private final Map<Integer, TextView> countdownViews = new HashMap<>();
    private final Map<Integer, TimerFinishedCallback> countdownCallbacks = new HashMap<>();

    /**
     * Duration is in seconds and is displayed at once: 90 becomes 90000 ms before formatting. A
     * zero or negative duration only shows "-:-" and leaves any countdown already running for that
     * id untouched.
     */
    public void startCountdown(long duration, final int id, final TextView view,
                                  final TimerFinishedCallback callback) {
        if (duration > 0) {
            duration *= 1000;
            view.setText(TimeFormatter.formatDuration(duration, true));
            // One manager per fragment. Its finish listener looks up the view and callback
            // registered for the finished id.
            if (countdownHelper == null) {
                countdownTimer = new CountdownManager.CountdownListener() {
                    @Override
                    public void onCountdownFinished(int id) {
                        TextView finishedView = countdownViews.get(id);
                        if (finishedView != null) {
                            finishedView.setVisibility(View.GONE);
                        }
                        TimerFinishedCallback finishedCallback = countdownCallbacks.get(id);
                        if (finishedCallback != null) {
                            finishedCallback.onFinished();
                        }
                    }
                };
                countdownHelper = new CountdownManager(countdownTimer);
            }
            // Removes any entry and last remaining value for this id, so restarting an id replaces
            // its countdown instead of adding a second one.
            countdownHelper.entries.remove(id);
            countdownHelper.lastMillisLeft.remove(id);
            countdownViews.put(id, view);
            countdownCallbacks.put(id, callback);
            countdownHelper.addEntry(new CountdownManager.Entry2(duration, id, view));
        } else {
            view.setText("-:-");
        }
    }

    @Override
    public void onDestroyView() {
        // Guarded because the manager exists only after a startCountdown with a positive duration.
        if (countdownHelper != null) {
            countdownHelper.reset();
        }
        super.onDestroyView();
    }
}
