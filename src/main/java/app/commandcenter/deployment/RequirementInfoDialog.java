/*
 * Reuses the unit info dialog but answers every requirement item with image id 0, quantity 0 and a
 * null name. The unit's stats come from the argument bundle built by UnitInfoClickListener.
 */
package app.commandcenter.deployment;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;

public class RequirementInfoDialog extends UnitInfoDialog {

    @Override
    public int getItemImageId(BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem requirementsItem) {
        return 0;
    }

    @Override
    public int getItemQuantity(BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem requirementsItem) {
        return 0;
    }

    @Override
    public String getItemName(BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem requirementsItem) {
        return null;
    }
}
