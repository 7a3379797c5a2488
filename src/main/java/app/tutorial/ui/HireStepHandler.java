/*
 * Guides the player through setting three worker sliders (lumber mill, iron mine, stone quarry) to
 * required counts before hiring. showStepFor resets the done flags, caps each slider at its
 * requirement, and attaches value, focus, touch, layout and hire-button listeners to the resources
 * fragment. Each slider change updates its flag, enables the hire button only when all three
 * match, and calls refreshHints to redraw the single arrow. Once the hire button sets closed,
 * slider changes and village highlighting stop.
 */
package app.tutorial.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import app.village.ui.VillageFragment;
import l.a.a.a.r.c.resources.CurrentResourcesFragment;
import app.ui.list.AbstractView;
import app.ui.controller.ViewController;
import app.tutorial2.TutorialHighlight;
import app.tutorial2.GestureTouchListener;
import app.ui.listeners.ClickListenerSet;
import app.ui.listeners.SliderListenerSet;

public class HireStepHandler extends VillageBuildingTutorialHandler {

    /**
     * Each flag is true while its slider's value equals its required worker count, and the hire
     * button is enabled only when all three are true.
     */
    public boolean lumberDone;
    public boolean ironDone;
    public boolean quaryDone;
    /**
     * HireButtonListener sets this on a hire tap; while it is true, slider changes are ignored and
     * buildings are not highlighted.
     */
    public boolean closed;
    /**
     * Holds the last number input that gained focus, weakly, so it does not keep that view alive.
     */
    public WeakReference<View> focusedView;
    /**
     * True while a slider's number input has focus; HireLayoutListener posts delayed tasks only
     * while it is set.
     */
    public boolean inputFocused;
    public HireLayoutListener layoutListener = new HireLayoutListener();

    /**
     * The callback is created and stored in sliderCallback within this initializer; the later
     * declaration has no initializer, so that instance stays and showStepFor fills in its fields.
     */
    public GestureTouchListener touchListener = new GestureTouchListener(PelriRelV6App.instance, sliderCallback = new HintRequestCallback());
    public HintRequestCallback sliderCallback;

    @Override
    public void showVillageStep(VillageBuildingTutorialStep step, VillageFragment fragment) {
        HireTutorialStep hireStep = (HireTutorialStep) step;
        if (!closed) {
            highlightBuildings(fragment, hireStep.getVillageArrows(), hireStep);
        }
    }

    @Override
    public void showStepFor(TutorialData data, AbstractView view) {
        HireTutorialStep step = (HireTutorialStep) data;
        super.showStepFor(step, view);
        // Other views get only the base handling, because the slider setup needs this fragment.
        if (view instanceof CurrentResourcesFragment) {
            final CurrentResourcesFragment fragment = ((CurrentResourcesFragment) view);
            // Each showing restarts from a clean state, so the hire button starts disabled.
            lumberDone = false;
            ironDone = false;
            quaryDone = false;
            closed = false;
            updateButton(fragment);
            View baseView = fragment.getView();
            Map<String, Integer> requiredWorkers = step.getRequiredWorkers();
            // Each slider's maximum becomes its requirement; a required lumber count of 3 caps
            // that slider at 3.
            setSliderMax(baseView, requiredWorkers, R.id.lumberMillSlider, "lumber");
            setSliderMax(baseView, requiredWorkers, R.id.ironMineSlider, "ironMine");
            setSliderMax(baseView, requiredWorkers, R.id.stoneQuerySlider, "quary");
            baseView = fragment.getView();
            attachSliderListener(step, fragment, baseView, R.id.lumberMillSlider);
            attachSliderListener(step, fragment, baseView, R.id.ironMineSlider);
            attachSliderListener(step, fragment, baseView, R.id.stoneQuerySlider);
            final ClickListenerSet listenerHolder = (ClickListenerSet) fragment.hireButton.getTag(R.id.LISTENER_KEY);
            listenerHolder.listeners.add(new HireButtonListener(this, fragment));
            baseView = fragment.getView();
            if (baseView != null) {
                View scroll = baseView.findViewById(R.id.view_container);
                if (scroll != null) {
                    // These fields are set before the touch listener is attached, so a swipe that
                    // ends refreshes hints for this step.
                    sliderCallback.step = step;
                    sliderCallback.fragment = fragment;
                    scroll.setOnTouchListener(touchListener);
                }
            }
            baseView = fragment.getView();
            attachFocusListeners(baseView, R.id.lumberMillSlider, step, fragment);
            attachFocusListeners(baseView, R.id.ironMineSlider, step, fragment);
            attachFocusListeners(baseView, R.id.stoneQuerySlider, step, fragment);
            final ViewTreeObserver vto = baseView.getViewTreeObserver();
            Objects.requireNonNull(vto, "A not null instance of ViewTreeObserver required");
            layoutListener.step = step;
            layoutListener.fragment = fragment;
            vto.addOnGlobalLayoutListener(layoutListener);
            // With every flag false, the first arrow targets the lumber mill slider.
            refreshHints(step, fragment);
        }
    }

