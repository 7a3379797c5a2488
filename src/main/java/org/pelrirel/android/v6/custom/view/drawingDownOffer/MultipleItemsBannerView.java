/*
 * Inflates a banner layout and exposes its items container, to which callers add item views. Each
 * constructor calls initViews, so the container reference is set on every creation path.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.drasato.pocketkingdom.R;

public final class MultipleItemsBannerView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;

    public LinearLayout itemsContainer;

    public MultipleItemsBannerView(Context context) {
        super(context);
        initViews(context);
    }

    public MultipleItemsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MultipleItemsBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * itemsContainer is null until this has run, and it stays null if the layout lacks that id.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.drawing_down_multimple_items_view, this);
        itemsContainer = findViewById(R.id.items_container_line);
    }

}
