/*
 * Reuses the cancel-training dialog; after the parent builds the view, the end message is replaced
 * with the disband end text when that TextView exists in the layout.
 */
package app.barracks.disband;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

public final class DisbandEndFragment extends CancelTrainingFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) view.findViewById(R.id.cancel_training_end_msg);
        if (textView != null) {
            textView.setText(getString(R.string.disband_end_message));
        }
    }
}
