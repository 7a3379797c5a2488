/*
 * Third-listed tab of the evolution charts: three selector images get icons and map to entities
 * from the model, and the fourth image is hidden. The base class handles selection, the date
 * window and drawing.
 */
package app.pelvetor.evolution;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionChartEntity;

public class OtherEvolutionFragment extends EvolutionChartFragment{
    @Override
    public void initUi(View view) {
        super.initUi(view);
        chartOneView.setImageResource(R.drawable.evolution_great_people);
        chartTwoView.setImageResource(R.drawable.evolution_activity);
        chartThreeView.setImageResource(R.drawable.evolution_chests);
        // Hidden with GONE so it cannot be clicked and selected, which matches the null returned
        // by getChartFourEntity.
        chartFourView.setVisibility(View.GONE);
    }

    @Override
    public PelveTorEvolutionChartEntity getChartOneEntity() {
        return model.getMeldeNor();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartTwoEntity() {
        return model.getActivity();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartThreeEntity() {
        return model.getChests();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartFourEntity() {
        return null;
    }

}
