/*
 * Shared base for paged ranking screens. initUi builds the list, fling detection, column icons,
 * page indicators and footer. refreshContent resets the paging state and passes the model to
 * appendPageData, which merges its entries sorted by rank, records the page number, has the
 * subclass rebuild pageAdapters and shows the adapter for pageIndex. Scrolling near either end of
 * the list asks the subclass to loadPage the neighbouring page. Flings move pageIndex through
 * onNext and onPrevious, and footer buttons with ids 0, 1 and 2 reach the abstract first, previous
 * and next handlers.
 */
package app.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingModel;

import app.animation.flash.AppUtils;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.adapter.FactoryListAdapter;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.AbstractRankingHost;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;

public abstract class RankingPageFragment<E extends RankingModel, C extends AbstractRankingHost> extends AbstractView<E, C> implements PageChangeListener, AbsListView.OnScrollListener, HoldingsController.HoldingListener {

    /**
     * The list position to restore. onScroll overwrites it with the first visible row, and paging
     * moves it up or down.
     */
    public int selectedPosition = 0;
    public int pageIndex = 0;
    /**
     * When true, scrolling to the bottom stops requesting further pages.
     */
    public boolean endReached = false;
    /**
     * Set just before a next-page load so that showCurrentPage moves one row further down, and
     * cleared again there.
     */
    public boolean scrollToNext;
    /**
     * Holds the total item count that onScroll reports, not the number of visible rows.
     */
    public int visibleCount = 0;
    public ListView rankingList;
    public ImageView[] pageIndicators;
    /**
     * Integer.MIN_VALUE never equals a real page, so the first request always goes out. Afterwards
     * the same page is not requested twice in a row.
     */
    public int lastRequestedPage = Integer.MIN_VALUE;
    public GestureHandler gestureHandler;
    public GestureDetectorCompat gestureDetector;
    /**
     * -1 means no row is centred after layout. ScrollToSelectedListener reads this value.
     */
    public int highlightPosition = -1;
    public List<RankingModel.RankingItem2> entries = new ArrayList<>();
    public TwoColumnsLayout footerButtons;
    public View.OnTouchListener touchListener;
    public ViewClickListener buttonListener = new ButtonListener(this);
    public ImageView firstColumnIcon;
    public ImageView secondColumnIcon;
    public ImageView thirdColumnIcon;
    public ImageView fourthColumnIcon;
    public ViewGroup footerView;
    /**
     * Page numbers already merged. A page lower than the first entry goes to the front, so index 0
     * holds the lowest page and the last index the highest when pages arrive next to each other.
     */
    public List<Integer> pageStarts;
    /**
     * One adapter per page index, from 0 to getPageCount(). The array is sized to match
     * pageIndicators.
     */
    public FactoryListAdapter<?>[] pageAdapters;

    public abstract List<Button> createFooterButtons();

    /**
     * Called when the footer button with id 1 is clicked.
     */
    public abstract void onPreviousPageClicked();

    /**
     * Called when the footer button with id 2 is clicked.
     */
    public abstract void onNextPageClicked();

    /**
     * Called when the footer button with id 0 is clicked.
     */
    public abstract void onFirstPageClicked();

    /**
     * Called when the list is scrolled near its beginning or end,
     * so that the adjacent page gets loaded.
     *
     * @param nextPage The page to load.
     */
    public abstract void loadPage(int nextPage);

    /**
     * Returns the highest page index; one indicator is shown for each index up to it.
     *
     * @return The highest page index.
     */
    public abstract int getPageCount();

    /**
     * Called after page data is appended, before the adapter of the current page is shown.
     */
    public abstract void rebuildAdapters();

    public abstract void refreshHeader();

