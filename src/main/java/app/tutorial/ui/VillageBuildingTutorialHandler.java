/*
 * Handles village steps that highlight buildings in the 3D village view. It first runs the base
 * step flow, which resets the village highlights. When step dialogs are suppressed, it then
 * highlights the building indexes listed in the step data.
 */
package app.tutorial.ui;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;

import app.village.ui.VillageFragment;

public abstract class VillageBuildingTutorialHandler<TD extends VillageBuildingTutorialStep>
        extends BaseTutorialStepHandler<TD> {

    @Override
    public void showStep(TD data, final VillageFragment fragment, final boolean isAdvice) {
        // The base call runs first because it passes 0 to the village view's showTutorial;
        // highlighting before it would be reset at once.
        super.showStep(data, fragment, isAdvice);
        // Buildings are highlighted only when step dialogs are suppressed; otherwise the base
        // dialog alone is shown.
        if (stepsSuppressed) {
            showVillageStep(data, fragment);
        }
    }

    public void showVillageStep(TD data, final VillageFragment fragment) {
        Integer[] indexes = data.getVillageArrows();
        highlightBuildings(fragment, indexes, data);
    }

    public void highlightBuildings(final VillageFragment fragment,
                                   Integer[] indexes,
                                   final TD data) {
        // Nothing happens when the fragment or its view is missing; otherwise the 3D view found by
        // id must exist.
        if (fragment != null && fragment.getView() != null) {
            IOVillageView village = (IOVillageView) fragment.getChildFragmentManager()
                    .findFragmentById(R.id.village_main_view_3d);
            village.showTutorial(indexes);
        }
    }

}
