/*
 * Dismisses the tutorial arrows before passing the click on to a button dialog. The arrows are
 * closed first, then the dialog's own onClick handles the click.
 */
package app.tutorial.ui;

import android.view.View;

import app.ui.dialog.ButtonDialog;

public class DismissOnClickListener implements View.OnClickListener {

    public final AttackDelegate tutorial;

    public final ButtonDialog listener;

    public DismissOnClickListener(AttackDelegate handler, ButtonDialog listener) {
        this.tutorial = handler;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Arrows go first so they are not left over the screen the dialog's click leads to.
        tutorial.dismissArrows();
        listener.onClick(view);
    }
}
