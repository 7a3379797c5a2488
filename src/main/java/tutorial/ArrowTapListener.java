/*
 * Forwards a click on the highlight circle to the dialog's click callback, and does nothing when
 * no callback is set.
 */
package tutorial;

import android.view.View;

public class ArrowTapListener implements View.OnClickListener {
    public final ArrowTutorialDialog dialog;

    public ArrowTapListener(ArrowTutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickCallback != null) {
            dialog.clickCallback.onArrowClicked();
        }
    }
}
