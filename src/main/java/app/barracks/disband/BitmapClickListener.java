/*
 * Plays the view's sound effect and then opens the unit info dialog for the bitmap and details
 * captured at construction. Every click reuses the same three final references.
 */
package app.barracks.disband;

import android.graphics.Bitmap;
import android.view.View;

import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView;

import app.model.details.DetailsInfo;

public final class BitmapClickListener implements View.OnClickListener {
    public final BarracksUpgradeView view;
    public final Bitmap bitmap;
    public final DetailsInfo item;

    public BitmapClickListener(BarracksUpgradeView view, Bitmap bitmap, DetailsInfo detailsInfo) {
        this.view = view;
        this.bitmap = bitmap;
        this.item = detailsInfo;
    }

    @Override
    public final void onClick(View v) {
        BarracksUpgradeView view = this.view;
        Bitmap bitmap = this.bitmap;
        DetailsInfo item = this.item;
        // The sound is triggered first, and then the dialog opens with the stored bitmap and item.
        view.playSoundFx();
        view.showUnitInfoDialog(bitmap, item);
    }
}
