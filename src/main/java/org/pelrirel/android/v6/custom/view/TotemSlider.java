/*
 * A CustomSlider using the totem slider layout. Its max and min labels are looked up after
 * inflation, so setMaxValue can show the maximum and callers can hide either label. Both inflate
 * hooks go through inflateContent, so the label fields are set either way.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

public class TotemSlider extends CustomSlider {

    public TextView maxValueView;
    public TextView minValueView;

    public TotemSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateContent(layoutInflater);
    }

    @Override
    public void inflateContent(LayoutInflater inflater) {
        inflater.inflate(R.layout.component_totem_slider, this, true);
        maxValueView = (TextView) findViewById(R.id.max_value);
        minValueView = (TextView) findViewById(R.id.min_value);
    }

    /**
     * The base class receives the value first, then the value and the max label are passed to
     * BundleFactory.setNumberText.
     */
    @Override
    public void setMaxValue(int maxValue) {
        super.setMaxValue(maxValue);
        BundleFactory.setNumberText(maxValue, maxValueView);
    }

    public void setMaxValueVisibility(int visibility) {
        maxValueView.setVisibility(visibility);
    }

    public void setMinValueVisibility(int visibility) {
        minValueView.setVisibility(visibility);
    }
}
