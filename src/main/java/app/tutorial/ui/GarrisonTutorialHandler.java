/*
 * Guides the player through the garrison step on the deployment and command center screens. On the
 * deployment screen it points an arrow at the garrison control of the first army row, then at the
 * slider, then at the move button. On the command center screen it points at the first list item.
 * showStepFor must run on a DeploymentFragment before the event callbacks, because they read the
 * screen, currentStep and highlight it stores. Once onStepFinished sets stepCompleted, the toggle,
 * slider and scroll callbacks return at once, and so does the move-button callback.
 */
package app.tutorial.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.lang.ref.WeakReference;

import net.drasato.pocketkingdom.R;

import app.build.screen.BuildScreen;
import app.build.screen.TownHallHomeFragment;
import app.commandcenter.deployment.DeploymentFragment;
import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import app.tutorial2.TutorialHighlight;
import app.ui.list.AbstractView;
import app.village.ui.VillageFragment;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.ui.observer.ViewTreeObserverHelper;
import ui.map.scroll.AndroidBug5497Workaround;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public class GarrisonTutorialHandler extends TutorialStepHandler implements DeploymentFragment.ArmyMoveTarget, AbsListView.OnScrollListener, CustomScrollView.ScrollListener {

    /**
     * Question-mark button of the deployment screen, made visible in showStepFor and hidden again
     * by onStepFinished.
     */
    public ImageButton actionButton;
    public DeploymentFragment screen;
    /**
     * Last arrow built for the garrison control of the first army row. onGarrisonToggled reuses
     * it, and each scroll redraw replaces it.
     */
    public TutorialHighlight highlight;
    /**
     * True while the first-row arrow should follow scrolling. It is set when that arrow is first
     * shown, mirrors the garrison toggle, and is cleared by the slider and move-button stages.
     */
    public boolean arrowShown;
    /**
     * Keyboard callback registered with the fragment's workaround; onSliderMoved also calls its
     * onKeyboardHidden directly.
     */
    public AndroidBug5497Workaround.KeyboardCallback layoutListener;

    /**
     * Step kept for callbacks such as onGarrisonToggled, which receive no step argument.
     */
    public BuildTutorialStep currentStep;
    /**
     * Set by onStepFinished. The toggle, slider and scroll callbacks check it first and return
     * when it is true, and so does the move-button callback.
     */
    public boolean stepCompleted;
    /**
     * Reset to false by showStepFor, the toggle and the slider, and set to true only by
     * onMoveButtonClicked.
     */
    public boolean dragMode = false;

    public static void waitForLayout(GarrisonTutorialHandler handler, WeakReference<DeploymentFragment> fragmentRef, BuildTutorialStep step) {
        // The fragment is held weakly, so if it has been collected no layout listener is
        // registered.
        if (fragmentRef.get() == null) {
            return;
        }
        // The helper wraps the root view's ViewTreeObserver and is handed to the listener along
        // with the handler, the fragment reference and the step.
        ViewTreeObserverHelper viewHelper = new ViewTreeObserverHelper(fragmentRef.get().viewRoot.getViewTreeObserver());
        BuildingLayoutListener globalListener = new BuildingLayoutListener(handler, fragmentRef, step, viewHelper);
        viewHelper.observer.addOnGlobalLayoutListener(globalListener);
    }

    @Override
    public void showStep(VillageBuildingTutorialStep errorStep, VillageFragment screen, boolean shouldRetry) {
        // Casts to BuildTutorialStep and forwards to that overload, so a step of any other type
        // fails with a ClassCastException.
        showStep((BuildTutorialStep) errorStep, screen, shouldRetry);
    }

    @Override
    public void setupItems(VillageBuildingTutorialStep step, BuildScreen screen) {
        BuildTutorialStep currentStep = (BuildTutorialStep) step;
    }

    @Override
    public boolean allowsQueueing() {
        return true;
    }

    @Override
    public void showTownHallStep(BuildTutorialStep step, TownHallHomeFragment fragment) {
    }

    @Override
    public void showStepFor(BuildTutorialStep step, AbstractView screen) {
        // The superclass runs first; the branches below add the screen-specific arrows and
        // listeners on top of it.
        super.showStepFor(step, screen);
        if (screen instanceof DeploymentFragment) {
            this.screen = (DeploymentFragment) screen;
            this.currentStep = step;
            dragMode = false;
            View root = ((DeploymentFragment) screen).getView();
            CustomScrollView scrollView = (CustomScrollView) root.findViewById(R.id.view_container);
            // This handler becomes the container's scroll listener, so onScrolled can redraw the
            // first-row arrow when the page scrolls.
            scrollView.setListener(this);
            actionButton = findQuestionMarkButton(screen);
            setButtonVisibility(actionButton, View.VISIBLE);

            // Clicks on the question-mark button go to a FortressClickListener bound to this step
            // and fragment.
            actionButton.setOnClickListener(new FortressClickListener(this, step, (DeploymentFragment) screen));
            // Setup scroll listener
            ExpandableHeightListView listView = (ExpandableHeightListView) root.findViewById(R.id.deployment_units_lv);
            listView.setOnScrollListener(this);
            // getChildAt returns null before the list has laid out any rows. In that case no arrow
            // is drawn here and arrowShown keeps its previous value.
            View firstChild = listView.getChildAt(0);
            if (firstChild != null) {
                View arrowContainer = firstChild.findViewById(R.id.deployment_on_field_arrow);
                highlight = createArrowWithText(arrowContainer, 0, "garrison");
                // Dialog index 1 is used again when the arrow is redrawn after toggling or
                // scrolling. The slider stage uses 2 and the move-button stage uses 3.
                showArrowDialog(highlight, 1, (DeploymentFragment) screen, step);
                arrowShown = true;
            }

            // Setup keyboard hiding callback
            AndroidBug5497Workaround workaround = ((DeploymentFragment) screen).androidBug5497Workaround;
            if (workaround != null) {
                // Only a weak reference to the fragment is passed to the keyboard callback.
                WeakReference<DeploymentFragment> fragmentRef = new WeakReference<DeploymentFragment>((DeploymentFragment) screen);
                layoutListener = new BuildingStepCallback(this, fragmentRef, step);
                workaround.setCallback(layoutListener);
            }

            ((DeploymentFragment) screen).moveTarget = this;
        }

        if (screen instanceof CommandCenterFragment) {
            // Show list item arrows
            CommandCenterFragment commandCenterFragment = (CommandCenterFragment) screen;
            showArrows(getListItemArrows(commandCenterFragment, 0), step, commandCenterFragment);

            // Setup scroll listener for lists
            View root = commandCenterFragment.getView();
            // The title bar's bottom edge is read from the current layout and passed to the scroll
            // listener as a height; before layout, getBottom reads 0.
            int height = root.findViewById(R.id.view_title_bar).getBottom();
            ListView barrackListView = (ListView) root.findViewById(R.id.listView);
            // A screen without a view of this id still gets its arrows, but no scroll listener.
            if (barrackListView != null) {
                BuildingScrollListener listener = new BuildingScrollListener(this, barrackListView, (CommandCenterFragment) screen, height, step, root);
                barrackListView.setOnScrollListener(listener);
            }
        }
    }

    @Override
    public void showStep(BuildTutorialStep step, VillageFragment screen, boolean shouldRetry) {
        // Any tutorial for the MobilizeArmyAndAttackNpc step is dismissed before the village
        // screen shows this step.
        dismissTutorial("MobilizeArmyAndAttackNpc");
        super.showStep(step, screen, shouldRetry);
    }

    @Override
    public void onStepFinished(TutorialData step, AbstractView screen) {
        BuildTutorialStep build = (BuildTutorialStep) step;
        // Set before cleanup. From here on, the toggle, slider, move-button and scroll callbacks
        // all return without touching views.
        stepCompleted = true;
        ImageButton button = findQuestionMarkButton(screen);
        // The button may be absent on this screen, in which case only the arrows are dismissed.
        if (button != null) {
            setButtonVisibility(button, View.GONE);
        }
        dismissArrows();
        super.onStepFinished(step, screen);
    }

    @Override
    public void showStepFor(TutorialData step, AbstractView screen) {
        // The cast makes the call resolve to the more specific BuildTutorialStep overload rather
        // than back into this one.
        showStepFor((BuildTutorialStep) step, screen);
    }

    @Override
    public void showStep(TutorialData errorStep, VillageFragment screen, boolean shouldRetry) {
        showStep((BuildTutorialStep) errorStep, screen, shouldRetry);
    }

    /**
     * Entering the garrison enables the move button and re-shows the stored first-row arrow.
     * Leaving it clears the arrows and arrowShown, so scrolling no longer redraws the arrow.
     */
    public void onGarrisonToggled(boolean isInGarrison) {
        if (stepCompleted) {
            return;
        }
        dismissArrows();
        dragMode = false;
        arrowShown = isInGarrison;
        if (isInGarrison) {
            View mapButton = screen.getView().findViewById(R.id.deployment_move_btn);
            mapButton.setEnabled(true);
            showArrowDialog(highlight, 1, screen, currentStep);
        }
    }

    /**
     * Moves to the slider stage: the move button is disabled and an arrow is placed on the
     * deployment slider with dialog index 2.
     */
    public void onSliderMoved(View targetView) {
        if (stepCompleted) {
            return;
        }
        dismissArrows();
        arrowShown = false;
        View mapButton = targetView.findViewById(R.id.deployment_move_btn);
        mapButton.setEnabled(false);

        CustomSlider slider = (CustomSlider) targetView.findViewById(R.id.deployment_slider);
        TutorialHighlight sliderArrow = createSliderArrow(targetView, slider, null, 1);
        showArrowDialog(sliderArrow, 2, screen, currentStep);
        // Runs the keyboard-hidden callback set up in showStepFor, if one was registered, right
        // after the slider arrow is shown.
        if (layoutListener != null) {
            layoutListener.onKeyboardHidden();
        }
    }

    /**
     * Final stage: enables the move button and points at it with dialog index 3. A null view is
     * ignored, just as a finished step is.
     */
    public void onMoveButtonClicked(View targetView) {
        if (stepCompleted || targetView == null) {
            return;
        }
        dismissArrows();
        arrowShown = false;
        dragMode = true;
        View view = targetView.findViewById(R.id.deployment_move_btn);
        view.setEnabled(true);
        TutorialHighlight arrow = createArrow(view, 0);
        showArrowDialog(arrow, 3, screen, currentStep);
    }

    @Override
    public void onScrolled(View view) {
        // The scroll view with the army list was scrolled, readjust the highlight
        if (stepCompleted) {
            return;
        }
        if (arrowShown) {
            dismissArrows();
            ListView listView = (ListView) view.findViewById(R.id.deployment_units_lv);
            // The arrow is redrawn only when row 0 is at the top; otherwise the arrows stay
            // dismissed until a later scroll brings that row back.
            if (listView.getFirstVisiblePosition() == 0) {
                View firstChild = listView.getChildAt(0);
                if (firstChild != null) {
                    View arrowContainer = firstChild.findViewById(R.id.deployment_on_field_arrow);
                    highlight = createArrowWithText(arrowContainer, 0, "garrison");
                    showArrowDialog(highlight, 1, screen, currentStep);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (stepCompleted) {
            return;
        }
        // Only the end of a scroll triggers a redraw, not each intermediate scroll state.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Fired when scrolling stops
            if (arrowShown) {
                dismissArrows();
                // Child 0 is the first visible row, so unlike onScrolled this redraws the arrow on
                // whichever row is at the top once scrolling stops.
                if (view.getFirstVisiblePosition() >= 0) {
                    View firstChild = view.getChildAt(0);
                    if (firstChild != null) {
                        View arrowContainer = firstChild.findViewById(R.id.deployment_on_field_arrow);
                        highlight = createArrowWithText(arrowContainer, 0, "garrison");
                        showArrowDialog(highlight, 1, screen, currentStep);
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Do nothing
    }

    @Override
    public void clearMapStep(TutorialData step, GlobalMapFragment fragment) {
        BuildTutorialStep currentStep = (BuildTutorialStep) step;
        // Earlier callbacks on the main map view are removed, and the inherited stepCounter is
        // restarted, before the new arrow is shown.
        clearMapCallbacks(fragment, R.id.map_main_view);
        stepCounter = 0;
        // Highlight correct map icon
        View view = fragment.getView();
        // Fragment.getView is null before the view is created or after it is destroyed, and then
        // nothing is highlighted.
        if (view != null) {
            ImageView globalMapIcon;

            // On first launch the arrow goes to the footer global-map image; otherwise it goes to
            // the left footer empire icon.
            if (PelriRelV6App.isFirstLaunch) {
                globalMapIcon = (ImageView) view.findViewById(R.id.footer_global_map_image);
            } else {
                globalMapIcon = (ImageView) view.findViewById(R.id.footer_left_icon_empire);
            }
            TutorialHighlight arrow = createArrow(globalMapIcon, 0);
            showArrows(new TutorialHighlight[]{arrow}, currentStep, fragment);
        }
    }

}
