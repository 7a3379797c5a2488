/*
 * Runs a two-step dialog: the user first types a number, shown next to a code taken from the SIM
 * country, and the dialog then switches itself to PIN entry. resetToPinEntry makes that switch and
 * sets pinSent. It runs when the underlined link is tapped, or when the dialog is created with
 * state 2 in its arguments. getResult packs the typed text and the code into a Bundle, which
 * onClick hands to the listener.
 */
package app.premium.diamonds;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.DeviceInfo;
import app.ui.helpers.LocaleHelper;
import app.util.BundleFactory;

public class ActelPinDialog extends ButtonDialog {
    public EditText pinInput;
    public TextView alreadyAddedLink;
    public TextView infoText;
    public TextView zipCodeView;
    public boolean pinSent;
    public String zipCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        infoText = view.findViewById(R.id.info_text);
        infoText.setText(getString(R.string.actel_enter_number));

        Context context = PelriRelV6App.instance;

        // ZIP CODE HERE
        String isoCountryCode = DeviceInfo.getSimCountryCode(context);
        // Stays empty when the SIM country is unknown or no row matches, so the view and the
        // result then carry an empty string.
        String countryZipCode = "";

        if (isoCountryCode != null) {
            isoCountryCode = isoCountryCode.toUpperCase();
            // Each row is read as "code,ISO country", and the first row whose second field equals
            // the upper-cased SIM country wins; for example, SIM country "fr" matches a row "X,FR"
            // and gives "X".
            String[] rl = context.getResources().getStringArray(R.array.countryCodes);
            String[] g;

            for (String aRl : rl) {
                g = aRl.split(",");
                if (g[1].trim().equals(isoCountryCode.trim())) {
                    countryZipCode = g[0];
                    break;
                }
            }
        }
        zipCode = countryZipCode;
        zipCodeView = view.findViewById(R.id.zip_code);
        zipCodeView.setText(zipCode);

        pinInput = view.findViewById(R.id.input_field);
        // Text is always centred vertically, and set to the start side in left-to-right locales or
        // the end side in right-to-left ones.
        int gravity = 0 | Gravity.CENTER_VERTICAL;
        if (!LocaleHelper.isRtl) {
            gravity |= Gravity.START;
        } else {
            gravity |= Gravity.END;
        }
        pinInput.setGravity(gravity);

        alreadyAddedLink = view.findViewById(R.id.actel_number_already_added);
        alreadyAddedLink.setPaintFlags(alreadyAddedLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        alreadyAddedLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToPinEntry();
            }
        });
        Bundle args = getArguments();

        // State 2 means the number was already accepted, so the dialog opens straight in PIN mode.
        if (args != null && args.containsKey("actel_sent_data_state")) {
            if (args.getInt("actel_sent_data_state") == 2) {
                resetToPinEntry();
            }
        }
        return view;
    }

    /**
     * Clearing the input means the next getResult returns only what is typed as the PIN.
     */
    public void resetToPinEntry() {
        String title = getString(R.string.actel_pin_dialog_title);
        titleView.setText(title);
        infoText.setText(R.string.actel_enter_pin);
        alreadyAddedLink.setVisibility(View.GONE);
        zipCodeView.setVisibility(View.GONE);
        pinInput.setText("");
        pinSent = true;
    }

    @Override
    public Bundle getResult() {
        // The same key carries the number in the first step and the PIN in the second; zip_code is
        // added in both steps.
        Bundle result = BundleFactory.createBundle("actel_entered_by_user", pinInput.getText().toString());
        result.putString("zip_code", zipCode);
        return result;
    }

    @Override
    public void onClick(View clickedView) {
        // The sound plays even when no listener is set; only button id 111 is forwarded, and other
        // ids are ignored.
        soundFx.playSound();
        if (listener == null) {
            return;
        }

        switch (clickedView.getId()) {
            case 111:
                listener.onButtonClick(this, getResult(), clickedView.getId());
                break;
        }
    }
}
