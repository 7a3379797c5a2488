/*
 * Shows one inventory item: an image loaded from a URL, its count, an optional quantity label and
 * a divider. The constructors inflate the layout and cache the child views. setItem then copies
 * the item's image, count and quantity label into those views and sets the divider's visibility
 * from its flag.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class SimpleImperialItemView extends RelativeLayout {

    public static final int DEFAULT_VALUE = 0;

    public URLImageView itemImage;
    public TextView itemCount;
    public TextView quantityText;
    public ImageView divider;

    public SimpleImperialItemView(Context context) {
        super(context);
        initViews(context);
    }

    public SimpleImperialItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SimpleImperialItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.simple_imperial_item_view, this);
        itemImage = findViewById(R.id.item_img);
        itemCount = findViewById(R.id.item_count);
        quantityText = findViewById(R.id.quantity_visual);
        divider = findViewById(R.id.divider);
    }

    /**
     * A null item changes nothing, so the view keeps whatever it showed before. Each child view is
     * null-checked because initViews leaves a field null when its id is missing from the layout.
     */
    public final void setItem(ImperialItem item, boolean showDivider) {
        if (item != null) {
            URLImageView imageView = itemImage;
            if (imageView != null) {
                imageView.loadUrl(item.getImage(), -1, -1);
            }

            TextView countView = itemCount;
            if (countView != null) {
                // Converted with String.valueOf, so a count of 12 shows as "12".
                countView.setText(String.valueOf(item.getItemCount()));
            }

            String quantityVisual = item.getQuantityVisual();
            // With no quantity label the text view is hidden with GONE, so it neither shows an
            // earlier item's label nor takes room in the layout.
            if (quantityVisual != null) {
                TextView qv = quantityText;
                if (qv != null) {
                    qv.setText(quantityVisual);
                }

                TextView quantityView = quantityText;
                if (quantityView != null) {
                    quantityView.setVisibility(View.VISIBLE);
                }
            } else {
                TextView quantityView = quantityText;
                if (quantityView != null) {
                    quantityView.setVisibility(View.GONE);
                }
            }

            ImageView dividerView = divider;
            if (dividerView != null) {
                // GONE is used rather than INVISIBLE, so a hidden divider leaves no gap.
                dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            }

        }
    }
}
