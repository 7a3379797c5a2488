package app.commandcenter.deployment;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;

/**
 * Stat dialog opened by UnitInfoClickListener for deployment units. The requirement hooks return
 * fixed 0 and null values.
 */
public class RequirementInfoDialog extends UnitInfoDialog<BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem> {

    @Override
    public int getRequirementIconId(BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem requirementsItem) {
        return 0;
    }

    @Override
    public int getRequirementLevel(BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem requirementsItem) {
        return 0;
    }

    @Override
    public String getRequirementName(BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem requirementsItem) {
        return null;
    }
}
