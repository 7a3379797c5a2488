/*
 * Hosts the spy report in two tabs: the report view first and the general tab second.
 * refreshContent shows the tab bar only when the model is a ZennoVoEntity whose holding has an
 * available, non-null general, and hides it otherwise. Both tab fragments are given this
 * fragment's params reference, so writes to a non-null bundle are seen by all three.
 */
package spy.report;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.ZennoVoView;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class ZennoVoTabFragment extends TabHostFragment {

    @Override
    public String getTitle() {
        return getStringRes(R.string.espionage_spy_report);
    }

    @Override
    public void onItemSelected(int position, Serializable item) {
        // A null item is replaced with this fragment's model, so the selected tab still receives
        // the report.
        super.onItemSelected(position, item == null ? model : item);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // Each check guards the next call. The tab bar shows only for a ZennoVoEntity whose
        // holding has a non-null general.
        if (model == null || !(model instanceof ZennoVoEntity)
                || ((ZennoVoEntity) model).getHolding() == null
                || !((ZennoVoEntity) model).getHolding().isGeneralAvailable()
                || ((ZennoVoEntity) model).getHolding().getGeneral() == null) {
            hideTabBar();
        } else if (tabBarContainer != null) {
            tabBarContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TabAdapter createTabAdapter() {
        // The insertion order sets the tab order: index 0 is the report and index 1 is the
        // general.
        ArrayList adapter = new ArrayList<>(2);

        ZennoVoView zennoVoView = new ZennoVoView();
        // The same bundle reference is assigned, not a copy. If params is null,
        // GeneralReportFragment creates its own bundle on reward dismissal.
        zennoVoView.params = params;
        adapter.add(zennoVoView);

        GeneralReportFragment generalReportFragment = new GeneralReportFragment();
        generalReportFragment.params = params;
        adapter.add(generalReportFragment);

        return new TabAdapter(adapter) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                // The title is chosen by tab type. Anything that is not ZennoVoView is labelled
                // as the general tab.
                String tabTitle = tabContent instanceof ZennoVoView ? ZennoVoTabFragment.this.getStringRes(R.string.espionage_spy_report) : ZennoVoTabFragment.this.getStringRes(R.string.espionage_general);
                return ZennoVoTabFragment.this.createTabButton(tabTitle);
            }
        };
    }
}
