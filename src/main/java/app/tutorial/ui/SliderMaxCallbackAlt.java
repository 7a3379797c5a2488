/*
 * Acts the same way as SliderMaxCallback: clicking the tutorial arrow sets the slider to its
 * actual maximum value. It is the click action createSliderArrow finally assigns to a slider
 * arrow.
 */
package app.tutorial.ui;

import org.pelrirel.android.v6.custom.view.CustomSlider;

import tutorial.ArrowTutorialDialog;

public class SliderMaxCallbackAlt implements ArrowTutorialDialog.ArrowClickCallback {

    public final CustomSlider slider;

    public SliderMaxCallbackAlt(BaseTutorialStepHandler handler, CustomSlider slider) {
        this.slider = slider;
    }

    @Override
    public void onArrowClicked() {
        slider.setValue(slider.getActualMaxValue());
    }
}
