/*
 * A CustomSlider with two underlined text links that jump the value to the slider's maximum or to
 * a configured minimum. inflateLayout gets a LayoutInflater from the context and hands it to
 * inflateContent. That method inflates component_attack_slider into this view and routes clicks on
 * both links to onClick. The minimum is set through setAttackMinValue and is 0 until set.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

public class AttackSlider extends CustomSlider implements View.OnClickListener {
    public TextView maxButton;
    public TextView minButton;
    public int attackMinValue;

    public AttackSlider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void inflateLayout() {
        inflateContent((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public void inflateContent(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.component_attack_slider, this,
                true);
        maxButton = findViewById(R.id.max);
        // ORing in the underline flag keeps whatever paint flags the TextView already had.
        maxButton.setPaintFlags(maxButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        maxButton.setOnClickListener(this);
        minButton = findViewById(R.id.min);
        minButton.setPaintFlags(minButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        minButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.max:
                int maxValue = getMaxValue();
                // When the maximum is 0 or below, the max link leaves the current value unchanged.
                if (maxValue > 0) {
                    setValue(maxValue);
                }
                break;
            case R.id.min:
                // If the configured minimum is above the current maximum, the value falls back to
                // 0. With a maximum of 30, a minimum of 50 sets 0 and a minimum of 20 sets 20.
                if (attackMinValue <= getMaxValue()) {
                    setValue(attackMinValue);
                } else {
                    setValue(0);
                }
                break;
        }
    }

    public void setAttackMinValue(int attackMinValue) {
        this.attackMinValue = attackMinValue;
    }
}
