/*
 * LinearLayout panel that implements CustomSlider.ValueChangedListener. Both constructors pass
 * their arguments straight to LinearLayout, so this class builds no child views of its own.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.pelrirel.android.v6.custom.view.CustomSlider;

@SuppressLint("ResourceAsColor")
public class SendSpiesOptionsPanel extends LinearLayout implements CustomSlider.ValueChangedListener {

	public SendSpiesOptionsPanel(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SendSpiesOptionsPanel(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onValueChanged(int value) {

	}
}
