/*
 * Economic tab of the evolution charts: it gives all four selector images their icons and maps
 * each one to a chart entity from the model. The base class handles selection, the date window and
 * drawing, so this class only supplies icons and data sources.
 */
package app.pelvetor.evolution;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionChartEntity;

public class EconomicEvolutionFragment extends EvolutionChartFragment {

    @Override
    public void initUi(View view) {
        // Must run first, because it looks up the four ImageViews whose icons are set below.
        super.initUi(view);
        chartOneView.setImageResource(R.drawable.evolution_income);
        chartTwoView.setImageResource(R.drawable.evolution_holdings);
        chartThreeView.setImageResource(R.drawable.evolution_user_evolution);
        chartFourView.setImageResource(R.drawable.evolution_development);
    }

    @Override
    public PelveTorEvolutionChartEntity getChartOneEntity() {
        return model.getIncome();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartTwoEntity() {
        return model.getHoldings();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartThreeEntity() {
        return model.getUserEvolution();
    }

    @Override
    public PelveTorEvolutionChartEntity getChartFourEntity() {
        return model.getDevelopment();
    }

}
