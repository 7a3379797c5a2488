/*
 * Lets the user set a unit's field and garrison counts with an on-screen digit keypad instead of
 * the system keyboard. newInstance fills the ButtonDialog arguments and attaches the unit, image
 * and garrison flag. onViewInflated shows the unit's stats, loads its current counts and routes
 * every keypad key to onClick. Digit keys edit whichever field has focus through appendDigit.
 * Button 111 parses the fields into the unit before handing the click to the base class, and
 * getResult returns that unit. The unit and garrison flag survive recreation through the instance
 * state, but the image does not.
 */
package app.commandcenter.simulator2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

public class UnitCountDialog extends ButtonDialog {
	public Bitmap unitImage;
	public UnitModel unit;
	public EditText garrisonField;
	public EditText fieldField;
	public boolean garrisonHidden;

	public static UnitCountDialog newInstance(UnitModel model, Bitmap bitmap, boolean hideGarrison) {
		Bundle bundle = new Bundle();
		bundle.putInt("positive_bnt_txt_id", R.string.attack_select);
		bundle.putBoolean("positive_bnt", true);
		bundle.putString("title_txt", model.getName());
		bundle.putInt("layout_r_id", R.layout.simulator_unit_set_count_dialog);

		UnitCountDialog dialog = AppUtils.createDialogFragment(UnitCountDialog.class, bundle);
		dialog.unitImage = bitmap;
		dialog.unit = model;
		dialog.garrisonHidden = hideGarrison;
		return dialog;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onViewInflated(View view) {
		// Prints at most two decimals and drops trailing zeros: 1.5 gives "1.5", 2.0 gives "2" and
		// 1.456 gives "1.46".
		final DecimalFormat decimalFormat = new DecimalFormat("#.##");
		((ImageView) view.findViewById(R.id.unit_iv)).setImageBitmap(unitImage);
		((TextView) view.findViewById(R.id.attack_tv_amount)).setText(String.format("%d", unit.getAttack()));
		((TextView) view.findViewById(R.id.hit_points_tv_amount)).setText(String.format("%d", unit.getHitPoints()));
		((TextView) view.findViewById(R.id.speed_tv_amount)).setText(decimalFormat.format(unit.getSpeed()));
		((TextView) view.findViewById(R.id.carrying_tv_amount)).setText(String.format("%d", unit.getCarryingCapacity()));
		((TextView) view.findViewById(R.id.pillage_tv_amount)).setText(decimalFormat.format(unit.getPillageStrength()));
		((TextView) view.findViewById(R.id.upkeep_tv_amount)).setText(decimalFormat.format(unit.getUpkeep()));

		garrisonField = (EditText) view.findViewById(R.id.garrison_army_et);
		if (!garrisonHidden) {
			garrisonField.setText(String.valueOf(unit.getGarrisonCount()));
			// Lets the EditText process the touch for focus and cursor, then hides the keyboard
			// and consumes the event, so the keypad stays the only input.
			garrisonField.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					view.onTouchEvent(motionEvent);
					hideKeyboard(view);
					return true;
				}
			});
			hideKeyboard(garrisonField);
		} else {
			garrisonField.setVisibility(View.GONE);
			view.findViewById(R.id.garrison_army_iv).setVisibility(View.GONE);
			view.findViewById(R.id.garrison_army_title).setVisibility(View.GONE);
		}

		fieldField = (EditText) view.findViewById(R.id.field_army_et);
		fieldField.setText(String.valueOf(unit.getFieldCount()));
		fieldField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				hideKeyboard(view);
			}
		});
		// The field count starts with focus, so keypad digits go there until the garrison field is
		// tapped.
		fieldField.requestFocus();
		fieldField.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				view.onTouchEvent(motionEvent);
				hideKeyboard(view);
				return true;
			}
		});
		hideKeyboard(fieldField);

		ViewGroup keysHolder = (LinearLayout) view.findViewById(R.id.keys_holder);
		// Each direct child of keys_holder must be a ViewGroup row. Every key in every row sends
		// its clicks to this dialog's onClick.
		for (int j = 0; j < keysHolder.getChildCount(); j++) {
			ViewGroup horizontalHolder = (ViewGroup) keysHolder.getChildAt(j);
			for (int i = 0; i < horizontalHolder.getChildCount(); i++) {
				View key = horizontalHolder.getChildAt(i);
				key.setOnClickListener(this);
			}
		}
	}

	public final void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * A negative digit deletes the last character, and 0 to 9 are appended.
	 */
	public final void appendDigit(int digit) {
		EditText activeEditText;
		// With the garrison hidden, the field count is the target even without focus. If neither
		// field has focus, the key is ignored.
		if (fieldField.hasFocus() || garrisonHidden) {
			activeEditText = fieldField;
		} else if (garrisonField.hasFocus()) {
			activeEditText = garrisonField;
		} else return;
		Editable editable = activeEditText.getText();
		if (digit >= 0) {
			String value;
			if (editable != null) {
				value = editable.toString();
				// A lone "0" is replaced, so pressing 5 turns "0" into "5" rather than "05".
				value = (value.equals("0")) ? "" : value;
				// Input is capped at 8 digits, for example "12345678" ignores further digits. This
				// keeps values below the int limit, so parsing succeeds.
				if (value.length() >= 8) return;
				value = String.format("%s%d", value, digit);
			} else {
				value = "";
			}
			activeEditText.setText(value);
			activeEditText.setSelection(value.length());
		} else if (editable != null && editable.length() > 0) {
			// Deleting the only character leaves "0" instead of an empty field: "47" becomes "4",
			// then "0".
			if (editable.length() > 1) {
				CharSequence newValue = editable.toString().subSequence(0, editable.length() - 1);
				activeEditText.setText(newValue);
				activeEditText.setSelection(newValue.length());
			} else {
				activeEditText.setText("0");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The click sound plays before dispatch, including for the base-class buttons.
		soundFx.playSound();
		switch (v.getId()) {
			default:
				// Any view that is not a keypad key or OK goes to ButtonDialog's own handling.
				super.onClick(v);
				break;
			case R.id.one:
				appendDigit(1);
				break;
			case R.id.two:
				appendDigit(2);
				break;
			case R.id.three:
				appendDigit(3);
				break;
			case R.id.four:
				appendDigit(4);
				break;
			case R.id.five:
				appendDigit(5);
				break;
			case R.id.six:
				appendDigit(6);
				break;
			case R.id.seven:
				appendDigit(7);
				break;
			case R.id.eight:
				appendDigit(8);
				break;
			case R.id.nine:
				appendDigit(9);
				break;
			case R.id.zero:
				appendDigit(0);
				break;
			case R.id.undo:
				appendDigit(-1);
				break;
			// OK
			case 111:
				int value;
				Editable editable;
				// Empty text, or text that Integer.valueOf rejects, stores 0 as the field count.
				editable = fieldField.getText();
				if (editable != null && !editable.toString().equals("")) {
					String spElements = editable.toString();
					try {
						value = Integer.valueOf(spElements);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						value = 0;
					}
					unit.setFieldCount(value);
				} else {
					unit.setFieldCount(0);
				}
				// The garrison count is read only when its field is shown. A hidden garrison keeps
				// its existing count.
				if (!garrisonHidden) {
					editable = garrisonField.getText();
					if (editable != null && !editable.toString().equals("")) {
						String mElements = editable.toString();
						try {
							value = Integer.valueOf(mElements);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							value = 0;
						}
						unit.setGarrisonCount(value);
					} else {
						unit.setGarrisonCount(0);
					}
				}
				// The base class handles OK only after both counts are written, so anything it
				// triggers sees the updated unit.
				super.onClick(v);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Shrinks the divider's top and bottom margins to the dp2 dimension. This assumes div2 is
		// an ImageView inside a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ImageView) view.findViewById(R.id.div2)).getLayoutParams();
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp2);
		params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp2);
		return view;
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		Window window = dialog.getWindow();
		if (window != null) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public Bundle getResult() {
		Bundle result = new Bundle();
		// The result carries the unit this dialog edited, with the counts set on OK.
		result.putSerializable("set_unit_count_result", unit);
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The unit is restored from saved state only when newInstance did not set it, which is the
		// case after the fragment is recreated.
		if (unit == null && savedInstanceState != null) {
			unit = (UnitModel) savedInstanceState.getSerializable("unit_count_model");
			garrisonHidden = savedInstanceState.getBoolean("unit_count_garrison_hidden");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("unit_count_model", unit);
		outState.putBoolean("unit_count_garrison_hidden", garrisonHidden);
	}
}
