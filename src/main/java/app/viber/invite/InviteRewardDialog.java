/*
 * Shows a reward dialog with a chest icon, a description and one positive button, built on
 * ButtonDialog. newInstance puts the button text and a scrollable layout id into the arguments
 * bundle and stores the message, icon and listener as fields on the fragment. onCreateView then
 * hides the divider and restyles the button, and onViewInflated fills in the icon and text.
 */
package app.viber.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.util.BundleFactory;

public class InviteRewardDialog extends ButtonDialog {
    public String message;
    public int iconResId;

    public static InviteRewardDialog newInstance(@StringRes int buttonTextId, String description, boolean horizontal, int iconResId, ButtonListener listener) {
        Bundle data = BundleFactory.create("positive_bnt_txt_id", buttonTextId, "positive_bnt", true);
        data.putInt("layout_r_id_scrollable", R.layout.invite_reward_dialog);

        // Message, icon and listener are set as plain fields rather than bundle entries, so they
        // live only on this instance.
        InviteRewardDialog dialog = AppUtils.createDialogFragment(InviteRewardDialog.class, data);
        dialog.listener = listener;
        dialog.message = description;
        dialog.iconResId = iconResId;

        return dialog;
    }

    @Override
    public void onViewInflated(final View parent) {
        // Relies on iconResId and message having been set by newInstance before the view is
        // inflated.
        ImageView chestImage = (ImageView) parent.findViewById(R.id.casket);
        chestImage.setImageResource(iconResId);
        TextView descriptionText = (TextView) parent.findViewById(net.drasato.pocketkingdom.R.id.text);
        descriptionText.setText(message);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle
            savedInstanceState) {
        // The base class builds the view first, and the divider and button looked up next come
        // from that result.
        View view = super.onCreateView(inflater, viewGroup, savedInstanceState);
        ImageView verticalDivider = (ImageView) view.findViewById(R.id.div2);
        verticalDivider.setVisibility(View.INVISIBLE);
        Button button = (Button) view.findViewById(111);
        button.setBackgroundResource(R.drawable.button_default_selector);
        return view;
    }
}
