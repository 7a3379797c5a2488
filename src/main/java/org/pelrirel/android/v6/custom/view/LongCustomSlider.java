/*
 * Combines a numeric text field and a LongSeekBar into one long-valued slider whose two views are
 * kept in step. Every text change, whether typed or set in code, runs through NumberInputWatcher,
 * which parses the text, clamps it to the effective maximum (actualMaxValue, or maxValue while
 * that is -1), and pushes the result to the seek bar and the listeners. User drags go through
 * SliderSeekListener, which only writes the text and lets the watcher do the rest. The flags
 * actualMaxSet and valueSetProgrammatically make notifyActionListener skip the action callback
 * once after a change made in code.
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
import android.widget.TextView;

import app.ids.ResourceIds;
import app.ui.toast.LongSliderFocusListener;
import app.ui.toast.LongSliderTouchListener;

import net.drasato.pocketkingdom.R;

public class LongCustomSlider extends LinearLayout {

	public IOEditText numberInput;
	public LongSeekBar seekBar;
	public OnSliderValueChangedListener onValueChangedListener;
	public TextView inputInfoView;

	public long maxValue;
	public long currentValue;
	public boolean maxIsOne;
	/**
	 * Upper limit the user may pick, never above maxValue; -1 means none is set and maxValue
	 * applies instead.
	 */
	public long actualMaxValue;
	public SliderActionCallback actionListener;
	/**
	 * When either of these two flags is set, the next notifyActionListener call skips onAction and
	 * then clears both.
	 */
	public boolean actualMaxSet;
	public boolean valueSetProgrammatically;
	public boolean shouldForceMaxOnThumb;
	public int additionalLayoutId;

	public LongCustomSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
				ResourceIds.styleableIds, 0, 0);
		// Style attribute index 0 names an optional extra layout, which is inflated into the
		// additionalInfo container and shown.
		this.additionalLayoutId = a.getResourceId(0, -1);
		a.recycle();
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.component_long_custom_slider_layout, this, true);
		if (additionalLayoutId != -1) {
			LinearLayout additionalInfo = (LinearLayout) findViewById(R.id.additionalInfo);
			vi.inflate(additionalLayoutId, additionalInfo, true);
			additionalInfo.setVisibility(View.VISIBLE);
		}
		numberInput = (IOEditText) findViewById(R.id.numberInput);
		numberInput.addTextChangedListener(new NumberInputWatcher());
		numberInput.setOnFocusChangeListener(new LongSliderFocusListener(this));
		numberInput.setEditTextTouchListener(new LongSliderTouchListener(this));
		seekBar = (LongSeekBar) findViewById(R.id.seekBar);
		seekBar.setOnLongSeekBarChangeListener(new SliderSeekListener());
		inputInfoView = (TextView) findViewById(R.id.input_info);
		if (null != inputInfoView) {
			inputInfoView.setVisibility(View.GONE);
		}

		// With 0 this only stores maxValue; field sizing and the seek bar range wait for a later
		// non-zero maximum.
		setMaxValue(0);
		actualMaxValue = -1;
	}

	public long getActualMaxValue() {
		return actualMaxValue;
	}

	public long getMaxValue() {
		return maxValue;
	}

	public EditText getNumberInput() {
		return numberInput;
	}

	public long getValue() {
		return seekBar.getProgressLong();
	}

	public void setActualMaxValue(long actualMaxValue) {
		// The empty text below reaches the watcher as 0, and if that changes currentValue this
		// flag keeps the action callback from firing for it. For example, currentValue 5 becomes
		// 0, onValueChanged(0) fires and onAction does not.
		actualMaxSet = true;
		actualMaxValue = actualMaxValue > maxValue ? maxValue
				: actualMaxValue;
		if (actualMaxValue == 1)
			maxIsOne = true;
		// The text is updated while the previous actual maximum still applies.
		numberInput.setText("");
		this.actualMaxValue = actualMaxValue;
	}

	public void setActualMaxValueWithCurrent(long actualMaxValue) {
		actualMaxSet = true;
		actualMaxValue = actualMaxValue > maxValue ? maxValue
				: actualMaxValue;
		if (actualMaxValue == 1)
			maxIsOne = true;
		// The new limit is stored before the text is rewritten, so the watcher clamps currentValue
		// to it. With currentValue 80 and a new limit of 50, the field is rewritten to 50.
		this.actualMaxValue = actualMaxValue;
		numberInput.setText(String.valueOf(currentValue));
	}

	@Override
	public void setEnabled(boolean b) {
		seekBar.setEnabled(b);
		numberInput.setEnabled(b);
		super.setEnabled(b);
	}

	/**
	 * Unlike setEnabled, this resets the value to 0 through the watcher and toggles the field's
	 * focus and click behaviour instead of enabling it.
	 */
	public void setEnabledSeekBar(boolean b) {
		seekBar.setEnabled(b);
		numberInput.setText("0");
		numberInput.setClickable(b);
		numberInput.setLongClickable(b);
		numberInput.setFocusable(b);
		numberInput.setFocusableInTouchMode(b);
		numberInput.setActivated(b);
		super.setEnabled(b);
	}

	public void setGetSliderInstanceOnAction(SliderActionCallback listener) {
		actionListener = listener;
	}

	public void setInputInfoText(String text) {
		inputInfoView.setText(text);
		inputInfoView.setVisibility(View.VISIBLE);
	}

	public void setMaxValue(long max) {
		maxValue = max;
		if (max != 0) {
			// The old value is saved because the next setText runs the watcher, which replaces
			// currentValue with max (clamped) and may call the listeners before this value is
			// written back.
			long oldCurrentValue = currentValue;
			// Size the input field for the widest value it can hold.
			numberInput.setText(String.valueOf(max));
			numberInput.measure(MeasureSpec.UNSPECIFIED,
					MeasureSpec.UNSPECIFIED);
			int width = numberInput.getWidth();
			int height = numberInput.getHeight();
			if (width > 0 && height > 0) {
				ViewGroup.LayoutParams params = numberInput.getLayoutParams();
				params.width = width;
				params.height = height;
				numberInput.setLayoutParams(params);
			}
			numberInput.setText(String.valueOf(oldCurrentValue));
			// The range is set only after the text round trip, so the watcher's progress updates
			// above still use the old range.
			seekBar.setMaxLong(max);
			if (max == 1)
				maxIsOne = true;
		}
	}

	public void setOnSliderValueChangedListener(
			OnSliderValueChangedListener listener) {
		onValueChangedListener = listener;
	}

	public void setShouldForceMaxOnThumb(boolean shouldForceMaxOnThumb) {
		this.shouldForceMaxOnThumb = shouldForceMaxOnThumb;
	}

	public void setValue(long currentValue) {
		// This marks the change as made in code, so the watcher's notifyActionListener call does
		// not report it as an action. The seek bar then gets the unclamped argument, which
		// SliderSeekListener pulls back to actualMaxValue if it is higher.
		valueSetProgrammatically = true;
		numberInput.setText(String.valueOf(currentValue));
		seekBar.setProgressLong(currentValue);
	}

	public interface OnSliderValueChangedListener {
		public void onValueChanged(long newValue);
	}

	public interface SliderActionCallback {
		public void onAction(LongCustomSlider instance);
	}

	public class NumberInputWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String newVal = s.toString();
			long val;
			try {
				// Empty text counts as 0. Text with a leading zero loses one zero and is
				// rewritten, so "007" runs the watcher again as "07" and then as "7".
				if ("".equals(newVal))
					val = 0;
				else if (newVal.matches("0.*") && newVal.length() > 1) {
					newVal = newVal.substring(1);
					numberInput.setText(newVal);
					val = Long.parseLong(newVal);
				} else
					val = Long.parseLong(newVal);
			} catch (NumberFormatException e) {
				// Text that does not parse as a long, such as a number past Long.MAX_VALUE, is
				// replaced by the effective maximum.
				val = actualMaxValue == -1 ? maxValue : actualMaxValue;
				numberInput.setText(String.valueOf(val));
				e.printStackTrace();
			}
			// This clamps to the effective maximum: with maxValue 100 and no actual maximum,
			// typing 250 rewrites the field to 100.
			if (actualMaxValue == -1) {
				if (val > maxValue) {
					val = maxValue;
					numberInput.setText(String.valueOf(val));
				}
			} else {
				if (val > actualMaxValue) {
					val = actualMaxValue;
					numberInput.setText(String.valueOf(val));
				}
			}
			// Listeners run only when the value really changes, so after a nested rewrite has
			// already reported the new value, the outer call reports nothing more.
			if (currentValue != val) {
				currentValue = val;
				seekBar.setProgressLong(currentValue);
				if (null != onValueChangedListener)
					onValueChangedListener.onValueChanged(currentValue);
				notifyActionListener(LongCustomSlider.this);
			}
			// Keeps the cursor at the end after any rewrite.
			numberInput.setSelection(numberInput.getText().length());
		}
	}

	public class SliderSeekListener implements
			LongSeekBar.LongSeekBarChangeListener {
		@Override
		public void onSeekProgressChanged(LongSeekBar seekBar, long progress,
				boolean fromUser) {
			// Moving past actualMaxValue snaps the bar back to it.
			if (actualMaxValue != -1) {
				if (progress > actualMaxValue) {
					seekBar.setProgressLong(actualMaxValue);
					progress = actualMaxValue;
				}
			}
			// Only user moves write the text; progress changes made in code come from paths that
			// set the text themselves.
			if (fromUser) {
				long currentNumberInputToSet = progress;
				// When the thumb's right edge reaches the bar's right edge, the field shows
				// actualMaxValue instead of the scaled progress.
				if (shouldForceMaxOnThumb && seekBar.getThumb().getBounds().right >= seekBar.getRight()) {
					currentNumberInputToSet = actualMaxValue;
				}
				numberInput.setText(String.valueOf(currentNumberInputToSet));
			}
		}

		@Override
		public void onStartTrackingTouch(LongSeekBar seekBar) {
			if (maxIsOne) {
				long max = actualMaxValue == -1 ? maxValue : actualMaxValue;
				// With a maximum of one, a touch toggles between 0 and 1.
				if (max == 1) {
					if (seekBar.getProgressLong() == max) {
						seekBar.setProgressLong(0);
						max = 0;
					} else {
						seekBar.setProgressLong(max);
					}
					numberInput.setText(String.valueOf(max));
				}
			}
			// Starting a drag hides the soft keyboard and is then reported as an action.
			View input = numberInput;
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (input != null) {
				imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
			}
			notifyActionListener(LongCustomSlider.this);
		}

		@Override
		public void onStopTrackingTouch(LongSeekBar seekBar) {
		}
	}

	public static void notifyActionListener(LongCustomSlider instance) {
		// A set flag swallows exactly one call, and both flags are cleared together; with no
		// listener the flags are cleared as well.
		if (instance.actionListener != null && !instance.actualMaxSet
				&& !instance.valueSetProgrammatically) {
			instance.actionListener.onAction(instance);
		} else {
			instance.actualMaxSet = false;
			instance.valueSetProgrammatically = false;
		}
	}
}
