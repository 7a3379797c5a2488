package app.client.android.common.custom.view.carousel;

import android.content.Context;

import net.drasato.pocketkingdom.R;

import com.mig35.carousellayoutmanager.CarouselLayoutManager;

/**
 * Carousel item size taken from the relic card width dimension.
 */
public class CardWidthProvider implements CarouselLayoutManager.ItemSizeProvider {

    /**
     * Card width in pixels
     */
    public int cardWidth;

    /**
     * Constructor method.
     *
     * @param context - Context used to read the dimension
     */
    public CardWidthProvider(Context context) {
        // Read once at construction and rounded to whole pixels.
        cardWidth = context.getResources().getDimensionPixelSize(R.dimen.relic_card_width);
    }
}