    /**
     * Called at the start of a refresh, before the footer buttons are rebuilt.
     */
    public abstract void resetPaging();

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ranking_main_view;
    }

    @Override
    public void initUi(View view) {
        // The controller reports holding updates to this fragment through the HoldingListener
        // interface it implements.
        controller.updateListener = this;
        viewContainer.setOnTouchListener(null);
        // getPageCount returns the highest index, so one slot is added. For example, 4 gives five
        // indicators, indexes 0 to 4.
        pageIndicators = new ImageView[getPageCount() + 1];
        gestureHandler = new GestureHandler(getActivity());
        gestureHandler.listener = this;
        gestureDetector = new GestureDetectorCompat(getActivity(), gestureHandler);
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The parent is asked not to take over the touch stream, so horizontal swipes
                // reach the detector instead of a surrounding scroller.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // When the detector returns true, for a down event or a page fling, the event
                // counts as consumed and the list's own touch handling is skipped for it.
                return gestureDetector.onTouchEvent(event);
            }

        };
        rankingList = (ListView) view.findViewById(R.id.rankings_list);
        rankingList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        setupTouchHandling(R.id.rankings_list);
        rankingList.setOnTouchListener(touchListener);
        rankingList.setOnScrollListener(this);
        rankingList.setClickable(false);
        firstColumnIcon = (ImageView) view.findViewById(R.id.ranking_first_column);
        firstColumnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(getString(R.string.profile_military_rank), v);
            }
        });
        secondColumnIcon = (ImageView) view.findViewById(R.id.ranking_second_column);
        secondColumnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(getString(R.string.ui_label_name), v);
            }
        });
        thirdColumnIcon = (ImageView) view.findViewById(R.id.ranking_third_column);
        fourthColumnIcon = (ImageView) view.findViewById(R.id.ranking_fourth_column);
        // pageStarts and pageAdapters are created only when missing, so running initUi again keeps
        // the existing ones.
        if (pageStarts == null) {
            pageStarts = new ArrayList<>();
        }
        if (pageAdapters == null) {
            pageAdapters = new FactoryListAdapter[getPageCount() + 1];
        }
        // The footer is inflated without a parent. It is attached to baseViewFooter only after the
        // indicators are added.
        footerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.rankings_footer, null);
        footerButtons = (TwoColumnsLayout) footerView.findViewById(R.id.ranking_footer_buttons);
        LinearLayout pagesLayout = (LinearLayout) footerView.findViewById(R.id.ranking_pages);
        for (int i = 0; i < pageIndicators.length; i++) {
            pageIndicators[i] = new ImageView(getActivity());
            pageIndicators[i].setImageResource(R.drawable.selector_ranking);
            pageIndicators[i].setClickable(false);
            pageIndicators[i].setFocusable(false);
            pageIndicators[i].setSelected(false);
            pageIndicators[i].setPadding(5, 0, 0, 0);
            pagesLayout.addView(pageIndicators[i]);
        }
        // Page 0 is marked until updatePageIndicators runs in refreshContent.
        pageIndicators[0].setSelected(true);
        baseViewFooter.addView(footerView);
    }

    @Override
    public void refreshContent() {
        showFooter();
        // resetPaging runs before the footer buttons are built, so createFooterButtons sees the
        // reset state.
        resetPaging();
        footerButtons.setViews(createFooterButtons());
        updatePageIndicators();
        // Clearing pageStarts makes appendPageData treat this model as the only page, so
        // endReached is taken from it.
        if (pageStarts != null) {
            pageStarts.clear();
        }
        selectedPosition = 0;
        entries.clear();
        // This also rebuilds the adapters and shows the current page, so the header is refreshed
        // only after the entries are in place.
        appendPageData((RankingModel) model);
        refreshHeader();
        if (((RankingModel) model).isMyAllianceRankAvailable()) {
            int mapRank = ((RankingModel) model).getMyAllianceRank();
            // The first row whose rank equals the alliance's own rank is selected. With no match
            // selectedPosition stays 0, but setSelection still runs.
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getRank() == mapRank) {
                    selectedPosition = i;
                    break;
                }
            }
            rankingList.setSelection(selectedPosition);
        }

        // A one-shot listener: after the next layout it centres highlightPosition and then
        // unregisters itself.
        rankingList.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToSelectedListener(this));
    }

    public void showCurrentPage() {
        rankingList.setAdapter(pageAdapters[pageIndex]);
        // After a next-page load the list lands one row further. For example, selectedPosition 17
        // becomes 18.
        int offset = scrollToNext ? selectedPosition + 1 : selectedPosition;
        // The flag is cleared here so that the offset applies to only one display.
        scrollToNext = false;
        rankingList.setSelection(offset);
    }

    public void showPlayerDialog(RankingAlliancesDialogEntity model, Bundle args) {
        BaseController controller = AppUtils.createDialogController(AllianceRankingDialog.class);
        // The hosting activity must implement ViewController.Callback; otherwise this cast throws.
        controller.callback = (ViewController.Callback) this.getActivity();
        // Held as a BaseLoadingDialog: in a new realm the fork (RankingAllianceDialog) comes back.
        BaseLoadingDialog dialog = AppUtils.createModelFragment(AllianceRankingDialog.class, model, (RankingHostView) controller, args, null);
        dialog.show(getCallbackFragmentManager(), "playerDialog");
    }

    public void colorRankText(TextView rank, int position) {
        // The list position passed in, not the row's rank value, is compared with the alliance's
        // own rank to pick the highlight colour.
        if (position == ((RankingModel) model).getMyAllianceRank()) {
            rank.setTextColor(getResources().getColor(R.color.TextColorLightTheme));
        } else {
            rank.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        }
    }

    /**
     * Sets up the icons of the third and fourth columns and their tooltips.
     *
     * @param thirdColumn Tooltip text for the third column.
     * @param fourthColum Tooltip text for the fourth column.
     * @param thirdColumnIconRes Icon for the third column.
     * @param fourthColumnIconRes Icon for the fourth column.
     */
    public void setupFooterButtons(@StringRes int thirdColumn,
                                   @StringRes int fourthColum,
                                   @DrawableRes int thirdColumnIconRes, @DrawableRes int fourthColumnIconRes) {
        thirdColumnIcon.setImageResource(thirdColumnIconRes);
        thirdColumnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(getString(thirdColumn), v);
            }
        });
        fourthColumnIcon.setImageResource(fourthColumnIconRes);
        fourthColumnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(getString(fourthColum), v);
            }
        });
    }

    public void appendPageData(RankingModel model) {
        // Taken from the model of the furthest page. Once true, no further pages are requested
        // while scrolling down.
        if (pageStarts.isEmpty() || model.getCurrentPage() > pageStarts.get(pageStarts.size() - 1)) {
            endReached = model.isLastPage();
        }
        RankingModel.RankingItem2[] info = model.getEntries();
        if (info != null) {
            // The new rows are merged and sorted by rank, so a page loaded earlier in the order
            // still ends up above the current rows. For example, rows ranked 21 to 40 plus a page
            // ranked 1 to 20 give 1 to 40.
            Collections.addAll(entries, info);
            Collections.sort(entries, new RankComparator());
        }

        int newPage = model.getCurrentPage();
        // The page number is placed at the front only when it is below the lowest stored page, and
        // appended otherwise.
        if (pageStarts.size() > 0 && newPage < pageStarts.get(0)) {
            pageStarts.add(0, newPage);
        } else {
            pageStarts.add(newPage);
        }

        // The subclass rebuilds its adapters from the merged entries before showCurrentPage reads
        // pageAdapters[pageIndex].
        rebuildAdapters();
        showCurrentPage();
    }

    public final void updatePageIndicators() {
        for (ImageView indicator : pageIndicators) {
            indicator.setSelected(false);
        }
        int indicatorIndex = pageIndex;
        if (LocaleHelper.isRtl) {
            // In RTL locales the indicators are mirrored. With five indicators, pageIndex 1 marks
            // index 3.
            indicatorIndex = pageIndicators.length - 1 - indicatorIndex;
        }
        pageIndicators[indicatorIndex].setSelected(true);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // These saved values feed onScrollStateChanged and the position that showCurrentPage
        // restores.
        this.selectedPosition = firstVisibleItem;
        this.visibleCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs on every scroll-state change, not only when scrolling stops.
        int topItem = rankingList.getFirstVisiblePosition();
        // If the top visible row is 1, 2 or 3, the page before the lowest loaded one is requested.
        // Row 0 is excluded.
        if (topItem != 0 && topItem <= 3) {
            int beginPage = pageStarts.get(0);
            int prevPage = beginPage - 1;

            // Only page numbers above 0 are requested, and never the same page twice in a row.
            if (prevPage > 0 && prevPage != lastRequestedPage) {

                scrollToNext = false;
                loadPage(prevPage);
                lastRequestedPage = prevPage;
                // The restore position moves 20 rows down, because the prepended rows sort ahead
                // of the current ones.
                selectedPosition += 20;
            }
        } else if (rankingList.getLastVisiblePosition() >= visibleCount - 3
                && !endReached) {
            int endPage = pageStarts.get(pageStarts.size() - 1);
            int nextPage = endPage + 1;
            if (nextPage != lastRequestedPage) {
                scrollToNext = true;
                loadPage(nextPage);
                lastRequestedPage = nextPage;
            }
        }
    }

    @Override
    public void onNext() {
        // pageIndex stays between 0 and getPageCount(), the same bounds as the indicator and
        // adapter arrays.
        if (pageIndex == getPageCount()) {
            return;
        }
        pageIndex++;
        // The restore position moves along with the page step before the new page's adapter is
        // shown.
        selectedPosition++;
        showCurrentPage();
        refreshHeader();
        updatePageIndicators();
    }

    @Override
    public void onPrevious() {
        if (pageIndex == 0) {
            return;
        }
        pageIndex--;
        selectedPosition--;
        showCurrentPage();
        refreshHeader();
        updatePageIndicators();
    }

    /**
     * Sends footer clicks to the owner by view id, so createFooterButtons must give its buttons
     * ids 0, 1 or 2. Any other id is ignored.
     */
    public class ButtonListener extends ViewClickListener {

        public final RankingPageFragment owner;

        public ButtonListener(RankingPageFragment owner) {
            super();
            this.owner = owner;
        }

        @Override
        public void handleClick(View view) {
            final int id = view.getId();
            switch (id) {
                case 0:
                    owner.onFirstPageClicked();
                    break;
                case 1:
                    owner.onPreviousPageClicked();
                    break;
                case 2:
                    owner.onNextPageClicked();
                    break;
                default:
                    break;
            }
        }

    }
}
