/*
 * Shows tutorial steps as dialogs on top of the village and global-map screens. showStepFor picks
 * the path by screen type: a village screen goes through showStep, which clears old highlights and
 * listeners and then opens one step dialog, while a map screen only has its map callbacks cleared.
 * The create*Arrow helpers turn on-screen views into TutorialHighlight values, and showArrows
 * turns those into arrow dialogs. These are kept in arrowDialogs so they can be dismissed
 * together, hidden while a balloon is open and shown again after it. The step, advice and reward
 * dialogs each check a fixed fragment tag, so a second copy is not added while one is open.
 */
package app.tutorial.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.tutorial.RewardData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;

import app.activity.compat.SafeFragmentManager;
import app.analytics.AppsFlyerTracker;
import app.ui.dialog.ButtonDialog;
import tutorial.ArrowTutorialDialog;
import tutorial.BalloonTutorialDialog;
import tutorial.RewardTutorialDialog;
import tutorial.StepTutorialDialog;
import tutorial.TutorialDialogBase;
import tutorial.TutorialStepDialog;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.ui.list.BaseMenuListFragment;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.village.ui.VillageFragment;
import app.tutorial2.TutorialHighlight;
import app.ui.listeners.ScrollListenerSet;
import app.ui.listeners.SliderListenerSet;
import app.ui.helpers.AppUtils;
import app.ui.helpers.ArrowPlacement;
import app.ui.helpers.LocaleHelper;

/**
 * Subclasses bind TD to their step data type and implement onStepShown. They may also override
 * showStep and onStepFinished. The instance fields hold the arrow and counter state for one
 * handler.
 */
public abstract class BaseTutorialStepHandler<TD extends TutorialData> {

    /**
     * Static, so a single cache is shared by every handler instance; its initial capacity is 4.
     */
    public static SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>(4);

    /**
     * Reset to 0 whenever a village step is shown or a map step is cleared.
     */
    public int stepCounter;
    /**
     * When true, showStep opens no step dialog unless the call is an advice request;
     * VillageBuildingTutorialHandler then highlights buildings instead.
     */
    public boolean stepsSuppressed;

    /**
     * Only arrow dialogs whose show call succeeded are kept here, so dismissArrows and the balloon
     * lifecycle callbacks can reach them.
     */
    public List<ArrowTutorialDialog> arrowDialogs;
    /**
     * Cleared each time clearMapCallbacks runs on a fragment that has a view.
     */
    public List<TutorialMarker> markers;

    public int arrowStyle;

    {
        arrowDialogs = new LinkedList<ArrowTutorialDialog>();
        markers = new LinkedList<TutorialMarker>();
        arrowStyle = 1;
    }

    public static class TutorialMarker {

    }

    /**
     * A screen that is neither a village nor a global map is ignored.
     */
    public void showStepFor(TD data, AbstractView<? extends Serializable, ? extends ViewController> view) {
        if (view instanceof VillageFragment) {
            VillageFragment village = (VillageFragment) view;
            showStep(data, village, false);
        } else if (view instanceof GlobalMapFragment) {
            GlobalMapFragment map = (GlobalMapFragment) view;
            clearMapStep(data, map);
        }
    }

