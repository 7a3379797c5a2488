/*
 * Trade tab of the evolution charts: two selector images get icons and map to the sale and donate
 * entities from the model, and the other two images are hidden. The base class handles selection,
 * the date window and drawing.
 */
package app.pelvetor.evolution;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionChartEntity;

public class TradeEvolutionFragment extends EvolutionChartFragment {

    @Override
    public void initUi(View view) {
        super.initUi(view);
        chartOneView.setImageResource(R.drawable.evolution_sale);
        chartTwoView.setImageResource(R.drawable.evolution_donate);
        // Charts three and four are both hidden and their getters return null, so only two
        // selectors remain clickable.
        chartThreeView.setVisibility(View.GONE);
        chartFourView.setVisibility(View.GONE);
    }

    @Override
    public PelveTorEvolutionChartEntity getChartOneEntity() {
        return model.getSale();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartTwoEntity() {
        return model.getDonate();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartThreeEntity() {
        return null;
    }

    @Override
    public PelveTorEvolutionChartEntity getChartFourEntity() {
        return null;
    }

}
