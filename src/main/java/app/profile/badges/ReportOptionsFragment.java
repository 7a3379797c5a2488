/*
 * Dialog built on ButtonDialog that offers up to two extra report buttons, one for the avatar and
 * one for the description. Each button appears only when its boolean argument is true.
 * onCreateView copies both flags from the arguments Bundle before calling super.onCreateView, and
 * getExtraButtons builds the buttons from those fields.
 */
package app.profile.badges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;

import app.ui.dialog.ButtonDialog;

public class ReportOptionsFragment extends ButtonDialog {
    public boolean canReportDescription;
    public boolean canReportAvatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        canReportDescription = args.getBoolean("canReportDescription");
        canReportAvatar = args.getBoolean("canReportAvatar");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public List<Button> getExtraButtons() {
        // The avatar button comes first when both are allowed; ids 1 and 2 tell the buttons apart
        // in this dialog's click handling; with both flags false the list is empty.
        final List<Button> buttonList = new ArrayList<>(5);
        if (canReportAvatar) {
            IOButton desctiptionAvatar = new IOButton(getActivity());
            desctiptionAvatar.setText(R.string.profile_desctioption_avatar);
            desctiptionAvatar.setId(1);
            desctiptionAvatar.setOnClickListener(this);

            buttonList.add(desctiptionAvatar);
        }
        if (canReportDescription) {
            IOButton desctiptionDescription = new IOButton(getActivity());
            desctiptionDescription.setText(R.string.profile_desctioption_description);
            desctiptionDescription.setId(2);
            desctiptionDescription.setOnClickListener(this);

            buttonList.add(desctiptionDescription);
        }

        return buttonList;
    }

}
