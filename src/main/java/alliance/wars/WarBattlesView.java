/*
 * Paged list of the battles in one war, taking the war id from the "war_id" param. The first page
 * arrives as the model and is appended in refreshContent. Later pages are requested by loadPage
 * and appended in onResult, which rebuilds the adapter items from the whole accumulated list. Each
 * row shows attacker and defender in colored HTML, and selecting a row loads that battle's report.
 */
package alliance.wars;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.util.BundleFactory;
import app.ui.helpers.LocaleHelper;
import app.ui.adapter.FactoryListAdapter;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.k.wars.RalleNexCallback;
import l.a.a.a.r.a.k.wars.RalleNexScreen;
import l.a.a.a.r.a.k.wars.WarsResultCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.BaseScrollListFragment;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity.BattlesItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.WarBattlesAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;

public class WarBattlesView extends BaseScrollListFragment implements HoldingsController.HoldingListener {

    /**
     * Zero until initUi reads it from params; loadPage sends it with every page request.
     */
    public int warId;
    public TextView warTitle;
    /**
     * Grows with each page and is not cleared here, so it holds every battle received so far, in
     * arrival order.
     */
    public List<BattlesItem> battles = new ArrayList<>();
    /**
     * Set from the entity's isLastPage value and returned unchanged by isAllLoaded.
     */
    public boolean hasMoreBattles;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle extraData) {
        // A null result is ignored and leaves the loader attached.
        if (result != null) {
            detachLoader();
            BaseEntity entity = (BaseEntity) result;
            handleEntityMessage(entity);
            // When the entity carries a blocking message, nothing is appended and the list keeps
            // its earlier pages.
            if (AbstractView.hasBlockingMessage(entity)) {
                return;
            }
            if (result instanceof WarBattlesEntity) {
                WarBattlesEntity battlesEntity = (WarBattlesEntity) result;
                hasMoreBattles = battlesEntity.isLastPage();
                BattlesItem[] pageBattles = battlesEntity.getBattles();
                if (pageBattles != null) {
                    battles.addAll(Arrays.asList(pageBattles));
                }
                reloadItems();
                FactoryListAdapter<BattlesItem> battlesAdapter = this.adapter;
                // The adapter gets a fresh array of the full list; for example, 20 earlier battles
                // plus 20 new ones give 40 items, not only the new page.
                battlesAdapter.items = battles.toArray(new BattlesItem[battles.size()]);
                battlesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.wars_battles);
    }

    @Override
    public void initUi(View view) {
        if (params != null) {
            // Without params, warId stays 0.
            warId = params.getInt("war_id");
        }
        scrollLoadEnabled = true;
        ((RalleNexScreen) controller).updateListener = this;
        super.initUi(view);
        warTitle = (TextView) view.findViewById(R.id.wars_type_war);
    }

    @Override
    public void refreshContent() {
        // The model must be a WarBattlesEntity. Its battles are appended before the base refresh
        // runs, and its enemy alliance name fills the title.
        hasMoreBattles = ((WarBattlesEntity) model).isLastPage();
        WarBattlesEntity.BattlesItem[] newBattles = ((WarBattlesEntity) model).getBattles();
        if (newBattles != null) {
            battles.addAll(Arrays.asList(newBattles));
        }
        super.refreshContent();
        String title = LocaleHelper.format(getStringRes(R.string.wars_war_against), ((WarBattlesEntity) model).getEnemyAlliance().getName());
        warTitle.setText(title);
    }

    @Override
    public int getPageSize() {
        // Each page holds 20 battles.
        return 20;
    }

    @Override
    public int getCurrentPage() {
        return 0;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.component_list_title_alliance_wars;
    }

    @Override
    public Object[] loadItems() {
        return battles.toArray(new WarBattlesEntity.BattlesItem[ battles.size() ]);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.battles_item;
    }

    @Override
    public void bindItemView(View view, int position, Object item) {
        BattlesItem battlesItem = (BattlesItem) item;
        TextView attackText = (TextView) view.findViewById(R.id.attack_text);
        String attacker = battlesItem.getAttacker().getName();
        String defender = battlesItem.getDefender().getName();
        String winner = battlesItem.getWinner();
        // getColor returns an ARGB int, and masking with 0x00FFFFFF drops the alpha byte so the
        // hex string holds only the RGB part; for example, 0xFFCC3333 becomes "cc3333".
        String attackerColor = Integer.toHexString(getResources().getColor(R.color.TextColorGreen) & 0x00FFFFFF);
        String defenderColor = Integer.toHexString(0x00FFFFFF & getResources().getColor(R.color.TextColorRed));
        // the winning side is shown in green
        if (!winner.equals("attacker")) {
            String temp = attackerColor;
            attackerColor = defenderColor;
            defenderColor = temp;
        }
        // Names are HTML-escaped before being wrapped in font tags, so markup inside a name shows
        // as text instead of changing the formatting.
        attacker = BundleFactory.concat("<font color='#", attackerColor, "'>", TextUtils.htmlEncode(attacker), "</font>");
        defender = BundleFactory.concat("<font color='#", defenderColor, "'>", TextUtils.htmlEncode(defender), "</font>");
        attackText.setText(Html.fromHtml(LocaleHelper.format(getStringRes(R.string.wars_battles_attacks), attacker, defender)));
        TextView dateText = (TextView) view.findViewById(R.id.date);
        dateText.setText(battlesItem.getDate());
    }

    @Override
    public boolean isAllLoaded() {
        return hasMoreBattles;
    }

    @Override
    public void loadPage(int page) {
        // The controller must be a RalleNexScreen; each page request uses a new service with a
        // WarsResultCallback.
        RalleNexScreen battlesController = (RalleNexScreen) controller;
        WarBattlesAsyncService service = AsyncServiceFactory.createAsyncService(WarBattlesAsyncService.class,
                new WarsResultCallback(battlesController, battlesController.callback));
        service.loadWarBattles(warId, page);
    }

    @Override
    public void onItemSelected(View view, int position, Object item) {
        BattlesItem battlesItem = (BattlesItem) item;
        // The report id is passed both as the request argument and in a bundle under
        // "military_report_id" for the callback.
        int reportId = battlesItem.getReportId();
        RalleNexScreen reportController = (RalleNexScreen) controller;
        Bundle bundle = new Bundle();
        bundle.putInt("military_report_id", reportId);
        AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class,
                new RalleNexCallback(reportController, reportController.callback, bundle))
                .loadRalleNexResult(reportId);
    }
}
