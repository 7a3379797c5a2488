/*
 * Guides the recruit step across the village, barracks home, recruit list and single-unit recruit
 * screens. On the recruit list it points at the recruit button of the step's unit, or at an edge
 * of the scroll view, and re-points after each swipe through a RecruitScrollCallback shared with a
 * GestureTouchListener. On the unit screen it sets the slider's maximum to the allowed count for
 * the step's unit. The hire button stays disabled until the slider count equals that number, and
 * onRecruitCountChanged moves the arrow between the slider and the hire button.
 */
package app.tutorial.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

import net.drasato.pocketkingdom.R;

import app.barracks.disband.BarracksHomeFragment;
import app.barracks.disband.BarracksRecruitUnitFragment;
import app.tutorial2.GestureTouchListener;
import app.tutorial2.TutorialHighlight;
import app.ui.listeners.ClickListenerSet;
import app.ui.listeners.ListenerHolder;
import app.ui.listeners.SliderListenerSet;
import app.ui.list.AbstractView;
import app.village.ui.VillageFragment;
import app.ui.observer.ViewTreeObserverHelper;
import ui.map.scroll.AndroidBug5497Workaround;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;

public class RecruitTutorialHandler extends VillageBuildingTutorialHandler {
    /**
     * Touch listener set on the recruit scroll view; it reports finished swipes to recruitState.
     */
    public GestureTouchListener touchHelper;
    public AndroidBug5497Workaround.KeyboardCallback layoutListener;

    /**
     * One callback per handler; showStepFor refills its step, view and group each time a recruit
     * list with a scroll view is shown.
     */
    public RecruitScrollCallback recruitState;

    @Override
    public void onStepShown(TutorialData errorStep, VillageFragment screen) {
        // The cast requires a TrainingTutorialStep, whose village arrow ids select the buildings
        // to highlight.
        TrainingTutorialStep currentStep = (TrainingTutorialStep) errorStep;
        highlightBuildings(screen, currentStep.getVillageArrows(), currentStep);
    }

