/*
 * Tutorial step dialog that shows the advice message from the arguments beside a fixed advisor
 * image. Its OK button plays the click sound and dismisses.
 */
package tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

public class StepTutorialDialog extends TutorialDialogBase {
    public StepTutorialDialog() {
    }

    @Override
    public TouchInterceptingRelativeLayout createContentView(LayoutInflater inflater) {
        // Uses the same layout as BalloonTutorialDialog, so the summary, scroll view and OK button
        // ids match.
        TouchInterceptingRelativeLayout layout = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.dialog_tutorial_step, null);
        Bundle args = getArguments();
        TextView text = (TextView) layout.findViewById(R.id.dialog_tutorial_step_summary);
        text.setText(args.getString("arg_advice_msg"));

        ImageView imageView = (ImageView) layout.findViewById(R.id.dialog_tutorial_step_image);
        imageView.setImageResource(R.drawable.img_advisor_punish);

        CustomScrollView scroll = (CustomScrollView) layout.findViewById(R.id.dialog_tutorial_step_text_scrollview);
        scroll.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Registered so the base class can scroll the advice text down after the first layout.
        scrollView = scroll;
        Button okButton = (Button) layout.findViewById(R.id.dialog_tutorial_step_ok_button);
        okButton.setBackgroundResource(R.drawable.button_green_selector);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing else happens on OK, so callers can react only through the base lifecycle
                // listener.
                soundFx.playSound();
                dismiss();
            }
        });

        return layout;
    }
}
