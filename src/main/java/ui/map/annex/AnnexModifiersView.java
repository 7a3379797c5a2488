/*
 * Lists the model's terrain modifiers as bonuses. When one is chosen, its id is stored in params
 * under modifierId and the annex flow moves on: to the annex actions when params mark an existing
 * holding, otherwise to the controller's resume step with the terrain and modifier ids.
 */
package ui.map.annex;

import net.drasato.pocketkingdom.R;

import annex.AnnexController;

import app.annex.screens.BonusChooserScreen;
import app.model.stats.IdentifiedStat;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;

public class AnnexModifiersView extends
        BonusChooserScreen<AnnexModifiersEntity, AnnexController> {
    @Override
    public IdentifiedStat[] getBonuses() {
        return model.getModifiers();
    }

    @Override
    public String getActionLabel() {
        return getStringRes(R.string.map_annex);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.map_terrain_popup_title);
    }

    @Override
    public void onItemIdSelected(int id) {
        IdentifiedStat modifier = getSelectedBonus();
        // The id is stored before branching, so both paths find modifierId in the params they pass
        // on.
        params.putInt("modifierId", modifier.getId());
        boolean handled = false;
        // A missing has_holding key is treated the same as false.
        if (params.containsKey("has_holding") && params.getBoolean("has_holding")) {
            controller.loadAnnexActions(coordX, coordY, params);
            handled = true;
        }
        if (handled) {
            return;
        }
        controller.resumeAnnex(coordX, coordY, terrainId, getSelectedBonus().getId(), params);
    }
}