    @Override
    public void showStepFor(TutorialData currentStep, AbstractView screen) {
        TrainingTutorialStep step = (TrainingTutorialStep) currentStep;
        super.showStepFor(step, screen);
        if (screen instanceof BarracksHomeFragment) {
            BarracksHomeFragment fragment = (BarracksHomeFragment) screen;
            // The home fragment's root view tag is an Integer compared with the step's village
            // arrow ids. On the first match, the arrow goes on list item 0 and the loop stops.
            Integer listener = (Integer) ((BarracksHomeFragment) screen).getView().getTag();
            Integer[] arrows = step.getVillageArrows();
            for (Integer id : arrows) {
                if (listener.equals(id)) {
                    showArrows(getListItemArrows(fragment, 0), step, fragment);
                    break;
                }
            }
        }

        if (screen instanceof BarracksRecruitView) {
            BarracksRecruitView recruitFragment = (BarracksRecruitView) screen;
            View unitGroup = findRecruitGroup(step, recruitFragment);
            highlightRecruitButton(step, recruitFragment, unitGroup);
            ScrollView scrollView = (ScrollView) recruitFragment.getView().findViewById(R.id.barracks_recruit_scrollview);
            // Swipe tracking is set up only when the scroll view exists, and the unit group is
            // looked up again for the callback.
            if (scrollView != null) {
                recruitState.step = step;
                recruitState.view = recruitFragment;
                recruitState.group = findRecruitGroup(step, recruitFragment);
                scrollView.setOnTouchListener(touchHelper);
            }
        }
        if (screen instanceof BarracksRecruitUnitFragment) {
            final BarracksRecruitUnitFragment rec = (BarracksRecruitUnitFragment) screen;
            View view = rec.getView();
            // The root view tag names the unit type and is matched against the keys of the step's
            // unit map. For example, units {A=5} and tag A give allowed 5.
            String tag = (String) view.getTag();
            Map<String, Integer> units = step.getUnits();
            Set<Map.Entry<String, Integer>> entries = units.entrySet();
            int allowed = 0;
            for (Map.Entry<String, Integer> entry : entries) {
                String key = entry.getKey();
                if (tag.equals(key)) {
                    // Unit with correct type found
                    allowed = entry.getValue();
                    break;
                }
            }
            // allowed stays 0 when the unit type is not in the step, and then the slider and hire
            // button are left alone. The hire click listener below is still added.
            if (allowed != 0) {

                CustomSlider slider = (CustomSlider) view.findViewById(R.id.recruit_unit_slider);
                // With the maximum set to allowed, the hire button starts disabled and is enabled
                // by onRecruitCountChanged once the count equals allowed.
                slider.setActualMaxValue(allowed);
                // The slider's tag under LISTENER_KEY holds a SliderListenerSet, and the tutorial
                // listener is added to its list beside any existing listeners.
                ListenerHolder set = (SliderListenerSet) slider.getTag(R.id.LISTENER_KEY);
                TrainingSliderChangeListener listener = new TrainingSliderChangeListener(this, allowed, rec, step);
                set.listeners.add(listener);
                // The scroll listener and the keyboard callback get only weak references to the
                // fragment and slider, which waitForRecruitLayout checks before use.
                WeakReference<BarracksRecruitUnitFragment> fragmentReference = new WeakReference<BarracksRecruitUnitFragment>(rec);
                WeakReference<CustomSlider> sliderReference = new WeakReference<CustomSlider>(slider);
                CustomScrollView containerScrollView = (CustomScrollView) view.findViewById(R.id.view_container);
                TrainingScrollListener scrollListener = new TrainingScrollListener(this, fragmentReference, sliderReference, allowed, step);
                containerScrollView.setListener(scrollListener);
                AndroidBug5497Workaround workaround = rec.androidBug5497Workaround;
                if (workaround != null) {
                    layoutListener = new TrainingStepCallback(this, fragmentReference, sliderReference, allowed, step);
                    workaround.setCallback(layoutListener);
                }
                highlightRecruitSlider(view, step, rec);
                rec.hireButton.setEnabled(false);
            }

            // Listen for clicks on the hire button
            ListenerHolder set = (ClickListenerSet) rec.hireButton.getTag(R.id.LISTENER_KEY);
            RecruitSliderClickListener listener = new RecruitSliderClickListener(this, rec);
            set.listeners.add(listener);
        }
    }

    /**
     * recruitState must exist before the GestureTouchListener is built, because it is passed to
     * that listener as its scroll callback.
     */
    public RecruitTutorialHandler() {
        recruitState = new RecruitScrollCallback();
        this.touchHelper = new GestureTouchListener(PelriRelV6App.instance, recruitState);
    }

    /**
     * Uses createArrow on the group's recruit button when getVerticalPosition returns 0. Otherwise
     * it uses createScreenArrow on the scroll view, with above set for -1 and cleared for any
     * other value. A null group shows nothing and leaves the current arrows in place.
     */
    public final void highlightRecruitButton(TrainingTutorialStep step, BarracksRecruitView recruitFragment, View unitGroup) {
        TutorialHighlight highlight = null;
        if (unitGroup != null) {
            View recruitButton = unitGroup.findViewById(R.id.unit_btn_recruit);
            View scrollView = recruitFragment.getView().findViewById(R.id.barracks_recruit_scrollview);
            int relativePosition = getVerticalPosition(scrollView, recruitButton);
            if (relativePosition == 0) {
                highlight = createArrow(recruitButton, 0);
            } else {
                boolean above = relativePosition == -1;
                highlight = createScreenArrow(scrollView, above);
            }
            showArrows(new TutorialHighlight[]{highlight}, step, recruitFragment);
        }
    }

