/*
 * A button dialog with an optional message and two buttons, ranking and transfer. Each click goes
 * through ButtonDialog's own handling and then closes the dialog. Every show call sets the static
 * shown flag first.
 */
package app.nomads.ranking;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;

import app.ui.dialog.ButtonDialog;

public class RankingTransferDialog extends ButtonDialog {
    /**
     * Static, so it holds for the whole process. It is set on every show and never cleared by this
     * class.
     */
    public static boolean shown;
    public String message;

    @Override
    public void onViewInflated(View result) {
        applyContentPadding();
        TextView messageTextView = (TextView) result.findViewById(R.id.message);
        // With no message set, the text from the layout stays in place.
        if (this.message != null) {
            messageTextView.setText(this.message);
        }
        ((IOButton) result.findViewById(net.drasato.pocketkingdom.R.id.ranking_btn)).setOnClickListener(this);
        ((IOButton) result.findViewById(net.drasato.pocketkingdom.R.id.transfer_btn)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // dismissAllowingStateLoss still closes the dialog when the click arrives after the host's
        // state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        shown = true;
        super.show(manager, tag);
    }
}
