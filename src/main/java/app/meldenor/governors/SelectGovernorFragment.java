/*
 * Makes the select fragment work with governors: person type 2 picks the governor texts, setPerson
 * cells and selectGovernor.
 */
package app.meldenor.governors;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGovernorEntity;

public class SelectGovernorFragment extends SelectGeneralGovernorFragment<SelectGovernorEntity> {
    @Override
    public int getPersonType() {
        return 2;
    }
}
