/*
 * A single shared click listener that hands the current popup's button info, or null if no popup
 * is set, to VillageFragment.openButtonLink through PopupDialogFragment's static callback. A null
 * callback makes the click do nothing.
 */
package app.village.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class VillageButtonClickListener implements View.OnClickListener {

    public static final VillageButtonClickListener INSTANCE = new VillageButtonClickListener();

    @Override
    public final void onClick(View view) {
        PopupDialogFragment.PopupCallback callback = PopupDialogFragment.callback;
        if (callback != null) {
            VillageEntity.Popup popup = PopupDialogFragment.popup;
            VillageEntity.ButtonInfo buttonInfo = popup == null ? null : popup.getButtonInfo();
            ((VillageFragment) callback).openButtonLink(buttonInfo);
        }
    }
}
