/*
 * Shows a single-item banner: an embedded item view plus a description text, both found by id in
 * the inflated layout. Each constructor calls initViews, so both fields are set on every creation
 * path.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.drasato.pocketkingdom.R;

public final class SingleItemBannerView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled through its own setItem method; this class never sets the item itself.
     */
    public SimpleImperialItemView itemView;
    public TextView itemDescription;

    public SingleItemBannerView(Context context) {
        super(context);
        initViews(context);
    }

    public SingleItemBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SingleItemBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.drawing_down_single_item_view, this);
        itemView = findViewById(R.id.item_view);
        itemDescription = findViewById(R.id.item_description);
    }

}
