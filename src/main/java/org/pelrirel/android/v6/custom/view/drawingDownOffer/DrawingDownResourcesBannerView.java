/*
 * Inflates a resources banner layout and keeps references to its title, its chest image and four
 * resource amount texts, which callers fill in directly. Every constructor runs initViews, so the
 * fields are set whether the view is created from code or from XML.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.drasato.pocketkingdom.R;

public final class DrawingDownResourcesBannerView extends ConstraintLayout {

    public TextView rightTitle;
    public ImageView chestImage;
    public TextView woodAmount;
    public TextView ironAmount;
    public TextView stoneAmount;
    public TextView goldAmount;

    public DrawingDownResourcesBannerView(Context context) {
        super(context);
        initViews(context);
    }

    public DrawingDownResourcesBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DrawingDownResourcesBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Must run before any field is read. An id missing from the layout leaves its field null,
     * because findViewById returns null when nothing matches.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.drawing_down_res_banner_view, this);
        rightTitle = findViewById(R.id.banner_right_title);
        chestImage = findViewById(R.id.chest_image);
        woodAmount = findViewById(R.id.wood_amount);
        ironAmount = findViewById(R.id.iron_amount);
        stoneAmount = findViewById(R.id.stone_amount);
        goldAmount = findViewById(R.id.gold_amount);
    }

}
