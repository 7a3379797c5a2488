/*
 * A keypad dialog for typing an integer value of one parameter. The field starts with the current
 * value, the soft keyboard is kept hidden, and every key in keys_holder routes to onClick. Digit
 * keys go through inputDigit, which appends the digit or deletes the last one and caps the text at
 * the parameter's maximum. The view with id 111 writes the typed value, held between the minimum
 * and the maximum, into the model before the base dialog handles the click. getResult hands back
 * that same model under "set_param_value_result".
 */
package app.commandcenter.simulator2;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.LinearLayout;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.util.BundleFactory;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;

/**
 * model must be set before the view is inflated, because onViewInflated reads its value. imageUrl,
 * when set, is used in place of imageResId.
 */
public class SetParameterValueDialog extends ButtonDialog {
    public int imageResId;
    public String imageUrl;
    public ParametersModel model;
    public EditText textField;

    /**
     * Only the title and layout go into the arguments; the caller assigns model and the image on
     * the returned instance.
     */
    public static SetParameterValueDialog createInstance(ParametersModel model) {
        Bundle args = BundleFactory.createBundle("positive_bnt_txt_id", R.string.attack_select, "positive_bnt", true);
        args.putString("title_txt", model.getName());
        args.putInt("layout_r_id", R.layout.simulator_set_parameter_value_dialog);
        return AppUtils.createDialogFragment(SetParameterValueDialog.class, args);
    }

    /**
     * A non-negative digit is appended, and a negative one deletes the last character. Example:
     * text "0" plus 7 gives "7", since a lone zero is dropped first; text "12" plus 3 with a
     * maximum of 100 gives "123", capped to "100".
     */
    public final void inputDigit(int digit) {
        Editable editable = this.textField.getText();
        String result = "";
        if (digit >= 0) {
            if (editable != null) {
                String currentValue = editable.toString();
                if (currentValue.equals("0")) {
                    currentValue = result;
                }
                String appendedValue = String.format("%s%d", currentValue, Integer.valueOf(digit));
                result = clampValue(appendedValue);
            }
            // When getText returned null, the field is set to an empty string.
            this.textField.setText(result);
            this.textField.setSelection(result.length());
        } else if (editable != null && editable.length() > 0) {
            // With two or more characters, the last one is removed and the rest is capped again,
            // so "45" becomes "4". An empty field is left unchanged.
            if (editable.length() > 1) {
                int length = editable.length() - 1;
                CharSequence prefixFromCurrent = editable.toString().subSequence(0, length);
                String shortenedValue = clampValue(prefixFromCurrent.toString());
                this.textField.setText(shortenedValue);
                this.textField.setSelection(shortenedValue.length());
                return;
            }
            // Deleting the only character leaves "0", not an empty field.
            this.textField.setText("0");
        }
    }

    @Override
    public void onClick(View view) {
        soundFx.playSound();
        // Digit keys and undo return early, so they never reach the base dialog's click handling.
        switch (view.getId()) {
            case R.id.eight:
                inputDigit(8);
                return;
            case R.id.five:
                inputDigit(5);
                return;
            case R.id.four:
                inputDigit(4);
                return;
            case R.id.nine:
                inputDigit(9);
                return;
            case R.id.one:
                inputDigit(1);
                return;
            case R.id.seven:
                inputDigit(7);
                return;
            case R.id.six:
                inputDigit(6);
                return;
            case R.id.three:
                inputDigit(3);
                return;
            case R.id.two:
                inputDigit(2);
                return;
            case R.id.undo:
                inputDigit(-1);
                return;
            case R.id.zero:
                inputDigit(0);
                return;
            case 111:
                // Applies the typed value, kept within the parameter's range, before the base dialog handles the click
                Editable editable = this.textField.getText();
                // An empty field stores the parameter's minimum.
                if (editable == null || editable.toString().equals("")) {
                    this.model.setValue(this.model.getMinValue());
                } else {
                    // The typed value is pulled into the range: with min 1 and max 50, "0" stores
                    // 1 and "70" stores 50.
                    long newValue = Integer.valueOf(editable.toString()).intValue();
                    if (newValue > this.model.getMaxValue()) {
                        newValue = this.model.getMaxValue();
                    } else if (newValue < this.model.getMinValue()) {
                        newValue = this.model.getMinValue();
                    }
                    this.model.setSelectedValue((int) newValue);
                }
                break;
        }
        // Reached by id 111 and by any id not listed above, so the base dialog handles the button
        // click.
        super.onClick(view);
    }

    @Override
    public Bundle getResult() {
        Bundle result = new Bundle();
        // The bundle carries the same model object that the click on id 111 has already updated.
        result.putSerializable("set_param_value_result", this.model);
        return result;
    }

    /**
     * Caps only at the maximum and never raises a value to the minimum. A null, empty or
     * unparsable string returns the maximum, and a parse failure prints its stack trace first.
     * Example: max 30 with "45" gives "30".
     */
    public final String clampValue(String value) {
        long newValue;
        try {
            if (value != null && !value.equals("")) {
                newValue = Long.valueOf(value).longValue();
                if (newValue > this.model.getMaxValue()) {
                    newValue = this.model.getMaxValue();
                }
                return String.valueOf(newValue);
            }
            newValue = this.model.getMaxValue();
            return String.valueOf(newValue);
        } catch (Exception e) {
            e.printStackTrace();
            newValue = this.model.getMaxValue();
        }
        return String.valueOf(newValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        View div2 = root.findViewById(R.id.div2);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) div2.getLayoutParams();
        // Both margins of the divider are set to the dp2 dimension in pixels.
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.dp2);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp2);
        return root;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        Window window = dialog.getWindow();
        if (window != null) {
            // The keyboard stays closed when the window opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewInflated(View view) {
        // The same dp200 pixel size is used for width and height, whichever source loads.
        int imageSize = getResources().getDimensionPixelSize(R.dimen.dp200);
        URLImageView imageView = (URLImageView) view.findViewById(net.drasato.pocketkingdom.R.id.image);
        if (this.imageUrl != null) {
            getContext();
            imageView.loadUrl(this.imageUrl, imageSize, imageSize);
        } else {
            getContext();
            imageView.loadResource(this.imageResId, imageSize, imageSize);
        }
        this.textField = (EditText) view.findViewById(R.id.text_et);
        // Shows the current value or selection at open, so deleting down to one character and
        // typing starts from it.
        this.textField.setText(String.valueOf(this.model.getValueOrSelected()));
        // The field takes touches but keeps the soft keyboard hidden; input comes from the on-screen keys
        this.textField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The event still reaches the field so it can react to the touch, then the
                // keyboard is hidden; returning true stops any other touch handling.
                view.onTouchEvent(motionEvent);
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return true;
            }
        });
        LinearLayout keysHolder = (LinearLayout) view.findViewById(R.id.keys_holder);
        // Every child of every row becomes a key handled by this dialog's onClick, so each direct
        // child of keys_holder must be a ViewGroup for the cast to hold.
        for (int rowIndex = 0; rowIndex < keysHolder.getChildCount(); rowIndex++) {
            ViewGroup row = (ViewGroup) keysHolder.getChildAt(rowIndex);
            for (int keyIndex = 0; keyIndex < row.getChildCount(); keyIndex++) {
                row.getChildAt(keyIndex).setOnClickListener(this);
            }
        }
    }
}
