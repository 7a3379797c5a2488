/*
 * Click listener for a unit's info action in the recruit list. In order, it disables the list's
 * root view, plays the click sound and opens the unit info dialog with the unit's bitmap and data
 * captured when the listener was built.
 */
package app.barracks.disband;

import android.graphics.Bitmap;
import android.view.View;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;

public final class RecruitUnitConfirmListener implements View.OnClickListener {
    public final BarracksRecruitView view;
    public final Bitmap bitmap;
    public final BarracksRecruitEntity.GroupsItem.UnitsItem unitItem;
    @Override
    public final void onClick(View view) {
        BarracksRecruitView barracksRecruitView = this.view;
        Bitmap bitmap = this.bitmap;
        BarracksRecruitEntity.GroupsItem.UnitsItem unitsItem = this.unitItem;
        barracksRecruitView.disableRootView();
        barracksRecruitView.playSoundFx();
        barracksRecruitView.showUnitInfoDialog(bitmap, unitsItem);
    }

    public RecruitUnitConfirmListener(BarracksRecruitView view, Bitmap bitmap, BarracksRecruitEntity.GroupsItem.UnitsItem unitItem) {
        this.view = view;
        this.bitmap = bitmap;
        this.unitItem = unitItem;
    }

}
