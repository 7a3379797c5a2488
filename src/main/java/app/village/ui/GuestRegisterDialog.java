/*
 * Builds a registration prompt from the shared register layout: the message comes from the
 * dialogMsg argument, and the register button, restyled green, runs registerListener.
 */
package app.village.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

import tutorial.TutorialDialogBase;

public class GuestRegisterDialog extends TutorialDialogBase {

    /**
     * Read only when the content view is created, so it must be assigned before the dialog shows;
     * a later assignment does not reach the button.
     */
    public View.OnClickListener registerListener;

    @Override
    public TouchInterceptingRelativeLayout createContentView(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout view = (TouchInterceptingRelativeLayout) inflater
            .inflate(R.layout.guest_register_dialog, null);
        // getArguments returns null when no arguments were set, and the next line would then
        // throw.
        Bundle args = getArguments();
        String message = args.getString("dialogMsg");
        TextView tutorialRegisterText = (TextView) view.findViewById(R.id.dialog_msg);
        tutorialRegisterText.setText(message);
        CustomScrollView layout = (CustomScrollView) view
            .findViewById(R.id.dialog_guest_register_scrollview);
        layout.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        scrollView = layout;

        Button registerButton = (Button) view.findViewById(R.id.dialog_tutorial_register);
        registerButton.setText(R.string.register);
        registerButton.setBackgroundResource(R.drawable.button_green_selector);
        registerButton.setOnClickListener(registerListener);
        return view;
    }
}
