/*
 * Shows the text field centered in the layout's text view. text must be assigned before the frame
 * is inflated, since onViewInflated reads it only once.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

public class TextDialog extends ButtonDialog {

    public static final int DEFAULT_FLAGS = 0;

    public String text;

    public TextDialog() {
        super();
    }

    @Override
    public void onViewInflated(View rootLayout) {
        TextView textView = (TextView) rootLayout.findViewById(R.id.text);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
    }

}
