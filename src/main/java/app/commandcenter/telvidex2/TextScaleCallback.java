/*
 * Once a width is measured, sets a holdings adapter's text margins and size from that width,
 * applies them to a weakly held TextView, and then sets its text. The scale factor is width / 140.
 * Example: a width of 280 gives a factor of 2, so the top margin is 29, the right margin 18 and
 * the text size 66.
 */
package app.commandcenter.telvidex2;

import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.ui.helpers.ViewHolders;

import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexHoldingsView;

public class TextScaleCallback implements ViewHolders.SizeCallback {

    public final TelviDexHoldingsView.HoldingsAdapter target;
    /**
     * Held weakly; if the view has been collected before the size arrives, the callback does
     * nothing.
     */
    public final WeakReference textRef;
    public final String text;

    public TextScaleCallback(TelviDexHoldingsView.HoldingsAdapter target, WeakReference tvRef, String text) {
        this.target = target;
        this.textRef = tvRef;
        this.text = text;
    }

    @Override
    public void onSizeReady(int width, int height) {
        TextView v = (TextView) textRef.get();
        if (v != null) {
            float screenFactor = ((float) width) / 140;
            // The float results are cast to int, which truncates: 14.7 × 2 = 29.4 becomes 29.
            target.topMargin = (int) (14.7F * screenFactor);
            target.rightMargin = (int) (9.380F * screenFactor);
            target.textSize = 33 * screenFactor;
            target.applyTextLayout(v);
            v.setText(text);
        }
    }
}
