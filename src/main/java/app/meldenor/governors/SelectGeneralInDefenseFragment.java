/*
 * Makes the select fragment work with generals: person type 1 picks the general texts,
 * emperor-aware cells and selectGeneralInDefense.
 */
package app.meldenor.governors;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;

public class SelectGeneralInDefenseFragment extends SelectGeneralGovernorFragment<SelectGeneralInDefenseEntity> {
    @Override
    public int getPersonType() {
        return 1;
    }
}
