/*
 * Tutorial dialog with a title from the arguments and a positive and a negative button. Each
 * button plays the click sound, calls its optional listener and then dismisses. The base class's
 * close button reports to dismissListener instead.
 */
package tutorial;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

public class BeginnerProtectionDialog extends TutorialDialogBase {
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    /**
     * Called only from the close button, with null as the dialog argument. Dismissals through the
     * two buttons never reach it.
     */
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public TouchInterceptingRelativeLayout createContentView(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout root = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.dialog_tutorial_beginner_protection, null);

        Bundle args = getArguments();
        TextView text = (TextView) root.findViewById(R.id.dialog_tutorial_beginner_protection_title);
        text.setText(args.getString("arg_title"));
        Button positiveButton = (Button) root.findViewById(R.id.dialog_tutorial_beginner_protection_positive_button);
        positiveButton.setBackgroundResource(R.drawable.button_green_selector);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundFx.playSound();
                // Unlike BalloonTutorialDialog, the listener runs before dismiss, while the dialog
                // is still showing.
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });

        CustomScrollView scroll = (CustomScrollView) root.findViewById(R.id.dialog_tutorial_step_content);
        scroll.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Registered so the base class can scroll this content down after the first layout.
        scrollView = scroll;

        Button negativeButton = (Button) root.findViewById(R.id.dialog_tutorial_beginner_protection_negative_button);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundFx.playSound();
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });

        return root;
    }

    @Override
    public void onCloseClicked() {
        // Runs before the base class dismisses the dialog, so the listener is notified first.
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }
}
