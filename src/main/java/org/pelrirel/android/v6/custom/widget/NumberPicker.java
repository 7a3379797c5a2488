package org.pelrirel.android.v6.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform number picker, with its value stepping and silent value setting open to callers
 * (the arrow buttons of PickerView) and a listener that receives this picker.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public OnValueChangeListener onValueChangeListener;
    /**
     * Whether the picker is sized to its widest displayed value; the platform picker always
     * measures its values, so the flag is only kept for callers that read it.
     */
    public boolean shouldMeasureString = true;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
        if (listener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                notifyChange(oldVal, newVal);
            }
        });
    }

    private void notifyChange(int oldVal, int newVal) {
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldVal, newVal);
        }
    }

    /**
     * Steps the value one up (increment) or down, wrapping only when the selector wheel wraps,
     * and tells the listener.
     */
    public void changeValueByOne(boolean increment) {
        int current = getValue();
        int next = increment ? current + 1 : current - 1;
        if (next > getMaxValue()) {
            next = getWrapSelectorWheel() ? getMinValue() : getMaxValue();
        } else if (next < getMinValue()) {
            next = getWrapSelectorWheel() ? getMaxValue() : getMinValue();
        }
        setValueInternal(next, true);
    }

    /**
     * Sets the value and, when notify is set and the value changed, tells the listener.
     */
    public void setValueInternal(int value, boolean notify) {
        int old = getValue();
        setValue(value);
        int current = getValue();
        if (notify && old != current) {
            notifyChange(old, current);
        }
    }

    public void setShouldMeasureString(boolean shouldMeasureString) {
        this.shouldMeasureString = shouldMeasureString;
        requestLayout();
    }
}
