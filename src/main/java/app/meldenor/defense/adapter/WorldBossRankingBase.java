/*
 * Shared base for the world boss ranking tabs. It sets up column headers that show a tooltip when
 * tapped, a vertical RecyclerView with empty-state text, and the Top and My Rank buttons.
 * Subclasses supply the name-column icon, the loading and the button clicks. initUi must run
 * before refreshContent, since it creates rankingItems and the list and registers this fragment as
 * the controller's updateListener. Each refreshContent calls loadRankings first, then wires the
 * buttons and clears rankingItems. formatPercent expresses a value as a share of the boss's
 * initial points.
 */
package app.meldenor.defense.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.helpers.LocaleHelper;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.renlarel.WorldBossController;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public abstract class WorldBossRankingBase
        extends BaseTabFragment<WorldBossEntity, WorldBossController>
        implements HoldingsController.HoldingListener, View.OnClickListener {

    public int pageIndex;
    /**
     * True while a page requested by scrolling is pending; the subclass clears it when a result
     * arrives.
     */
    public boolean pageRequestPending;
    public TextView emptyView;
    public RecyclerView rankingsList;
    public Button rankButton;
    /**
     * Created empty in initUi and cleared at the end of each refreshContent, after loadRankings
     * has been called.
     */
    public List<Serializable> rankingItems;
    public TextView headerPoints;
    public TextView headerHits;
    public TextView headerRank;
    public View.OnClickListener clickListener;


    @Override
    public void initUi(View view) {
        headerPoints = (TextView) view.findViewById(R.id.upper_header_points);
        bindHeaderTitle(getString(R.string.damage_done), headerPoints);

        headerHits = (TextView) view.findViewById(R.id.upper_header_total_hits);
        bindHeaderTitle(getString(R.string.total_missions), headerHits);

        headerRank = (TextView) view.findViewById(R.id.upper_header_rank);
        bindHeaderTitle(getString(R.string.alliance_position), headerRank);

        // The rank and points icons are found through getView() rather than the view argument, so
        // the fragment's root view must already exist here.
        View rootView = getView();
        ImageView rankImage = (ImageView) rootView.findViewById(R.id.rank);
        bindHeaderTitle(getString(R.string.profile_military_rank), rankImage);
        ImageView pointsImage = (ImageView) rootView.findViewById(R.id.points);
        bindHeaderTitle(getString(R.string.points), pointsImage);

        // Each subclass decides which icon heads the name column.
        setHeaderIcon((ImageView) view.findViewById(R.id.name));

        rankingItems = new ArrayList<>();
        rankingsList = (RecyclerView) view.findViewById(R.id.world_boss_rankings_list);
        rankingsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        emptyView.setText(getString(R.string.no_data_to_display));
        hideFooter();
        // Hands this fragment to the controller as its update listener.
        controller.updateListener = this;
    }

    public abstract void setHeaderIcon(ImageView headerTitle);

    @Override
    public void refreshContent() {
        loadRankings();

        Button topBtn = (Button) getView().findViewById(R.id.top_btn);
        topBtn.setText(getString(R.string.top));
        // Both buttons route to this fragment's onClick, which concrete subclasses must supply to
        // satisfy View.OnClickListener.
        topBtn.setOnClickListener(this);

        rankButton = (Button) getView().findViewById(R.id.rank_btn);
        rankButton.setText(getString(R.string.my_rank));
        rankButton.setOnClickListener(this);

        rankingItems.clear();
    }

    public abstract void loadRankings();

    /**
     * Divides by initial points and scales to percent with two decimals; for example, 1,234 of
     * 100,000 gives 1.234, shown as 1.23. A share of 0.01 percent or less returns null, so callers
     * must handle null.
     */
    public String formatPercent(long value) {
        float percent = (float) value / (float) model.getInitialPoints().longValue();
        float p = percent * 100f;
        if (p > 0.01f) {
            return LocaleHelper.format("%.2f", p);
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the ranking footer layout is chosen before the view is built.
        baseFooterLayout = R.layout.world_boss_rankings_footer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.world_boss_ranking_view;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Makes any view show title as a tooltip anchored on itself when tapped; the listener captures
     * title, which is effectively final.
     */
    public void bindHeaderTitle(String title, View titleView) {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(title, v);
            }
        });
    }

}