    public void showStep(TD data, final VillageFragment village, final boolean isAdvice) {
        // For a village screen the map id is not used; this passes 0 to the 3D village view's
        // showTutorial and clears the markers.
        clearMapCallbacks(village, 0);

        // Any step other than the resource-bar intro closes that intro: its handler's arrows are
        // dismissed and the animated question-mark button is hidden.
        if (!"GetFamiliarWithResourceBar".equals(data.getStepName())) {
            ImageButton button = findQuestionMarkButton(village);
            if (button.getVisibility() == View.VISIBLE) {
                dismissTutorial("GetFamiliarWithResourceBar");

                setButtonVisibility(button, View.GONE);
            }
        }

        // Listeners that an earlier step attached to the village scroll view are removed so they
        // do not react during this step.
        ScrollListenerSet scrollListener = findScrollListener(village);
        if (scrollListener != null) {
            scrollListener.clearListeners();
        }

        // The counter restarts before the dialog decision, so it is reset even when the dialog is
        // skipped.
        stepCounter = 0;

        // A suppressed step skips the dialog, but an advice request still shows it.
        if (!stepsSuppressed || isAdvice) {
            SafeFragmentManager fm = village.getCallbackFragmentManager();
            // The tag check stops a second step dialog from stacking on one that is already open.
            if (fm.delegate.findFragmentByTag("tutorial_step") == null) {
                String title = getStepTitle(village);
                final int stepIndex = data.getStepIndex();
                int contentHeaderId;
                // Step indexes 1 to 12 each pick a header image; any other index sends -1, the
                // same value that is always sent as the footer id.
                switch (stepIndex) {
                    case 1:
                        contentHeaderId = R.drawable.img_tutorial_resource_bar;
                        break;
                    case 2:
                        contentHeaderId = R.drawable.img_tutorial_mines;
                        break;
                    case 3:
                        contentHeaderId = R.drawable.img_tutorial_build_palace;
                        break;
                    case 4:
                        contentHeaderId = R.drawable.img_tutorial_research_university;
                        break;
                    case 5:
                        contentHeaderId = R.drawable.img_tutorial_research_military;
                        break;
                    case 6:
                        contentHeaderId = R.drawable.img_tutorial_archery;
                        break;
                    case 7:
                        contentHeaderId = R.drawable.img_tutorial_barracks;
                        break;
                    case 8:
                        contentHeaderId = R.drawable.img_tutorial_attack_global;
                        break;
                    case 9:
                        contentHeaderId = R.drawable.img_tutorial_fortress;
                        break;
                    case 10:
                        contentHeaderId = R.drawable.img_tutorial_general_skills;
                        break;
                    case 11:
                        contentHeaderId = R.drawable.img_tutorial_spy_mission;
                        break;
                    case 12:
                        contentHeaderId = R.drawable.img_tutorial_global_map;
                        break;
                    default:
                        contentHeaderId = -1;
                }
                final String content = data.getDescription();
                String summary = data.getSummary();
                // The callback links the dialog back to this handler, the step data and the
                // village screen.
                final StepCallback callback = new StepCallback(this, data, village);
                TutorialStepDialog dialog = new TutorialStepDialog();
                Bundle args = new Bundle();
                args.putString("arg_title", title);
                args.putInt("arg_content_header_id", contentHeaderId);
                args.putString("arg_content_main", content);
                args.putString("arg_summary", summary);
                args.putInt("arg_content_footer_id", -1);
                args.putInt("arg_step_index", stepIndex);
                dialog.setArguments(args);
                dialog.listener = callback;
                dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog);
                dialog.show(fm, "tutorial_step");
            }
        }
    }

    public abstract void onStepShown(TD data, VillageFragment activity);

    /**
     * Does nothing by default; subclasses override it to react when a step ends.
     */
    public void onStepFinished(TD data, AbstractView<? extends Serializable, ? extends ViewController> screen) {
    }

    public String getStepKey() {
        return "";
    }

    /**
     * Dismisses every tracked arrow and then empties the list, so a later balloon dismissal has no
     * arrows to show again.
     */
    public void dismissArrows() {
        for (ArrowTutorialDialog arrowTutorialDialog : arrowDialogs) {
            arrowTutorialDialog.dismiss();
        }
        arrowDialogs.clear();
    }

    /**
     * A null button is ignored. The button's drawable must be an AnimationDrawable or the cast
     * throws. The animation starts only when the button becomes visible and is not already
     * running, and stops for any other visibility.
     */
    public void setButtonVisibility(ImageButton button, int visibility) {
        if (button != null) {
            AnimationDrawable drawable = (AnimationDrawable) button.getDrawable();
            button.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                if (!drawable.isRunning()) {
                    drawable.start();
                }
            } else {
                if (drawable.isRunning()) {
                    drawable.stop();
                }
            }
        }
    }

    /**
     * Does nothing, markers included, when the fragment or its view is null. mapId is looked up
     * only for a global map fragment.
     */
    public final void clearMapCallbacks(AbstractView<? extends Serializable, ? extends ViewController> fragment,
                                        int mapId) {
        if (fragment != null && fragment.getView() != null) {
            if (fragment instanceof GlobalMapFragment) {
                // Both listeners set by an earlier step are detached and the map is redrawn
                // without them.
                IsometricMapView mapView = fragment.getView().findViewById(mapId);
                mapView.setOnDrawCompletedListener(null);
                mapView.invalidate();
                mapView.setOnTapDetectedListener(null);
            } else {
                // Any fragment that is not a global map is treated as hosting the 3D village view,
                // which receives showTutorial(0).
                IOVillageView vf3d = (IOVillageView) fragment.getChildFragmentManager()
                        .findFragmentById(R.id.village_main_view_3d);
                vf3d.showTutorial(0);
            }
            markers.clear();
        }
    }

    public void clearMapStep(TD data, GlobalMapFragment map) {
        clearMapCallbacks(map, R.id.map_main_view);
        stepCounter = 0;
    }

    /**
     * Replaces the arrows currently shown; a null array only clears them. Each array index becomes
     * the arrow's tag suffix, so two arrows get tutorial_arrow_dialog0 and tutorial_arrow_dialog1.
     */
    public void showArrows(TutorialHighlight[] arrows, TD data, AbstractView<? extends Serializable, ? extends ViewController> fragment) {
        dismissArrows();
        if (arrows != null) {
            for (int index = 0; index < arrows.length; index++) {
                TutorialHighlight arrow = arrows[index];
                showArrowDialog(arrow, index, fragment, data);
            }
        }
    }

    /**
     * Shows at most one advice dialog: the call has no effect while a fragment tagged
     * tutorial_advice exists.
     */
    public void showAdviceDialog(String msg, AbstractView<? extends Serializable, ? extends ViewController> fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm.findFragmentByTag("tutorial_advice") == null) {
            StepTutorialDialog dialog = new StepTutorialDialog();
            Bundle args = new Bundle();
            args.putString("arg_advice_msg", msg);
            dialog.setArguments(args);
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog);
            dialog.show(fm, "tutorial_advice");
        }
    }

    // Returns 0 when the child lies inside the container, 1 when it lies below it and -1 otherwise.
    public int getVerticalPosition(View container, View child) {
        // Example: a child whose top is at window y 500, with an arrow drawable 60 high, gives y
        // 440. With a container 800 high the result is 0. A y of 900 gives 1, and a y of 0 or less
        // gives -1.
        ArrowPlacement.Dimensions arrow = ArrowPlacement.getDrawableSize(PelriRelV6App.instance.getResources(),
                R.drawable.img_tutorial_arrow_down);
        int[] outRect = new int[2];
        child.getLocationInWindow(outRect);
        int y = outRect[1] - arrow.height;
        // For a slider, the tested point moves down by half the standard arrow height.
        if (child instanceof CustomSlider) {
            y += ArrowPlacement.arrowSize.height / 2;
        }
        if (y > 0 && y < container.getHeight()) {
            return 0;
        }
        if (y >= container.getHeight()) {
            return 1;
        }
        return -1;
    }

    /**
     * True while the child's right edge lies past the scroll offset. For example, left 100 and
     * width 50 give true at scrollX 120 and false at 160. Only the left edge of the viewport is
     * tested.
     */
    public final boolean isVisibleInScroll(CustomHorizontalScrollView scrollView, View child) {
        int scrollX = scrollView.getScrollX();
        int left = child.getLeft();
        int width = child.getWidth();
        return left + width > scrollX;
    }

    public void showArrowDialog(TutorialHighlight arrow, int index, AbstractView<? extends Serializable, ? extends ViewController> host, TD data) {
        if (arrow != null) {
            // Lets the arrow dialog open a balloon through this handler, with no OK listener.
            ArrowTutorialDialog.ArrowTutorialOwner owner = new ArrowTutorialDialog.ArrowTutorialOwner() {
                @Override
                public void showBalloon(String balloonKey) {
                    BaseTutorialStepHandler.this.showBalloon(balloonKey, host, null);
                }
            };
            ArrowTutorialDialog dialog = ArrowTutorialDialog.newInstance(arrow.offsetX,
                    arrow.offsetY, arrow.anchor,
                    arrow.label, arrow.dismissable, owner, arrow.style);
            // Without a fragment manager the arrow is skipped and not tracked.
            FragmentManager fm = host.getFragmentManager();
            if (fm != null) {
                try {
                    // The dialog is tracked only after show returns. If show throws
                    // IllegalStateException, the error is logged and the dialog is not added to
                    // the list.
                    dialog.show(fm, "tutorial_arrow_dialog" + index);
                    arrowDialogs.add(dialog);
                } catch (IllegalStateException e) {
                    Log.e("TutorialStepAction", "Error showing");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The given listener, which may be null, becomes the balloon's OK listener. Unlike the step,
     * advice and reward dialogs, no existing-tag check is made.
     */
    public void showBalloon(String msg, final AbstractView<? extends Serializable, ? extends ViewController> fragment,
            View.OnClickListener listener) {
        BalloonTutorialDialog dialog = new BalloonTutorialDialog();
        Bundle args = new Bundle();
        args.putString("arg_balloon_msg", msg);
        dialog.setArguments(args);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog);
        dialog.okListener = listener;
        // Arrows are dismissed while the balloon is resumed but stay in arrowDialogs. When the
        // balloon is dismissed, each arrow no longer added is shown again under
        // tutorial_arrow_dialog plus its list index.
        dialog.lifecycleListener = new TutorialDialogBase.LifecycleListener() {
            @Override
            public void onResumed() {
                for (ArrowTutorialDialog arrowDialog : arrowDialogs) {
                    arrowDialog.dismiss();
                }
            }

            @Override
            public void onDismissed() {
                for (int index = 0; index < arrowDialogs.size(); index++) {
                    ArrowTutorialDialog arrowDialog = arrowDialogs.get(index);
                    if (!arrowDialog.isAdded()) {
                        arrowDialog.show(fragment.getFragmentManager(),
                                "tutorial_arrow_dialog" + index);
                    }
                }
            }
        };
        dialog.show(fragment.getFragmentManager(), "tutorial_balloon");
    }

    /**
     * Shows the step's reward dialog unless a fragment tagged tutorial_reward already exists. On
     * dismissal the step index is logged to AppsFlyer, extra analytics may follow, and the
     * fragment's onRewardDismissed runs.
     */
    public void showRewardDialog(final TD data, final AbstractView<? extends Serializable, ? extends ViewController> fragment) {
        SafeFragmentManager fm = fragment.getCallbackFragmentManager();
        if (fm.delegate.findFragmentByTag("tutorial_reward") == null) {
            final int stepIndex = data.getStepIndex();
            String title = fragment.getStringRes(R.string.tutorial_reward);
            RewardData[] rewardData = data.getRewardData();
            RewardTutorialDialog.RewardDismissListener listener =
                    new RewardTutorialDialog.RewardDismissListener() {
                        @Override
                        public void onRewardDismissed() {
                                AppsFlyerTracker.logTutorialStep(stepIndex);
                                int configuration = ReleaseConfigurations.defaultIndex;
                                if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC
                                        .equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
                                    HashMap<String, Object> eventValue = new HashMap<>();
                                    eventValue.put("tutorialStep", stepIndex);
                                }

                            // Only step 5 sends a Firebase view_item event, with category Tutorial
                            // and action Tut plus the index, here Tut5.
                            if (stepIndex == 5) {
                                String action = new StringBuilder("Tut").append(stepIndex).toString();
                                if ("Production".equals("Production")) {
                                    PelriRelV6App app = PelriRelV6App.instance;
                                    // The Firebase event is skipped while the application instance
                                    // is not yet set.
                                    if (app != null) {
                                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
                                        Bundle params = new Bundle();
                                        params.putString("category", "Tutorial");
                                        params.putString("action", action);
                                        analytics.logEvent("view_item", params);
                                    }
                                }
                                fragment.getContext();
                            }

                            // Runs last, after the analytics calls, whatever the step index.
                            fragment.onRewardDismissed();
                        }
                    };
            RewardTutorialDialog dialog = new RewardTutorialDialog();
            Bundle args = new Bundle();
            args.putString("arg_title", title);
            // The reward array is passed to the dialog as a Serializable bundle argument.
            args.putSerializable("arg_reward_data", rewardData);
            dialog.setArguments(args);
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog);
            dialog.rewardListener = listener;
            dialog.show(fm, "tutorial_reward");
        }
    }

    /**
     * Looks the button up in the fragment's view; findViewById returns null if the layout has no
     * such button.
     */
    public ImageButton findQuestionMarkButton(AbstractView<? extends Serializable, ? extends ViewController> fragment) {
        return (ImageButton) fragment.getView().findViewById(R.id.tutorial_qmark_button);
    }

    /**
     * Returns null when the view has no scroll_view or no listener set is stored under the
     * LISTENER_KEY tag.
     */
    public final ScrollListenerSet findScrollListener(VillageFragment village) {
        View v = village.getView().findViewById(R.id.scroll_view);
        CustomHorizontalScrollView scrollView = null;
        if (v != null) {
            scrollView = (CustomHorizontalScrollView) v;
        }
        return scrollView != null ? (ScrollListenerSet) scrollView.getTag(R.id.LISTENER_KEY) : null;
    }

    /**
     * Clears the listener set stored under the slider's LISTENER_KEY tag, if there is one. A
     * slider with sliderId must exist in tutorialView.
     */
    public void notifySliderListener(final View tutorialView, int sliderId) {
        CustomSlider slider = (CustomSlider) tutorialView.findViewById(sliderId);
        SliderListenerSet listener = (SliderListenerSet) slider.getTag(R.id.LISTENER_KEY);
        if (listener != null) {
            listener.clearListeners();
        }
    }

    /**
     * Searches for the button only inside the global-map button container.
     */
    public GlobalMapButton findGlobalMapButton(View view, int buttonId) {
        LinearLayout container = view.findViewById(R.id.global_map_buttons_container);
        return container.findViewById(buttonId);
    }

    /**
     * Uses anchor 1, no label and a non-dismissable arrow.
     */
    public TutorialHighlight createArrow(View element, int placement) {
        return buildArrowInfo(element, 1, placement,
                null, false);
    }

    /**
     * Same as createArrow, but the caller chooses the anchor.
     */
    public TutorialHighlight createArrowAt(View element, int anchor, int placement) {
        return buildArrowInfo(element, anchor, placement, null, false);
    }

    /**
     * Same as createArrow, with a label shown on the arrow.
     */
    public TutorialHighlight createArrowWithText(View element, int placement, String label) {
        return buildArrowInfo(element, 1, placement,
                label, false);
    }

    /**
     * The placement picks the arrow drawable: 0 down, 1 left, 2 up and 3 right; any other value
     * leaves anchor unset. A non-dismissable arrow passes true as the last positioning argument.
     */
    public TutorialHighlight buildArrowInfo(View element, int anchor, int placement,
                                            String label, boolean dismissable) {
        // Mirror the horizontal placement and anchor for right-to-left layouts
        if (LocaleHelper.isRtl) {
            // Example: in RTL, placement 1 (left arrow) becomes 3 (right arrow) and anchor 0
            // becomes 2. Placements 0 and 2 and anchor 1 stay as they are.
            if (placement == 1) {
                placement = 3;
            } else if (placement == 3) {
                placement = 1;
            }

            if (anchor == 0) {
                anchor = 2;
            } else if (anchor == 2) {
                anchor = 0;
            }
        }
        PointF arrowParams = ArrowPlacement.getArrowPosition(element, anchor, placement,
                1, !dismissable);

        TutorialHighlight arrowInfo = new TutorialHighlight();
        arrowInfo.offsetX = arrowParams.x;
        arrowInfo.offsetY = arrowParams.y;
        arrowInfo.label = label;
        arrowInfo.dismissable = dismissable;

        switch (placement) {
            case 0:
                arrowInfo.anchor = R.drawable.img_tutorial_arrow_down;
                break;
            case 1:
                arrowInfo.anchor = R.drawable.img_tutorial_arrow_left;
                break;
            case 2:
                arrowInfo.anchor = R.drawable.img_tutorial_arrow_up;
                break;
            case 3:
                arrowInfo.anchor = R.drawable.img_tutorial_arrow_right;
                break;
            default:
                break;
        }
        return arrowInfo;
    }

    /**
     * When the slider lies inside the container, a down arrow points at the seek bar position of
     * the slider's actual maximum, and clicking it moves the slider there. Otherwise an arrow at
     * the container's edge points toward the off-screen slider.
     */
    public TutorialHighlight createSliderArrow(View container, CustomSlider slider, String label,
                                               int stepIndex) {
        TutorialHighlight arrow;
        int verticalPosition = getVerticalPosition(container, slider);
        if (verticalPosition == 0) {
            arrow = new TutorialHighlight();
            int fullWidth = slider.getMaxValue();
            int actualWidth = slider.getActualMaxValue();
            // Example: a max of 100 and an actual max of 40 give progress 0.4. On a 500 px track
            // the LTR offset is x minus 300 and the RTL offset is x minus 200.
            float progress = (float) actualWidth / (float) fullWidth;
            final View seekBar = slider.findViewById(R.id.seekBar);
            PointF arrowParams = ArrowPlacement.getArrowPosition(seekBar,
                    2, 0,
                    1, true);
            arrow.dismissable = true;
            arrow.label = label;
            // Centres the arrow vertically on the seek bar.
            arrowParams.offset(0, seekBar.getHeight() / 2 - ArrowPlacement.arrowSize.height / 2);
            float xOffset = arrowParams.x;
            // The usable track width leaves out the seek bar's left and right padding.
            int width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
            arrow.offsetX = LocaleHelper.isRtl
                    ? (xOffset - width * progress) : (xOffset - width * (1 - progress));
            arrow.offsetY = arrowParams.y;
            arrow.anchor = R.drawable.img_tutorial_arrow_down;
            // Clicking the arrow sets the slider to its actual maximum value.
            arrow.style = new SliderMaxCallback(this, slider);
            arrow.anchor = R.drawable.img_tutorial_arrow_down;
            arrow.style = new SliderMaxCallbackAlt(this, slider);
        } else {
            // A result of -1 (not inside, not below) gives an up arrow at the container's top; 1
            // (below) gives a down arrow at its bottom.
            arrow = createScreenArrow(container, verticalPosition == -1);
        }

        return arrow;
    }

    /**
     * Places an arrow centred horizontally on parent. It points up from the top edge when
     * inverseArrow is true, and down from the bottom edge otherwise.
     */
    public TutorialHighlight createScreenArrow(View parent, boolean inverseArrow) {
        int[] viewLocationInWindow = new int[2];
        parent.getLocationOnScreen(viewLocationInWindow);
        Resources resources = PelriRelV6App.instance.getResources();
        ArrowPlacement.Dimensions arrowParams = ArrowPlacement.getDrawableSize(resources,
                R.drawable.img_tutorial_arrow_up);
        TutorialHighlight arrowInfo = new TutorialHighlight();
        // Example: a parent 1080 wide at screen x 0 with an arrow 120 wide gives offsetX 480.
        arrowInfo.offsetX = (parent.getWidth() - arrowParams.width) / 2 + viewLocationInWindow[0];
        int topY;
        if (inverseArrow) {
            topY = viewLocationInWindow[1];
        } else {
            // Subtracting the arrow height keeps the down arrow inside the parent's bottom edge.
            topY = viewLocationInWindow[1] + parent.getHeight() - arrowParams.height;
        }
        float top = topY;
        // On a full-screen device below Android 6.0, a down arrow is raised further by the
        // placement vertical offset and the dialog's arrow offset.
        arrowInfo.offsetY = !inverseArrow
                && AppUtils.isFullScreen() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                ? top
                        - ArrowPlacement.getVerticalOffset()
                        - ArrowTutorialDialog.getArrowOffsetPx()
                : top;
        arrowInfo.anchor = inverseArrow
                ? R.drawable.img_tutorial_arrow_up
                : R.drawable.img_tutorial_arrow_down;
        return arrowInfo;
    }

    /**
     * ListView.getChildAt counts only the visible rows, so position is relative to the first
     * visible item. Returns null when that row has no list_item_text view.
     */
    public TutorialHighlight[] getListItemArrows(BaseMenuListFragment<? extends Serializable, ? extends ViewController> fragment, int position) {
        TutorialHighlight[] ret = null;
        ListView listView = (ListView) fragment.getView().findViewById(R.id.listView);
        View listItem = listView.getChildAt(position);
        View textView = listItem.findViewById(R.id.list_item_text);
        if (textView != null) {
            ret = new TutorialHighlight[1];
            // Anchor 2 with placement 1 gives a left-pointing arrow, which is mirrored in RTL.
            ret[0] = createArrowAt(textView, 2, 1);
        }
        return ret;
    }

    public String getStepTitle(AbstractView fragment) {
        int configuration = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.equals(store)) {
            return fragment.getString(R.string.counselor_guide_title);
        }
        return fragment.getString(R.string.tutorial_title_anniversary);
    }

    /**
     * Finds the handler by step name and dismisses its arrows; a name with no handler is ignored.
     */
    public void dismissTutorial(String stepName) {
        BaseTutorialStepHandler instance = TutorialUtils.handlerFor(stepName);
        if (instance != null) {
            instance.dismissArrows();
        }
    }
}
