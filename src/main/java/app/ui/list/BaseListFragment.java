/*
 * Base for list screens: inflates a ListView with an optional header, an empty view and a divider,
 * and feeds it from items. onCreate builds viewFactory, which inflates each row from the layout
 * for its view type and delegates binding to bindItemView. initUi wraps viewFactory and items in a
 * ViewTypeAdapter, so onCreate must run first. refreshContent clears selections and calls
 * reloadItems, which pushes a fresh loadItems array into the adapter. Clicks go through
 * ItemClickListener, which maps list positions to items, skips rows already in selectedPositions
 * and calls onItemSelected.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.Set;

import net.drasato.pocketkingdom.R;

import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.PelriRelV6App;

@SuppressLint("NewApi")
public abstract class BaseListFragment<E extends Serializable, C extends ViewController, F> extends AbstractView<E, C> {
    /**
     * Built in onCreate; createAdapter in initUi passes it to the adapter.
     */
    public ViewCreator<F> viewFactory;
    public ListView listView;
    public FactoryListAdapter<F> adapter;
    /**
     * Latest array from loadItems. ItemClickListener indexes it with header-free positions.
     */
    public F[] items;
    public FrameLayout headerLayout;
    public boolean dividerHidden = false;
    /**
     * List positions, header rows included, whose clicks are ignored. Null means no filtering.
     * refreshContent empties the set.
     */
    public Set<Integer> selectedPositions;
    /**
     * Returned by the adapter's isEnabled for every row. showReconnectDialog sets it back to true.
     */
    public boolean itemsEnabled = true;
    public TextView emptyView;
    /**
     * When true, createView inflates a fresh row even when a recycled view is offered.
     */
    public boolean forceRefresh;

    /**
     * Override together with getListViewTypeCount. Every returned type must lie in 0 to count-1, or
     * ListView recycling fails.
     */
    public int getListItemViewType(int position) {
        return 0;
    }

    public int getListViewTypeCount() {
        return 1;
    }

    public BaseListFragment() {
        // Runs during construction, so an override of getLayoutHeaderCount executes before the
        // subclass's field initializers.
        baseFooterLayout = getLayoutHeaderCount();
    }

    public int getLayoutHeaderCount() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_base_listview;
    }

    @Override
    public void initUi(View parent) {
        listView = (ListView) parent.findViewById(R.id.listView);
        listView.setFocusable(false);
        listView.setOnItemClickListener(new ItemClickListener());
        int headerLayoutId = getHeaderLayoutId();
        // The header is inflated only while headerLayout is null; pauseView clears it, so the next
        // initUi inflates it again. inflate with a parent attaches the layout and returns that
        // parent, so headerLayout is the listview_header container and that container must be a
        // FrameLayout.
        if (headerLayoutId != 0 && headerLayout == null) {
            ViewGroup parentLayout = (ViewGroup) parent.findViewById(R.id.listview_header);
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            headerLayout = (FrameLayout) inflater.inflate(headerLayoutId, parentLayout);
            onHeaderReady(parent);
        }
        onListViewReady(parent);
        // The adapter is created after onHeaderReady and onListViewReady, so items set in those
        // hooks are what it starts with.
        adapter = createAdapter();
        setupEmptyView(parent);
        listView.setAdapter(adapter);
        if (!canGoBack()) {
            setupTouchHandling(R.id.listView);
        }
        // Hidden dividers get no drawable and height 0; otherwise a 1dp line in the default text
        // color.
        if (dividerHidden) {
            setDividerDrawable(null, 0);
        } else {
            setDividerDrawable(new ColorDrawable(ContextCompat.getColor(PelriRelV6App.instance, R.color.TextColorInDefaultBackground)), getResources().getDimensionPixelSize(R.dimen.dp1));
        }
    }

    public FactoryListAdapter<F> createAdapter() {
        return new ViewTypeAdapter<F>(getActivity(), viewFactory, items);
    }

    @Override
    public void pauseView() {
        super.pauseView();
        headerLayout = null;
    }

    public void onHeaderReady(View parent) {
    }

    public boolean isItemsEnabled() {
        return itemsEnabled;
    }

    public void onListViewReady(View parent) {
    }

    public int getHeaderLayoutId() {
        return 0;
    }

    /**
     * A footer layout other than 0 is set as baseFooterLayout in onCreate.
     */
    public int getFooterLayoutId() {
        return 0;
    }

    /**
     * Converts an item position into a child index. With 1 header and first visible position 3,
     * item 5 maps to 5 + 1 - 3 = 3. An off-screen item gives an out-of-range index, for which
     * getChildAt returns null.
     */
    public View getVisibleChildView(int itemPosition) {
        itemPosition = itemPosition + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
        return listView.getChildAt(itemPosition);
    }

    /**
     * Routes view type, type count and enabled state to the fragment's methods, so subclasses
     * change them without subclassing the adapter.
     */
    public class ViewTypeAdapter<FF extends  F> extends FactoryListAdapter<F> {

        public ViewTypeAdapter(Context context, ViewCreator<F> viewFactory, F[] itemArray) {
            super(context, viewFactory, itemArray);
        }

        @Override
        public int getItemViewType(int position) {
            return getListItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return getListViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return itemsEnabled;
        }
    }

    public void hideHeader() {
        if (headerLayout != null) {
            headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The layout must contain a TextView with android.R.id.empty. Its text starts blank until
     * updateEmptyText fills it.
     */
    public void setupEmptyView(View parent) {
        emptyView = (TextView) parent.findViewById(android.R.id.empty);
        emptyView.setText("");
        listView.setEmptyView(emptyView);
    }

    public void showEmptyDivider() {
        try {
            clearFooterPadding();
            // getResources throws IllegalStateException when the fragment is not attached; the
            // divider is then left as it was.
            setDividerDrawable(new ColorDrawable(Color.TRANSPARENT), getResources().getDimensionPixelSize(R.dimen.dp5));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public void refreshContent() {
        if (selectedPositions != null) {
            selectedPositions.clear();
        }
        reloadItems();
    }

    /**
     * After 200 ms, scrolls only if pos is out of view. With rows 4 to 9 visible, pos 2 and pos 9
     * scroll because the last check is inclusive, while pos 6 does not.
     */
    public void scrollToPositionDelayed(final int pos) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView.getFirstVisiblePosition() > pos || listView.getLastVisiblePosition() <= pos) {
                    listView.smoothScrollToPosition(pos);
                }
            }
        }, 200);
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract F[] loadItems();

    public abstract void bindItemView(View view, int position, F item);

    /**
     * Height is set after the drawable because setDivider also resets the height. A null height
     * keeps the height that setDivider chose.
     */
    public void setDividerDrawable(Drawable drawable, Integer dividerHeight) {
        listView.setDivider(drawable);
        if (dividerHeight != null) {
            listView.setDividerHeight(dividerHeight);
        }
    }

    public void hideDividerForRefresh() {
        if (listView != null) {
            setDividerDrawable(null, 0);
        }
        // The flag is kept so a later initUi also hides the divider, even if listView did not
        // exist yet.
        dividerHidden = true;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        int footerLayoutId = getFooterLayoutId();
        if (footerLayoutId != 0) {
            baseFooterLayout = footerLayoutId;
        }
        viewFactory = new ViewCreator<F>() {

            @Override
            public View createView(LayoutInflater inflater, int position, F item, View view, ViewGroup viewPort) {
                // The layout is chosen from the adapter's view type for this position. Null is
                // returned once onDestroyView has dropped the adapter.
                if (view == null || forceRefresh) {
                    if (adapter == null) {
                        return null;
                    }
                    view = inflater.inflate(getItemLayoutId(adapter.getItemViewType(position)), viewPort, false);
                }
                bindItemView(view, position, item);
                return view;
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Cleared so later reloadItems calls only store items and do not touch a detached list.
        adapter = null;
        super.onDestroyView();
    }

    public String getEmptyText() {
        return null;
    }

    public int getEmptyTextColor() {
        // -1 means keep the current color; any other value is used as a color resource id.
        return -1;
    }

    public void updateEmptyText() {
        if (emptyView != null) {
            if (getEmptyTextColor() != -1) {
                emptyView.setTextColor(getResources().getColor(getEmptyTextColor()));
            }
            // A null text leaves the current empty text as it is.
            String emptyViewTextValue = getEmptyText();
            if (emptyViewTextValue != null) {
                emptyView.setText(emptyViewTextValue);
            }
        }
    }

    public void reloadItems() {
        // Items are stored even without an adapter, so the next createAdapter starts with them.
        items = loadItems();
        if (adapter != null) {
            if (items == null || items.length == 0) {
                updateEmptyText();
            }
            adapter.items = items;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReconnectDialog() {
        super.showReconnectDialog();
        if (!isItemsEnabled()) {
            itemsEnabled = true;
        }
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Runs for every click, header rows included. Positions drop the header count: with 1
            // header, tapping list row 3 selects items[2] but passes 3 to onItemSelected. A header
            // tap gives -1 and selects nothing.
            disableRootView();
            position = position - listView.getHeaderViewsCount();
            if (position > -1) {
                if (selectedPositions != null) {
                    if (!selectedPositions.contains(position + listView.getHeaderViewsCount())) {
                        onItemSelected(view, position + listView.getHeaderViewsCount(), items[position]);
                    }
                } else {
                    onItemSelected(view, position + listView.getHeaderViewsCount(), items[position]);
                }
            }
        }
    }

    public void onItemSelected(View view, int position, F item) {
    }
}
