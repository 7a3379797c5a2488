/*
 * Adds paging to the list in one of two modes. With scrollLoadEnabled, onScroll loads the next
 * page while the list moves and the last visible row reaches the end of the current page. Without
 * it, touches pass through a gesture detector, and a downward drag with the first row visible
 * loads the next page. In both modes isLoading holds whether a scroll is in progress, as set by
 * onScrollStateChanged. refreshContent resets currentPage.
 */
package app.ui.list;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.GestureDetectorCompat;

import java.io.Serializable;

import app.ui.controller.ViewController;

public abstract class BaseScrollListFragment<E extends Serializable, C extends ViewController, F extends Serializable>
        extends
        BaseListFragment<E, C, F>
        implements AbsListView.OnScrollListener, View.OnTouchListener {

    public boolean isLoading;
    public boolean hasHeaderOffset;
    public int pageSize;
    public int currentPage;
    public boolean scrollLoadEnabled;
    public GestureDetectorCompat gestureDetector;

    @Override
    public void initUi(View parent) {
        super.initUi(parent);

        // scrollLoadEnabled must be set before initUi; the touch listener and detector are
        // installed only here.
        if (!scrollLoadEnabled) {
            listView.setOnTouchListener(this);
            gestureDetector = new GestureDetectorCompat(getActivity(), gestureListener);
        }
        listView.setOnScrollListener(this);
        pageSize = getPageSize();
        // With pages counted from 0, page n ends at row (n + 1) times pageSize.
        if (getCurrentPage() == 0) {
            hasHeaderOffset = true;
        }
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        currentPage = getCurrentPage();
    }

    public abstract int getCurrentPage();

    public abstract int getPageSize();

    public abstract boolean isAllLoaded();

    public abstract void loadPage(int pageNumber);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (!scrollLoadEnabled) {
            return;
        }
        // load the next page once the last item of the current page becomes visible
        if (!isAllLoaded() && isLoading) {
            // Example with pageSize 20 and currentPage 0 with header offset: the target is 19, so
            // first visible 12 with 8 visible rows gives 7 + 12 = 19 and loads page 1.
            if ((visibleItemCount - 1) + firstVisibleItem == (hasHeaderOffset ? currentPage + 1 : currentPage) * pageSize - 1) {
                loadPage(++currentPage);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector only observes; passing the event on keeps normal list scrolling.
        gestureDetector.onTouchEvent(event);
        return listView.onTouchEvent(event);
    }

    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent startEvent, MotionEvent currentEvent,
                                float distanceX, float distanceY) {
            if (startEvent != null && currentEvent != null) {
                float startY = startEvent.getY();
                float currentY = currentEvent.getY();
                // currentEvent below startEvent means a downward drag. That loads the next page only while the first
                // row is visible and no scroll is in progress.
                if (!isLoading && startY < currentY && !isAllLoaded() && listView.getFirstVisiblePosition() == 0) {
                    loadPage(++currentPage);
                }
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    /**
     * Every non-idle state counts as scrolling.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                isLoading = false;
                break;
            default:
                isLoading = true;
        }
    }
}
