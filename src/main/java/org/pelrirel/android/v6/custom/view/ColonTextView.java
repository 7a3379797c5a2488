package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Appends ": " to every text unless disableColon is set.
 */
public class ColonTextView extends AppCompatTextView {
    public boolean disableColon = false;
    public ColonTextView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if(disableColon) {
            super.setText(text, type);
        } else {
            String textToDisplay = "";
            textToDisplay += text + ": ";
            // Avoids a doubled colon: "Gold" becomes "Gold: " and "Gold:" becomes "Gold: ".
            textToDisplay = textToDisplay.replace("::", ":");
            super.setText(textToDisplay, type);
        }
    }

    public void setDisableColon(boolean disable){
        this.disableColon = disable;
    }
}
