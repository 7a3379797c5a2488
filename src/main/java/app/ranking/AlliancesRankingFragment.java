/*
 * Shows the alliance ranking as one list page with two switchable column sets: members and net
 * points, or military points and value. Server results come back through onResult, are appended by
 * the base page class, and rebuildAdapters wraps the shared entry list in one adapter per column
 * set, picked by pageIndex. refreshHeader labels the columns for the same pageIndex, so the two
 * must stay in step. The footer buttons reuse the base paging hooks: the first hook reloads the
 * top, the previous hook reloads the list, and the next hook opens alliance search.
 */
package app.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.util.BundleFactory;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.list.AbstractView;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.helpers.ViewUtils;
import l.a.a.a.r.a.callbacks.AllianceRankingHost;
import l.a.a.a.r.a.callbacks.AllianceCallback;
import l.a.a.a.r.a.callbacks.RankingAlliancesCallback;
import l.a.a.a.r.a.callbacks.RankingCallback;
import l.a.a.a.r.c.search.AllianceSearchFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingModel;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class AlliancesRankingFragment extends RankingPageFragment<RankingAlliancesEntity, AllianceRankingHost> {

    /**
     * Created once in the constructor and reused each time rebuildAdapters wraps new data.
     */
    public AlliancesAdapter primaryAdapter;
    public AlliancesSecondaryAdapter secondaryAdapter;
    public static final int DEFAULT_INDEX = 0;

    public AlliancesRankingFragment() {
        primaryAdapter = new AlliancesAdapter();
        secondaryAdapter = new AlliancesSecondaryAdapter();
    }

    /**
     * The loader is detached before anything else, so it goes away even when a blocking message
     * ends handling early. A list entity is appended to the page, a dialog entity opens the player
     * dialog, and any other type is ignored.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle headerResult) {
        detachLoader();
        BaseEntity entity = (BaseEntity) result;
        if (AbstractView.hasBlockingMessage(entity)) {
            handleEntityMessage(entity);
            return;
        }
        if (result instanceof RankingAlliancesEntity) {
            appendPageData((RankingAlliancesEntity) result);
        } else if (result instanceof RankingAlliancesDialogEntity) {
            showPlayerDialog((RankingAlliancesDialogEntity) result, headerResult);
        }
    }

    @Override
    public void initUi(View v) {
        super.initUi(v);
        secondColumnIcon.setImageResource(R.drawable.evolution_army);
    }

    @Override
    public void rebuildAdapters() {
        // Both adapters get the same array, so switching column sets never needs a reload.
        RankingAlliancesEntity.AlliancesItem[] data = entries.toArray(new RankingAlliancesEntity.AlliancesItem[entries.size()]);
        FragmentActivity activity = getActivity();
        // Slot 0 pairs with the members and net points header in refreshHeader, and slot 1 pairs
        // with military points and value.
        pageAdapters[0] = new FactoryListAdapter<RankingAlliancesEntity.AlliancesItem>(activity, primaryAdapter, data, false);
        pageAdapters[1] = new FactoryListAdapter<RankingAlliancesEntity.AlliancesItem>(activity, secondaryAdapter, data, false);
    }

    @Override
    public List<Button> createFooterButtons() {
        // Each button gets a distinct id (0 top, 1 my rank, 2 search) because all of them share
        // buttonListener. The my-rank button is left out when the model has no rank for the
        // player's alliance, so the list then holds two buttons.
        List<Button> result = new ArrayList<Button>();

        IOButton first = new IOButton(getActivity());
        first.setText(R.string.ranking_top);
        first.setId(0);
        first.setOnClickListener(buttonListener);
        result.add(first);

        if (model.isMyAllianceRankAvailable()) {
            IOButton showMy = new IOButton(getActivity());
            showMy.setText(R.string.ranking_my_rank);
            showMy.setId(1);
            showMy.setOnClickListener(buttonListener);
            result.add(showMy);
        }

        IOButton searchButton = new IOButton(getActivity());
        searchButton.setText(R.string.ranking_search);
        searchButton.setId(2);
        searchButton.setOnClickListener(buttonListener);
        result.add(searchButton);

        return result;
    }

    @Override
    public void onPreviousPageClicked() {
        // Reloads the whole alliance list through RankingAlliancesCallback rather than moving back
        // a page.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new RankingAlliancesCallback(controller, controller.callback)).loadAlliances();
    }

    @Override
    public void loadPage(int pageIndex) {
        // Uses RankingCallback, unlike the other loads here, which use RankingAlliancesCallback.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new RankingCallback(controller, controller.callback)).loadAlliancePage(pageIndex);
    }

    @Override
    public int getPageCount() {
        // Only one page is reported, so the next hook is used for search instead of paging.
        return 1;
    }

    @Override
    public void onNextPageClicked() {
        // The bundle flag tells the search screen it was opened from the alliance ranking, and the
        // request goes to the controller's callback as a screen change.
        Bundle bundle = new Bundle();
        bundle.putInt("search_alliances_from", 1);
        ScreenRequest request = new ScreenRequest<>(AllianceSearchFragment.class, null, bundle);
        controller.callback.onResult(request);
    }

    @Override
    public void onFirstPageClicked() {
        // Jumps to the first page of results with the alliance callback.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new RankingAlliancesCallback(controller, controller.callback)).loadAlliancePage(1);
    }

    @Override
    public String getTitle() {
        return getString(R.string.alliances);
    }

    /**
     * Runs only when alliance tracking is on, the player's alliance has a rank and
     * currentPageIndex is still 0. It then scans the model entries for the one whose rank equals
     * the player's alliance rank and stores that entry's id in currentPageIndex, stopping at the
     * first match. If nothing matches, the index stays 0.
     */
    @Override
    public void resetPaging() {
        if (PelriRelV6App.trackMyAlliance && model.isMyAllianceRankAvailable() && PelriRelV6App.currentPageIndex == 0) {
            boolean first = PelriRelV6App.currentPageIndex != 0;
            if ((!first && PelriRelV6App.currentPageIndex == 0)) {
                RankingModel.RankingItem2[] items = model.getEntries();
                int myRank = model.getMyAllianceRank();
                for (RankingModel.RankingItem2 member : items) {
                    if (myRank == member.getRank()) {
                        PelriRelV6App.currentPageIndex = member.getId();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void refreshHeader() {
        // Page 1 labels the military points and value columns that AlliancesSecondaryAdapter
        // fills. Page 0 and any other index fall back to the members and net points labels used by
        // AlliancesAdapter.
        switch (pageIndex) {
            case 1:
                setupFooterButtons(R.string.ranking_military_poits,
                        R.string.ranking_value, R.drawable.evolution_battles,
                        R.drawable.img_pictogram_honor);
                break;
            case 0:
            default:
                setupFooterButtons(R.string.ranking_members,
                        R.string.ranking_net_poits, R.drawable.img_pictogram_housing_capasity,
                        R.drawable.img_pictogram_points);
        }
    }

    /**
     * Builds one ranking row from an AlliancesItem, and its subclass only changes the third and
     * fourth columns.
     */
    public class AlliancesAdapter implements ViewCreator {

        public ViewClickListener openAllianceListener = new ViewClickListener() {
            @Override
            public void handleClick(View v) {
                // The tag is the alliance id set in createView. Ids of 0 or less open nothing.
                int id = (Integer) v.getTag();
                if (id > 0) {
                    AllianceRankingHost controller = AlliancesRankingFragment.this.controller;
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new AllianceCallback(controller, controller.callback, id)).openAlliance(id);
                }
            }
        };

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, int position, Object item, View convertView, ViewGroup parent) {
            RankingAlliancesEntity.AlliancesItem alliance = (RankingAlliancesEntity.AlliancesItem) item;
            RowHolder holder;

            // View holder reuse: a new row inflates its layout and caches the four text views in
            // its tag, and a recycled row only reads that tag back.
            if (convertView == null) {
                convertView = inflater.inflate(getLayoutId(), parent, false);
                holder = new RowHolder();
                holder.positionView = (TextView) convertView.findViewById(R.id.ranking_possition);
                holder.nameView = (TextView) convertView.findViewById(R.id.player_name);
                holder.thirdColumnView = (TextView) convertView.findViewById(R.id.ranking_third_column);
                holder.fourthColumnView = (TextView) convertView.findViewById(R.id.ranking_fourth_column);
                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }

            convertView.setClickable(false);

            // Rows alternate shades by position, for example 0 dark, 1 light, 2 dark. The player's
            // own alliance row then overrides the shade, and its position is kept in
            // highlightPosition.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(getColor(R.color.RankingDarkBackground));
            } else {
                convertView.setBackgroundColor(getColor(R.color.RankingLigthBackground));
            }

            if (alliance.getRank() == model.getMyAllianceRank()) {
                convertView.setBackgroundColor(getColor(R.color.RankingCurrentUserBackground));
                highlightPosition = position;
            }

            TextView positionView = holder.positionView;
            int rank = alliance.getRank();
            BundleFactory.setNumberText(rank, positionView);
            colorRankText(positionView, rank);

            TextView nameView = holder.nameView;
            int allianceId = alliance.getId();
            String allianceName = alliance.getName();
            nameView.setText(allianceName);
            // The id tag is what openAllianceListener reads when the name is clicked.
            nameView.setTag(allianceId);
            ViewUtils.makeClickableLink(getActivity(), nameView, openAllianceListener, false);

            bindThirdColumn(holder.thirdColumnView, alliance);
            bindFourthColumn(holder.fourthColumnView, alliance);

            return convertView;
        }

        /**
         * Resources.getColor without a theme is deprecated, which is why createView suppresses
         * deprecation warnings.
         */
        public final int getColor(int res) {
            return getActivity().getResources().getColor(res);
        }

        /**
         * Points are a long and are shown in compact form, colored by rank like the position
         * column.
         */
        public void bindFourthColumn(View convertView, RankingAlliancesEntity.AlliancesItem alliance) {
            TextView view = (TextView) convertView;
            long value = alliance.getPoints();
            view.setText(NumberUtils.formatCompact(value));
            colorRankText(view, alliance.getRank());
        }

        /**
         * Member count is formatted with formatObject, unlike the compact format used for the
         * other number columns.
         */
        public void bindThirdColumn(View convertView, RankingAlliancesEntity.AlliancesItem alliance) {
            TextView view = (TextView) convertView;
            int value = alliance.getMemberCount();
            view.setText(NumberUtils.formatObject(value));
            colorRankText(view, alliance.getRank());
        }

        public int getLayoutId() {
            return R.layout.ranking_item_two;
        }

        public class RowHolder {
            public TextView positionView;
            public TextView nameView;
            public TextView thirdColumnView;
            public TextView fourthColumnView;
        }
    }

    /**
     * Same layout and row handling as its parent, but the third column shows military points and
     * the fourth shows value.
     */
    public class AlliancesSecondaryAdapter extends AlliancesAdapter {
        @Override
        public int getLayoutId() {
            return R.layout.ranking_item_two;
        }

        @Override
        public void bindFourthColumn(View convertView, RankingAlliancesEntity.AlliancesItem alliance) {
            TextView view = (TextView) convertView;
            int value = alliance.getValue();
            view.setText(NumberUtils.formatCompact(value));
            colorRankText(view, alliance.getRank());
        }

        @Override
        public void bindThirdColumn(View convertView, RankingAlliancesEntity.AlliancesItem alliance) {
            TextView view = (TextView) convertView;
            int value = alliance.getMilitaryPoints();
            view.setText(NumberUtils.formatCompact(value));
            colorRankText(view, alliance.getRank());
        }
    }
}
