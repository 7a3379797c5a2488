/*
 * Extra click action attached to a highlighted construct button. It clears the tutorial arrows and
 * marks the owning handler as skipped, which stops scroll redraws. If the question-mark button had
 * been shown, it also removes that button's listener and hides it.
 */
package app.tutorial.ui;

import android.view.View;
import android.widget.ImageButton;

import app.build.screen.BuildScreen;

public class SkipButtonClickListener implements View.OnClickListener {
    public final BuildScreen screen;
    public final AbstractItemTutorialHandler owner;

    public SkipButtonClickListener(final AbstractItemTutorialHandler owner, final BuildScreen fragment) {
        this.owner = owner;
        this.screen = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View v) {
        owner.dismissArrows();
        owner.skipped = true;

        // hide the button only if it was shown earlier
        if (owner.buttonShown) {
            ImageButton btn = owner.findQuestionMarkButton(screen);
            btn.setOnClickListener(null);
            owner.setButtonVisibility(btn, View.GONE);
        }
    }
}
