/*
 * Handles taps on the alliance description. In an editable view built with includeAvatar, a tap
 * opens the description editor. In a read-only view, it shows a report dialog with the avatar and
 * description entries not yet reported. ReportDialogButtonListener handles the choice, and
 * DialogDismissListener tells the fragment when the dialog closes.
 */
package app.alliance.description3;

import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

/**
 * Click listener of the alliance description: opens editing of the description or the
 * report dialog
 * 
 */
public class ReportDescriptionClickListener implements View.OnClickListener {
    
    public final AllianceDescriptionFragment fragment;
    public final boolean includeAvatar;

    public ReportDescriptionClickListener(AllianceDescriptionFragment fragment, boolean includeAvatar) {
        this.fragment = fragment;
        this.includeAvatar = includeAvatar;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        
        if (includeAvatar && !fragment.isReadOnly) {
            // edit description
            fragment.controller.openDescriptionEdit();
            return;
        }
        
        // An editable view without includeAvatar does nothing here, and so does a read-only view
        // where both the avatar and the description are already reported.
        if (!fragment.isReadOnly || (fragment.model.isAvatarReported() && fragment.model.isDescriptionReported())) {
            // nothing to report
            return;
        }
        // Items already reported pass -1 instead of their message resource. With only the avatar
        // reported, only the description message is passed as a resource.
        int avatarMessage = fragment.model.isAvatarReported() ? -1 : R.string.alliance_description_report_avatar;
        int descriptionMessage = fragment.model.isDescriptionReported() ? -1 : R.string.alliance_description_report_description;
        ButtonDialog dialog = AppUtils.showLayoutDialog(fragment.getStringRes(R.string.alliance_description_report_title), null, -1, avatarMessage, descriptionMessage,
            new ReportDialogButtonListener(fragment));
        DialogDismissListener dismissListener = new DialogDismissListener(fragment);

        // The dismiss listener is added before show, so the fragment is told about any later
        // close.
        dialog.dismissListeners.add(dismissListener);
        dialog.show(fragment.getFragmentManager(), "AllianceDescriptionView");
    }
}
