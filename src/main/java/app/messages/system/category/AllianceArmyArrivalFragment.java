/*
 * Shows an alliance army arrival message through the inherited showMessage and showDonatedUnits
 * with the model's army, titled as an alliance message; a click passes the model's holding id and
 * type to loadUnitsForVillage.
 */
package app.messages.system.category;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;

public class AllianceArmyArrivalFragment extends DonatedArmyFragment<MessagesSystemAllianceArmyArrivalEntity> {

    @Override
    public void refreshContent() {
        showMessage();
        showDonatedUnits(model.getArmy());
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.msg_alliance);
    }

    @Override
    public void onClick(View v) {
        int id = model.getHoldingId();
        int type = model.getHoldingType();
        loadUnitsForVillage(id, type);
    }
}
