/*
 * Shows a pageable list of battles and loads further pages as the user scrolls to the end. The
 * battles list is the only source for loadItems: refreshContent rebuilds it from the model's first
 * page, and each onResult appends the next page's items and copies the last-page flag onto the
 * model. onScrollStateChanged asks for the next page only when scrolling stops on the last row, no
 * request is pending and the model is not on its last page. Tapping a battle requests its report,
 * with arguments marking it as a battle-of-the-day report.
 */
package ui.politics.battles;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.rallenex.RalleNexBase;
import app.rallenex.RalleNexCallback;
import app.rallenex.RalleNexOwnerCallback;
import app.ui.controller.ViewController;
import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;
import org.pelrirel.android.v6.mvc.service.politics.battlesoftheday.PoliticsBattlesOfTheDayAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class BattlesOfTheDayFragment extends BaseListFragment implements AbsListView.OnScrollListener, HoldingsController.HoldingListener {

    /**
     * Offset of the last page requested; it grows by 25 per request and is reset to 0 in
     * refreshContent.
     */
    public int pageOffset = 0;
    /**
     * Number of battles held in the list, set to battles.size() after every change and used to
     * find the last row.
     */
    public int battleCount;
    public LinkedList<PoliticsBattlesOfTheDayEntity.BattlesItem> battles = new LinkedList<>();
    /**
     * True while a next-page request is pending; cleared when its result arrives and in
     * refreshContent.
     */
    private boolean loadingNextPage;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle savedState) {
        detachLoader();
        // Cleared before the message checks, so a page that failed or was blocked can be requested
        // again by scrolling.
        loadingNextPage = false;
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessage(entity);
        // A blocking message stops here and leaves both the list and the model's last-page flag
        // unchanged.
        if (hasBlockingMessage(entity)) {
            return;
        }
        if (result instanceof PoliticsBattlesOfTheDayEntity) {
            PoliticsBattlesOfTheDayEntity resultModel = (PoliticsBattlesOfTheDayEntity) result;
            PoliticsBattlesOfTheDayEntity.BattlesItem[] battles = resultModel.getBattles();
            if (battles != null) {
                // Appended rather than replaced, so earlier pages stay in the list; a page with no
                // battles array adds nothing.
                this.battles.addAll(Arrays.asList(battles));
            }
            this.battleCount = this.battles.size();
            boolean isLastPage = resultModel.isLastPage();
            ((PoliticsBattlesOfTheDayEntity) model).setLastPage(isLastPage);
            reloadItems();
        }
    }

    @Override
    public void initUi(View fragmentView) {
        super.initUi(fragmentView);
        listView.setOnScrollListener(this);
        ((RalleNexBase) controller).updateListener = this;
    }

    @Override
    public void refreshContent() {
        // Cleared before reloading from the model, so items appended by paging do not survive a
        // refresh.
        battles.clear();
        PoliticsBattlesOfTheDayEntity.BattlesItem[] battles = ((PoliticsBattlesOfTheDayEntity) model).getBattles();
        if (battles != null) {
            this.battles.addAll(Arrays.asList(battles));
        }
        this.battleCount = this.battles.size();
        // Resetting the offset and the pending flag means the next scroll to the end asks for
        // offset 25 again.
        pageOffset = 0;
        loadingNextPage = false;
        super.refreshContent();
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.battles_item;
    }

    @Override
    public void bindItemView(View itemView, int itemType, Object itemData) {
        PoliticsBattlesOfTheDayEntity.BattlesItem model = (PoliticsBattlesOfTheDayEntity.BattlesItem) itemData;
        TextView attackText = (TextView) itemView.findViewById(R.id.attack_text);
        attackText.setTypeface(null, Typeface.BOLD);
        attackText.setText(model.getWinnerName());
        TextView netWorth = (TextView) itemView.findViewById(R.id.net_worth);
        netWorth.setVisibility(View.VISIBLE);
        netWorth.setText(String.format("%s: %s", getStringRes(R.string.politics_battles_net), NumberUtils.formatObject(model.getNetWorth())));
        ((TextView) itemView.findViewById(R.id.date)).setText(model.getDate());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Without a model nothing is loaded; otherwise the model's last-page flag, updated in
        // onResult, decides.
        boolean shouldLoadNextPage = model == null ? false : !((PoliticsBattlesOfTheDayEntity) model).isLastPage();
        // Example: with 25 battles loaded, battleCount is 25, so stopping with row 24 as the last
        // visible row sends offset 25. With no battles the target row is 0. The pending flag
        // blocks a second request while the first is still out.
        if (!loadingNextPage && scrollState == SCROLL_STATE_IDLE && shouldLoadNextPage && view.getLastVisiblePosition() == (battleCount > 0 ? battleCount - 1 : 0)) {
            loadingNextPage = true;
            pageOffset += 25;
            RalleNexBase reportController = (RalleNexBase) controller;
            AsyncServiceFactory.createAsyncService(PoliticsBattlesOfTheDayAsyncService.class, new RalleNexOwnerCallback(reportController, reportController.callback)).showBattlesOfTheDay(pageOffset);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemSelected(View view, int position, Object model) {
        PoliticsBattlesOfTheDayEntity.BattlesItem battle = (PoliticsBattlesOfTheDayEntity.BattlesItem) model;
        RalleNexBase mapController = (RalleNexBase) controller;
        int reportId = battle.getReportId();
        Bundle args = new Bundle();
        args.putInt("military_report_id", reportId);
        // Both the report id and this flag go into the Bundle given to RalleNexCallback, together
        // with the request for that same report.
        args.putBoolean("battle_of_the_day", true);
        AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class, new RalleNexCallback(mapController, mapController.callback, args)).loadBattleOfTheDayReport(reportId, 1);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.politics_battles_of_the_day);
    }

    @Override
    public Object[] loadItems() {
        // Returns a new array copied from the list, so later appends show only after reloadItems
        // is called.
        return battles.toArray(new PoliticsBattlesOfTheDayEntity.BattlesItem[battles.size()]);
    }
}
