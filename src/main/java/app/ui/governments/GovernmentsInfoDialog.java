/*
 * Shows a single block of governments info text in a button dialog. infoView is looked up in
 * onViewInflated and filled in onCreateView after the super call.
 */
package app.ui.governments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

public class GovernmentsInfoDialog extends ButtonDialog {

    public TextView infoView;
    public String infoText;

    @Override
    public void onViewInflated(View v) {
        infoView = v.findViewById(R.id.governments_info_text_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without text there is nothing to show, so the dialog closes itself.
        if (infoText == null) {
            dismiss();
            return view;
        }
        infoView.setText(infoText);
        return view;
    }
}
