/*
 * Keeps three forms of one integer in step: the text in numberInput, the SeekBar progress and the
 * currentValue field. InputWatcher is the main path. It parses each text change and clamps it to
 * actualMaxValue when that is set (not -1), or else to maxValue. It then copies the value to the
 * SeekBar and reports it to both listeners. Drags on the SeekBar write into the input, so they too
 * pass through the watcher. actualMaxPending and valuePending mute one action callback after a
 * programmatic change, and sizingInput mutes the watcher while the input is being sized.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ids.ResourceIds;
import app.ui.toast.SliderFocusListener;
import app.ui.toast.SliderTouchListener;

import net.drasato.pocketkingdom.R;

public class CustomSlider extends LinearLayout {
	public int maxValue;
	public boolean forceMaxOnThumb;
	public IOEditText numberInput;
	public SeekBar seekBar;
	public int layoutResId;
	public ValueChangedListener valueChangedListener;
	public int actualMaxValue;
	public int currentValue;
	public TextView infoText;
	public SliderActionListener sliderActionListener;
	public boolean actualMaxPending;
	public boolean valuePending;
	public boolean maxIsOne;
	private boolean sizingInput;

	public CustomSlider(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
				ResourceIds.styleableIds, 0, 0);

		layoutResId = a.getResourceId(0, -1);

		a.recycle();

		inflateLayout();
		numberInput = (IOEditText) findViewById(R.id.numberInput);
		numberInput.addTextChangedListener(new InputWatcher(null));
		numberInput.setOnFocusChangeListener(new SliderFocusListener(this));
		numberInput.setEditTextTouchListener(new SliderTouchListener(this));

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener());

		infoText = (TextView) findViewById(R.id.input_info);
		if (infoText != null) {
			infoText.setVisibility(View.GONE);
		}

		// With 0, setMaxValue only stores the value and touches neither the text nor the SeekBar.
		// actualMaxValue -1 then means there is no separate cap.
		setMaxValue(0);
		actualMaxValue = -1;
	}

	public void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflateContent(inflater);
		if (layoutResId != -1) {
			LinearLayout additionalInfo = (LinearLayout) findViewById(R.id.additionalInfo);

			inflater.inflate(layoutResId, additionalInfo, true);

			additionalInfo.setVisibility(View.VISIBLE);
		}
	}

	public void inflateContent(LayoutInflater inflater) {
		inflater.inflate(R.layout.component_custom_slider_layout, this, true);
	}

	public int getActualMaxValue() {
		return actualMaxValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public EditText getNumberInput() {
		return numberInput;
	}

	public int getValue() {
		return seekBar.getProgress();
	}

	public void setActualMaxValue(int value) {
		// This marks the next dispatchAction to be skipped. If writing "0" leaves currentValue
		// unchanged, the flag stays set and the next action is swallowed instead.
		actualMaxPending = true;
		if (value > maxValue) {
			value = maxValue;
		}

		if (value == 1) {
			maxIsOne = true;
		}

		// The text is reset before the new cap is stored, so this pass of the watcher still clamps
		// against the previous cap.
		numberInput.setText("0");
		actualMaxValue = value;
	}

	/**
	 * Same as setActualMaxValue, but keeps the current value in the input instead of resetting it
	 * to 0, and assigns the cap first so that the kept value is clamped to it.
	 */
	public void setActualMaxValueWithCurrent(int value) {
		actualMaxPending = true;

		if (value > maxValue) {
			value = maxValue;
		}
		if (value == 1) {
			maxIsOne = true;
		}
		actualMaxValue = value;
		numberInput.setText(String.valueOf(currentValue));
	}

	@Override
	public void setEnabled(boolean enable) {
		seekBar.setEnabled(enable);
		numberInput.setEnabled(enable);
		super.setEnabled(enable);
	}

	public void setGetSliderInstanceOnAction(SliderActionListener listener) {
		sliderActionListener = listener;
	}

	public void setInputInfoText(String info) {
		infoText.setText(info);
		infoText.setVisibility(View.VISIBLE);
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		if (maxValue != 0) {
			// Saved first, because setText runs the watcher, which can overwrite
			// this.currentValue.
			int currentValue = this.currentValue;

			// Writing the maximum as text sizes the input for the widest value, for example "250"
			// for maxValue 250. While sizingInput is set, the watcher returns at once and leaves
			// currentValue and the SeekBar alone.
			sizingInput = true;
			numberInput.setText(String.valueOf(maxValue));
			sizingInput = false;
			numberInput.measure(0, 0);
			// These are the laid-out sizes, which are 0 before the first layout; in that case the
			// layout params are left as they are.
			int width = numberInput.getWidth();
			int height = numberInput.getHeight();
			if (width > 0 && height > 0) {
				ViewGroup.LayoutParams lp = numberInput.getLayoutParams();
				lp.width = width;
				lp.height = height;
				numberInput.setLayoutParams(lp);
			}

			numberInput.setText(String.valueOf(currentValue));
			seekBar.setMax(maxValue);
			if (maxValue == 1) {
				maxIsOne = true;
			}
		}
	}

	public void setOnSliderValueChangedListener(ValueChangedListener listener) {
		valueChangedListener = listener;
	}

	public void setShouldForceMaxOnThumb(boolean set) {
		this.forceMaxOnThumb = set;
	}

	public void setValue(int value) {
		// valuePending makes the watcher's dispatchAction skip the action listener for this write,
		// and it is cleared right after either way.
		valuePending = true;
		numberInput.setText(String.valueOf(value));
		valuePending = false;
		seekBar.setProgress(value);
	}

	public static void dispatchAction(CustomSlider slider) {
		// Both flags are cleared whenever the listener is skipped, so each flag suppresses at most
		// one call.
		if (slider.sliderActionListener != null && !slider.actualMaxPending
				&& !slider.valuePending) {
			slider.sliderActionListener.onSliderAction(slider);
		} else {
			slider.actualMaxPending = false;
			slider.valuePending = false;
		}
	}

	public class InputWatcher implements TextWatcher {

		public InputWatcher(SliderFocusListener sliderFocusListener) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (sizingInput) {
				return;
			}
			int value;
			String string = s.toString();
			try {
				if ("".equals(string)) {
					value = 0;
				} else if (string.matches("0.*") && string.length() > 1) {
					string = string.substring(1);
					numberInput.setText(string);
					value = Integer.parseInt(string);
				} else {
					value = Integer.parseInt(string);
				}
			} catch (NumberFormatException e) {
				// Text that will not parse, such as "-" or a number beyond int range, is replaced
				// by the active cap.
				value = actualMaxValue != -1 ? actualMaxValue : maxValue;
				numberInput.setText(String.valueOf(value));
				e.printStackTrace();
			}

			if (actualMaxValue == -1) {
				if (value > maxValue) {
					value = maxValue;
					numberInput.setText(String.valueOf(value));
				}
			} else {
				if (value > actualMaxValue) {
					value = actualMaxValue;
					numberInput.setText(String.valueOf(value));
				}
			}

			if (currentValue != value) {
				currentValue = value;
				seekBar.setProgress(value);
				if (valueChangedListener != null) {
					valueChangedListener.onValueChanged(value);
				}
				dispatchAction(CustomSlider.this);
			}
			numberInput.setSelection(numberInput.getText().length());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			int valueToSet = progress;
			// The SeekBar's range is maxValue, so a lower actualMaxValue is enforced here: with a
			// max of 100 and a cap of 60, dragging to 80 snaps back to 60.
			if (actualMaxValue != -1 && progress > actualMaxValue) {
				seekBar.setProgress(actualMaxValue);
				valueToSet = actualMaxValue;
			}
			// Only user drags write the input. Progress set by the watcher arrives here with
			// fromUser false, which keeps the two from feeding each other.
			if (fromUser) {
				// With forceMaxOnThumb, once the thumb's right edge reaches the bar's right edge,
				// the input shows the effective maximum instead of the progress.
				if (!forceMaxOnThumb
						|| seekBar.getThumb().getBounds().right < seekBar
								.getRight()) {
					numberInput.setText(String.valueOf(valueToSet));
				} else {
					numberInput.setText(String.valueOf(actualMaxValue != -1 ? actualMaxValue : maxValue));
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// When the effective maximum is 1, touching the bar toggles between 0 and 1 without
			// any drag.
			if (maxIsOne) {
				int max = actualMaxValue != -1 ? actualMaxValue : maxValue;
				if (max == 1) {
					if (seekBar.getProgress() == max) {
						seekBar.setProgress(0);
						max = 0;
					} else {
						seekBar.setProgress(max);
					}
					numberInput.setText(String.valueOf(max));
				}
			}

			EditText currentInput = numberInput;
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (currentInput != null) {
				imm.hideSoftInputFromWindow(currentInput.getWindowToken(), 0);
			}

			dispatchAction(CustomSlider.this);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	public interface SliderActionListener {
		void onSliderAction(CustomSlider customSlider);
	}

	public interface ValueChangedListener {
		void onValueChanged(int sliderValue);
	}
}
