/*
 * Bonus chooser step for founding a colony. It lists the special terrain bonuses from the model.
 * On a selection it writes the chosen bonus id into params as "modifierId" and asks the controller
 * to open the colony screen, using the inherited coordX, coordY and terrainId.
 */
package l.a.a.a.r.c.c1.found.options;

import android.os.Bundle;

import app.map.found.FoundColonyAction;
import app.model.stats.IdentifiedStat;
import app.annex.screens.BonusChooserScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;

public class FoundColonyModifiersFragment extends BonusChooserScreen<FoundModifiersEntity, FoundColonyAction> {

    @Override
    public void onItemIdSelected(int id) {
        // The bonus is read from getSelectedBonus, and the id argument is not used.
        int modifierId = getSelectedBonus().getId();
        Bundle bundle = this.params;
        // params is changed in place, so the same bundle that goes to the controller carries the
        // new "modifierId".
        bundle.putInt("modifierId",modifierId);
        controller.openFoundColony(coordX,coordY,modifierId, terrainId,bundle);
    }

    @Override
    public IdentifiedStat[] getBonuses() {
        return model.getSpecialTerrainBonuses();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.map_found_colony_title);
    }

    @Override
    public String getActionLabel() {
        return getStringRes(R.string.map_found_colony_footer_button);
    }

}
