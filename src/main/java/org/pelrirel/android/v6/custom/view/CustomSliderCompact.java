/*
 * Same slider logic with a compact layout. inflateLayout is replaced so that only
 * component_custom_slider_compact_layout is inflated and the extra layout named by layoutResId is
 * ignored. The base constructor calls it before looking up numberInput, seekBar and input_info.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import net.drasato.pocketkingdom.R;

public class CustomSliderCompact extends CustomSlider {

	public CustomSliderCompact(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.component_custom_slider_compact_layout, this, true);
	}

	@Override
	public void inflateContent(LayoutInflater inflater) {
		inflater.inflate(R.layout.component_custom_slider_compact_layout, this, true);
	}

}
