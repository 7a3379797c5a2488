/*
 * Rearranges views into horizontal rows stacked vertically, with numberOfColumns per row. After
 * inflation, onFinishInflate moves the children into childViews and hands them to layoutViews,
 * which callers can also invoke with any list. Each view gets fresh params chosen by the width
 * flags, and a row holding a view tagged "inventory_view" gets a shelf background. Setter changes
 * apply at the next layoutViews call.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.helpers.ScreenUtils;

import net.drasato.pocketkingdom.R;

public class ThreeColumnLayout extends LinearLayout {

    public List<View> childViews = new ArrayList<>();
    public int numberOfColumns = 3;
    public boolean columnWidthFixed = true;
    public boolean viewsSameWidth = false;
    public LinearLayout currentRow;

    public ThreeColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
    }

    private LayoutParams getViewParams() {
        LayoutParams viewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A fixed width is 120 dp converted and rounded to pixels. Otherwise, equal widths use
        // zero width with weight 1 against the row's weight sum of numberOfColumns, so a short row
        // leaves gaps: two views in a three-column row each take a third.
        if (columnWidthFixed == true) {
            viewParams.width = (int) (ScreenUtils.dpToPx(120f, getContext()) + 0.5f);
        } else if (viewsSameWidth) {
            viewParams.width = 0;
            viewParams.weight = 1;
        }
        return viewParams;
    }

    public final void applyInventoryBackground(List<? extends View> views, View currentView) {
        if ((currentView.getTag() instanceof String)
                && (((String) currentView.getTag()).equals("inventory_view"))) {
            if (views.size() == 0) {
                return;
            }
            // The background goes on the row holding the tagged view, so one tagged view marks its
            // whole row.
            currentRow.setBackgroundResource(R.drawable.img_inventory_shelf);
        }

    }

    public void layoutViews(List<? extends View> views) {
        this.removeAllViews();
        if (views == null || views.isEmpty()) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            View currentView = views.get(i);
            currentView.setLayoutParams(getViewParams());
            // A new row starts at each multiple of numberOfColumns; with 3 columns and 7 views,
            // the rows hold 3, 3 and 1.
            if (i % numberOfColumns == 0 || currentRow == null) {
                currentRow = new LinearLayout(getContext());
                currentRow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                currentRow.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                currentRow.setWeightSum(numberOfColumns);
                currentRow.setLayoutParams(rowParams);
                this.addView(currentRow);
            }
            currentRow.addView(currentView);
            applyInventoryBackground(views, currentView);

        }
    }

    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    @Override
    public void onFinishInflate() {
        synchronized (this) {
            childViews.clear();
            for (int i = 0; i < this.getChildCount(); i++) {
                View child = this.getChildAt(i);
                childViews.add(child);
            }

            // The children are detached before layoutViews adds them to rows, because a view can
            // have only one parent.
            this.removeAllViews();
            layoutViews(childViews);
        }

        super.onFinishInflate();
    }

    public void setColumnWidith(boolean isFixed) {
        this.columnWidthFixed = isFixed;
    }

    public void setNumberOfColumns(int numberOfColumns) {
        this.numberOfColumns = numberOfColumns;
    }

    public void setViewsSameWidth(boolean fillRow) {
        this.viewsSameWidth = fillRow;
    }
}
