// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// the x axis with its labels and where it is drawn.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    protected List<String> mValues = new ArrayList<>();
    protected XAxisPosition mPosition = XAxisPosition.TOP;
    protected boolean mAvoidFirstLastClipping = false;

    public void setValues(List<String> values) {
        mValues = values;
    }

    public List<String> getValues() {
        return mValues;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
