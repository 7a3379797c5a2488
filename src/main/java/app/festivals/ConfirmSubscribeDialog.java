/*
 * Yes/no confirmation dialog for a gradual-festival subscription. createArguments packs the
 * message and province id into the dialog arguments, onCreateView reads them back into fields, and
 * getResult returns them in a new Bundle for the button listener.
 */
package app.festivals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.dialog.ButtonDialog;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

public class ConfirmSubscribeDialog extends ButtonDialog {
    public int provinceId;
    public String newUsername;

    public static Bundle createArguments(String message, int provinceId) {
        // These key strings must match the ones the base dialog looks up for its button labels and
        // visibility.
        Bundle arguments = BundleFactory.createBundle("negative_btn_txt_id", R.string.no,
            "negative_bnt", true);
        arguments.putInt("positive_bnt_txt_id", R.string.yes);
        arguments.putBoolean("positive_bnt", true);
        arguments.putString("msg_txt", message);
        arguments.putInt("province_id", provinceId);
        return arguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        this.provinceId = arguments.getInt("province_id");
        // createArguments never puts new_username, so this falls back to the empty string unless a
        // caller adds it.
        this.newUsername = arguments.getString("new_username", "");
        return view;
    }

    @Override
    public Bundle getResult() {
        Bundle result = new Bundle();
        // province_id is the key SubscribeConfirmListener reads back.
        result.putInt("province_id", this.provinceId);
        result.putString("new_username", this.newUsername);
        return result;
    }
}
