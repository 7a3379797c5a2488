/*
 * Tutorial-style dialog that inflates the government reminder layout and shows the text passed
 * under the "message" argument. Tapping its OK button plays a sound and then dismisses the dialog.
 */
package app.ui.governments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;

import tutorial.TutorialDialogBase;

public class GovernmentReminderDialog extends TutorialDialogBase {

	@Override
	public TouchInterceptingRelativeLayout createContentView(
			LayoutInflater inflater) {
		TouchInterceptingRelativeLayout contentView = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.dialog_government_reminder, null);
		// Arguments must be set before the content view is created, since they are read here
		// without a null check.
		String message = getArguments().getString("message");
		((TextView) contentView.findViewById(R.id.dialog_tutorial_step_summary)).setText(message);
        Button actionButton = (Button) contentView.findViewById(R.id.dialog_tutorial_step_ok_button);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is started before dismissing, so it plays as the dialog closes.
                soundFx.playSound();
                dismiss();
            }
        });
		return contentView;
	}
}
