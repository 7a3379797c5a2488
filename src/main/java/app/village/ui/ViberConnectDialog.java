/*
 * Builds a dialog from the shared register layout but swaps the register button for the connect
 * group, showing the dialogMsg argument centered above it.
 */
package app.village.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

import tutorial.TutorialDialogBase;

public class ViberConnectDialog extends TutorialDialogBase {

    /**
     * Attached to both the connect button and the guest button, so a listener that must tell them
     * apart has to check the clicked view; assign it before the view is created.
     */
    public View.OnClickListener connectListener;

    @Override
    public TouchInterceptingRelativeLayout createContentView(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout view = (TouchInterceptingRelativeLayout) inflater
            .inflate(R.layout.guest_register_dialog, null);
        view.findViewById(R.id.dialog_tutorial_register).setVisibility(View.GONE);
        view.findViewById(R.id.viber_connect_group).setVisibility(View.VISIBLE);
        Bundle args = getArguments();
        String message = args.getString("dialogMsg");
        TextView tutorialRegisterText = (TextView) view.findViewById(R.id.dialog_msg);
        tutorialRegisterText.setGravity(Gravity.CENTER_HORIZONTAL);
        tutorialRegisterText.setText(message);
        Button connectButton = (Button) view.findViewById(R.id.viber_connect);
        connectButton.setOnClickListener(connectListener);
        Button guestButton = (Button) view.findViewById(R.id.viber_guest);
        // OR-ing in the underline flag keeps the button's existing paint flags.
        guestButton.setPaintFlags(guestButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        guestButton.setOnClickListener(connectListener);
        return view;
    }
}