    /**
     * Arrows are dismissed first. With allowed 5, a count of 3 disables the hire button and
     * re-highlights the slider, while a count of 5 enables the button and points at it with dialog
     * index 0.
     */
    public static void onRecruitCountChanged(RecruitTutorialHandler handler, int count, int allowed, BarracksRecruitUnitFragment unitFragment, TrainingTutorialStep step) {
        handler.dismissArrows();
        View targetView = unitFragment.hireButton;
        if (count == allowed) {
            targetView.setEnabled(true);
            TutorialHighlight highlight = handler.createArrow(targetView, 0);
            handler.showArrowDialog(highlight, 0, unitFragment, step);
        } else {
            targetView.setEnabled(false);
            handler.highlightRecruitSlider(unitFragment.getView(), step, unitFragment);
        }
    }

    public final void highlightRecruitSlider(View parent, TrainingTutorialStep step, BarracksRecruitUnitFragment fragment) {
        CustomSlider slider = (CustomSlider) parent.findViewById(R.id.recruit_unit_slider);
        // The arrow is placed against the view container and carries the recruit text.
        TutorialHighlight sliderArrow = createSliderArrow(parent.findViewById(R.id.view_container), slider, "recruit", 0);
        showArrows(new TutorialHighlight[]{sliderArrow}, step, fragment);
    }

    public static void waitForRecruitLayout(RecruitTutorialHandler handler, WeakReference<BarracksRecruitUnitFragment> fragmentReference, WeakReference<CustomSlider> sliderReference, int max, TrainingTutorialStep step) {
        // If the fragment or the slider has been collected, no layout listener is added.
        if (sliderReference.get() == null || fragmentReference.get() == null) {
            return;
        }
        ViewTreeObserverHelper helper = new ViewTreeObserverHelper(fragmentReference.get().viewRoot.getViewTreeObserver());
        TrainingLayoutListener trainingLayoutListener = new TrainingLayoutListener(handler, sliderReference, fragmentReference, max, step, helper);
        helper.observer.addOnGlobalLayoutListener(trainingLayoutListener);
    }

    /**
     * Returns the direct child of recruit_main that has a direct child whose tag equals a unit key
     * of the step, or null if none does. Keys are tried in map iteration order and the first hit
     * wins. For example, with groups tagged A and B and units {B=3}, the group holding B is
     * returned.
     */
    public final View findRecruitGroup(TrainingTutorialStep step, BarracksRecruitView recruitFragment) {
        Map<String, Integer> units = step.getUnits();
        Set<Map.Entry<String, Integer>> entries = units.entrySet();
        View correct = null;
        ViewGroup root = (ViewGroup) recruitFragment.getView().findViewById(R.id.recruit_main);
        int childCount = root.getChildCount();
        for (Map.Entry<String, Integer> entry : entries) {
            String key = entry.getKey();
            for (int i = 0; i < childCount; i++) {
                ViewGroup child = (ViewGroup) root.getChildAt(i);
                if (child != null) {
                    int innerCount = child.getChildCount();
                    for (int j = 0; j < innerCount; j++) {
                        View view = child.getChildAt(j);
                        String tag = (String) view.getTag();
                        if (key.equals(tag)) {
                            correct = child;
                            break;
                        }
                    }
                }
                // Once the inner loop finds a group, both outer loops stop as well.
                if (correct != null) {
                    break;
                }
            }
            if (correct != null) {
                break;
            }
        }
        return correct;
    }

    /**
     * An inner class, so onSwipeEnded can call the outer handler's highlightRecruitButton. Its
     * fields stay null until showStepFor fills them, and a swipe before that shows nothing because
     * the group is null.
     */
    public class RecruitScrollCallback implements GestureTouchListener.ScrollCallback {
        public TrainingTutorialStep step;
        public BarracksRecruitView view;
        public View group;

        @Override
        public void onSwipeEnded() {
            highlightRecruitButton(this.step, this.view, this.group);
        }
    }
}
