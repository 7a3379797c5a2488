/*
 * Dialog that shows a message passed in its arguments. onCreateView lets ButtonDialog build the
 * view, then writes the new_realm_message argument into the new_realm_message text view.
 */
package app.village.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;

public class NewRealmFragment extends ButtonDialog {

    public TextView realmMessageView;

    @Override
    public void onViewInflated(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments must be non-null here, or this line throws.
        String realmMessage = getArguments().getString("new_realm_message");
        realmMessageView = (TextView) v.findViewById(R.id.new_realm_message);
        realmMessageView.setText(realmMessage);
        return v;
    }
}