    /**
     * Watches the number input inside a slider. A focus change on the remembered input posts a
     * HireTutorialTask after 300 ms, while an input that gains focus and is not the remembered one
     * just becomes remembered. Example: focusing lumber stores it, leaving lumber posts the task,
     * and focusing iron then stores iron.
     */
    public final void attachFocusListeners(View root, int sliderId, final HireTutorialStep step, final CurrentResourcesFragment fragment) {
        CustomSlider slider = root.findViewById(sliderId);
        if (slider != null) {
            EditText input = slider.findViewById(R.id.numberInput);
            if (input != null) {
                // Records focus that already existed before the listener was set.
                if (input.hasFocus()) {
                    inputFocused = true;
                }
                input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        inputFocused = hasFocus;
                        View focused = focusedView != null ? focusedView.get() : null;
                        // Focus changed on the input remembered earlier: rebuild the hints shortly after
                        if (focused != null && focused.equals(v)) {
                            Handler handler = new Handler();
                            handler.postDelayed(new HireTutorialTask(HireStepHandler.this, step, fragment), 300);
                        }
                        else {
                            if (hasFocus) {
                                focusedView = new WeakReference<>(v);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The slider's SOURCE_KEY tag, 0, 1 or 2, picks the lumber, iron or quarry flag; any other
     * value changes no flag but still refreshes the button and hints.
     */
    public final void attachSliderListener(final HireTutorialStep step, final CurrentResourcesFragment fragment, View baseView, int id) {
        CustomSlider slider = baseView.findViewById(id);
        SliderListenerSet listener = (SliderListenerSet) slider.getTag(R.id.LISTENER_KEY);
        final int sourceKey = (Integer) slider.getTag(R.id.SOURCE_KEY);
        listener.listeners.add(new CustomSlider.ValueChangedListener() {
            @Override
            public void onValueChanged(final int newValue) {
                if (!closed) {
                    Map<String, Integer> requiredWorkers = step.getRequiredWorkers();
                    switch (sourceKey) {
                        case 0:
                            // The map's Integer is unboxed, so a missing key throws
                            // NullPointerException; with 3 required, value 2 gives false and value
                            // 3 gives true.
                            lumberDone = newValue == requiredWorkers.get("lumber");
                            break;
                        case 1:
                            ironDone = newValue == requiredWorkers.get("ironMine");
                            break;
                        case 2:
                            quaryDone = newValue == requiredWorkers.get("quary");
                            break;
                    }
                    updateButton(fragment);
                    refreshHints(step, fragment);
                }
            }
        });
    }

    /**
     * Reads the required count and makes it the slider's actual maximum; the keys must match those
     * in attachSliderListener.
     */
    public final void setSliderMax(View root, Map<String, Integer> requiredWorkers, int id, String key) {
        CustomSlider slider = root.findViewById(id);
        Integer value = requiredWorkers.get(key);
        slider.setActualMaxValue(value);
    }

    /**
     * Clears the arrows and shows one: on the hire button when all three are done, otherwise on
     * the first unfinished slider in lumber, iron, stone order; for example, with only lumber done
     * it picks the iron slider and hire_slider_iron.
     */
    public final void refreshHints(final HireTutorialStep step, final AbstractView<? extends Serializable, ? extends ViewController> fragment) {
        dismissArrows();
        CurrentResourcesFragment resourcesFragment = (CurrentResourcesFragment) fragment;
        TutorialHighlight[] highlights;
        if (lumberDone && ironDone && quaryDone) {
            highlights = new TutorialHighlight[]{
                    createArrow(resourcesFragment.hireButton, 0)
            };
        }
        else {
            highlights = new TutorialHighlight[1];
            View view = resourcesFragment.getView();
            if (view != null) {
                CustomSlider slider;
                String key;
                if (!lumberDone) {
                    slider = view.findViewById(R.id.lumberMillSlider);
                    key = "hire_slider_wood";
                }
                else if (!ironDone) {
                    slider = view.findViewById(R.id.ironMineSlider);
                    key = "hire_slider_iron";
                }
                else {
                    slider = view.findViewById(R.id.stoneQuerySlider);
                    key = "hire_slider_stone";
                }
                ScrollView scrollView = view.findViewById(R.id.view_container);
                highlights[0] = createSliderArrow(scrollView, slider, key, 0);
                // A nonzero vertical position swaps in an arrow from createScreenArrow, whose flag
                // is true when the position is negative.
                int position = getVerticalPosition(scrollView, slider);
                if (position != 0) {
                    highlights[0] = createScreenArrow(scrollView, position < 0);
                }
            }
        }
        showArrows(highlights, step, fragment);
    }

    /**
     * Enables the button and calls returnToDispatcher whenever all three flags are true; otherwise
     * it only disables the button.
     */
    public final void updateButton(CurrentResourcesFragment fragment) {
        boolean enabled = lumberDone && ironDone && quaryDone;
        Button button = fragment.hireButton;
        if (enabled) {
            button.setEnabled(true);
            fragment.returnToDispatcher();
        }
        else {
            button.setEnabled(false);
        }
    }

    @Override
    public void onStepShown(TutorialData data, VillageFragment fragment) {
        HireTutorialStep hireTutorialStep = (HireTutorialStep) data;
        dismissTutorial("GetFamiliarWithResourceBar");
        if (!closed) {
            highlightBuildings(fragment, hireTutorialStep.getVillageArrows(), hireTutorialStep);
        }
    }

    /**
     * Runs on every global layout pass of the fragment view; while an input has focus, each pass
     * posts its own HireTutorialTask after 300 ms.
     */
    public class HireLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public HireTutorialStep step;
        public CurrentResourcesFragment fragment;

        @Override
        public void onGlobalLayout() {
            if (inputFocused) {
                Handler handler = new Handler();
                handler.postDelayed(new HireTutorialTask(HireStepHandler.this, step, fragment), 300);
            }
        }
    }

    /**
     * Refreshes hints when a swipe on the scroll container ends, recomputing the arrow for the new
     * scroll position.
     */
    public class HintRequestCallback implements GestureTouchListener.ScrollCallback {

        public HireTutorialStep step;

        public CurrentResourcesFragment fragment;

        @Override
        public void onSwipeEnded() {
            refreshHints(step, fragment);
        }
    }
}
