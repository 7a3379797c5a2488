/*
 * Tutorial dialog that shows the balloon message from the arguments with an OK button. The scroll
 * view it registers lets the base class auto-scroll the text.
 */
package tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class BalloonTutorialDialog extends TutorialDialogBase {
    /**
     * Optional listener, called with the OK button as its view.
     */
    public View.OnClickListener okListener;

    public BalloonTutorialDialog() {
    }

    @Override
    public TouchInterceptingRelativeLayout createContentView(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout root = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.dialog_tutorial_step, null);
        TextView text = (TextView) root.findViewById(R.id.dialog_tutorial_step_summary);
        Bundle args = getArguments();
        text.setText(args.getString("arg_balloon_msg"));

        final Button okButton = (Button) root.findViewById(R.id.dialog_tutorial_step_ok_button);

        CustomScrollView scroll = (CustomScrollView) root.findViewById(R.id.dialog_tutorial_step_text_scrollview);
        scroll.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Registered with the base class so its delayed scroll reaches this text.
        scrollView = scroll;

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound plays and dismissal starts before okListener runs, so the listener is
                // invoked while the dialog is already going away.
                soundFx.playSound();
                dismiss();
                if (okListener != null) {
                    okListener.onClick(okButton);
                }
            }
        });

        return root;
    }
}
