/*
 * A single shared click listener that passes the current popup's button info, or null when no
 * popup is set, to the VillageFragment stored as PopupDialogFragment's static callback. It does
 * nothing while that callback is null.
 */
package app.village.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class PopupButtonClickListener implements View.OnClickListener {

    public static final PopupButtonClickListener INSTANCE = new PopupButtonClickListener();

    @Override
    public final void onClick(View view) {
        PopupDialogFragment.PopupCallback callback = PopupDialogFragment.callback;
        if (callback != null) {
            VillageEntity.Popup popup = PopupDialogFragment.popup;
            // The callback must be a VillageFragment for the cast on the next line to pass.
            VillageEntity.ButtonInfo buttonInfo = popup == null ? null : popup.getButtonInfo();
            ((VillageFragment) callback).openButtonLink(buttonInfo);
        }
    }
}
