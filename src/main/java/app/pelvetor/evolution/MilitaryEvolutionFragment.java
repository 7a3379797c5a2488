/*
 * Military tab of the evolution charts: three selector images get icons and map to the battles,
 * army and casualties entities from the model, and the fourth image is hidden. The base class
 * handles selection, the date window and drawing.
 */
package app.pelvetor.evolution;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionChartEntity;

public class MilitaryEvolutionFragment extends EvolutionChartFragment {

    @Override
    public void initUi(View view) {
        super.initUi(view);
        chartOneView.setImageResource(R.drawable.evolution_battles);
        chartTwoView.setImageResource(R.drawable.evolution_army);
        chartThreeView.setImageResource(R.drawable.evolution_casualties);
        // Hidden with GONE so it cannot be clicked and selected, which matches the null returned
        // by getChartFourEntity.
        chartFourView.setVisibility(View.GONE);
    }

    @Override
    public PelveTorEvolutionChartEntity getChartOneEntity() {
        return model.getBattles();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartTwoEntity() {
        return model.getArmy();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartThreeEntity() {
        return model.getCasualties();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartFourEntity() {
        return null;
    }

}
