/*
 * Handles a tap on a babysitter row's rights field. It plays the click sound, builds a two-button
 * dialog titled with the choose-rights string, and passes the pressed button to a
 * ChangeRightsDialogResultListener bound to this row's babysitter id.
 */
package app.solbelia.view;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.solbelia.view.SolbeliaSettingsView.SolbeliaListAdapter;

/**
 * Opens the full/restricted dialog for one of the user's solbelia when that row's rights field
 * is tapped.
 */
public class BabysitterRightsClickListener implements View.OnClickListener {

    public final SolbeliaEntity.SolbeliaItem item;
    /**
     * The adapter that bound the row; its outer view supplies the sound, the strings and the
     * fragment manager.
     */
    public final SolbeliaListAdapter parent;

    public BabysitterRightsClickListener(SolbeliaListAdapter parent,
            SolbeliaEntity.SolbeliaItem item) {
        this.parent = parent;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        parent.outer.playSoundFx();
        // The id comes from the item captured when the row was bound and is passed by value to the
        // dialog's result listener.
        int babysitterId = item.getId();
        Bundle bundle = new Bundle();
        bundle.putString("title_txt",
                parent.outer.getStringRes(R.string.solbelia_choose_rights));
        // Restricted is the negative button and full is the positive one, and
        // ChangeRightsDialogResultListener relies on that mapping.
        bundle.putInt("negative_btn_txt_id", R.string.restricted);
        bundle.putBoolean("negative_bnt", true);
        bundle.putInt("positive_bnt_txt_id", R.string.full);
        bundle.putBoolean("positive_bnt", true);

        final ButtonDialog screenDialog = AppUtils.createDialogFragmentWithListener
                (ButtonDialog.class,
                        bundle, new ChangeRightsDialogResultListener(parent, babysitterId));

        screenDialog.show(parent.outer.getFragmentManager(), "PersonalBookmarksView");
    }
}
