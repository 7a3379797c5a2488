/*
 * Displays an alliance's statistics: resources, value, points, military points, battle counts,
 * castles, rally points and army upkeep. initUi has to run first to look up each TextView in the
 * layout. refreshContent then writes each model figure into its view through setStatisticValue,
 * which formats the number with NumberUtils. Every refresh overwrites all fourteen views, so no
 * figure from an earlier model stays on screen.
 */
package app.alliance.statistics;

import android.view.View;
import android.widget.TextView;

import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import app.core.game.client.mvc.controller.alliance.allianceBase.AllianceBaseController;

import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceStatisticsFragment extends AbstractView<AllianceStatisticsEntity, AllianceBaseController> {

    /**
     * Views for the resource and score figures, filled by refreshContent.
     */
    public TextView woodView;
    public TextView ironView;
    public TextView stoneView;
    public TextView goldView;
    public TextView valueView;
    public TextView pointsView;
    public TextView mpView;

    /**
     * Views for battle results, castles, rally points and upkeep.
     */
    public TextView offensiveVictoriesView;
    public TextView offensiveDefeatsView;
    public TextView defensiveVictoriesView;
    public TextView defensiveDefeatsView;
    public TextView castlesView;
    public TextView rallyPointsView;
    public TextView upkeepView;

    @Override
    public void initUi(View view) {
        woodView = view.findViewById(R.id.alliance_statistic_wood);
        ironView = view.findViewById(R.id.alliance_statistic_iron);
        stoneView = view.findViewById(R.id.alliance_statistic_stone);
        goldView = view.findViewById(R.id.alliance_statistic_gold);
        valueView = view.findViewById(R.id.alliance_statistics_value);
        pointsView = view.findViewById(R.id.alliance_statistics_points);
        mpView = view.findViewById(R.id.alliance_statistics_mp);

        offensiveVictoriesView = view.findViewById(R.id.alliance_statistics_offensive_victories);
        offensiveDefeatsView = view.findViewById(R.id.alliance_statistics_offensive_defeats);
        defensiveVictoriesView = view.findViewById(R.id.alliance_statistics_defensice_victories);
        defensiveDefeatsView = view.findViewById(R.id.alliance_statistics_defensice_defeats);
        castlesView = view.findViewById(R.id.alliance_statistics_castles);
        rallyPointsView = view.findViewById(R.id.alliance_statistics_rally_points);
        upkeepView = view.findViewById(R.id.alliance_statistics_upkeep);
    }

    @Override
    public void refreshContent() {
        setStatisticValue(woodView,  model.getWood());
        setStatisticValue(ironView,  model.getIron());
        setStatisticValue(stoneView,  model.getStone());
        setStatisticValue(goldView,  model.getGold());
        // The value view shows the model's net worth points.
        setStatisticValue(valueView,  model.getNetWorthPoints());
        setStatisticValue(pointsView,  model.getPoints());
        setStatisticValue(mpView,  model.getMillitaryPoints());
        setStatisticValue(offensiveVictoriesView,  model.getOffensiveVictoryCount());
        setStatisticValue(offensiveDefeatsView,  model.getOffensiveDefeatCount());
        setStatisticValue(defensiveVictoriesView,  model.getDefensiveVictoryCount());
        setStatisticValue(defensiveDefeatsView,  model.getDefensiveDefeatCount());
        setStatisticValue(castlesView,  model.getCastleCount());
        setStatisticValue(rallyPointsView,  model.getRallyPointCount());
        setStatisticValue(upkeepView,  model.getArmyUpkeep());
    }

    /**
     * Boxes the long so NumberUtils.formatObject can take it as an object and turn it into display
     * text. Every statistic goes through here, so all of them share one number format.
     */
    public final void setStatisticValue(TextView textView, long value) {
        textView.setText(NumberUtils.formatObject(Long.valueOf(value)));
    }

    /**
     * Reports false for back navigation, the same answer the other alliance views here give.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_statistics);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_statistics;
    }
}
