/*
 * Runs the price reveal once the size callback delivers a width and height. When the model has a
 * non-empty original package id, three steps play first. The old price grows and fades in, a red
 * line then scales in over it, and the old price block then shrinks and moves up. In every case
 * the current price then grows from 30% to full size. Each animator gets its own start delay and
 * all are started at once, so the timing comes from the delays alone, with no chaining.
 */
package app.specialoffers.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.helpers.ViewHolders;

import kotlin.jvm.internal.Intrinsics;

import net.drasato.pocketkingdom.R;

public final class PriceAnimationListener implements ViewHolders.SizeCallback {
    public final SpecialOfferFragment fragment;

    public PriceAnimationListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onSizeReady(int width, int height) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        Intrinsics.checkNotNullParameter(specialOfferFragment, "this$0");
        // A null or empty original package id means there is no old price to show, so only the
        // current price animates.
        if (specialOfferFragment.model.getOriginalPackageId() != null && !Intrinsics.areEqual(specialOfferFragment.model.getOriginalPackageId(), "")) {
            View oldPricePivotXRoot = specialOfferFragment.getView();
            TextView oldPricePivotXView = (TextView) (oldPricePivotXRoot == null ? null : oldPricePivotXRoot.findViewById(R.id.old_price));
            View oldPriceWidthRoot = specialOfferFragment.getView();
            // Putting the pivot at the centre makes the scale grow from the middle. getWidth() / 2
            // is integer division, so a width of 101 gives a pivot of 50.
            oldPricePivotXView.setPivotX(((TextView) (oldPriceWidthRoot == null ? null : oldPriceWidthRoot.findViewById(R.id.old_price))).getWidth() / 2);
            View oldPricePivotYRoot = specialOfferFragment.getView();
            TextView oldPricePivotYView = (TextView) (oldPricePivotYRoot == null ? null : oldPricePivotYRoot.findViewById(R.id.old_price));
            View oldPriceHeightRoot = specialOfferFragment.getView();
            oldPricePivotYView.setPivotY(((TextView) (oldPriceHeightRoot == null ? null : oldPriceHeightRoot.findViewById(R.id.old_price))).getHeight() / 2);
            View oldPriceAnimRoot = specialOfferFragment.getView();
            // The old price goes from whatever scale and alpha it has now to full size and
            // opacity, from 500 ms to 950 ms.
            ViewPropertyAnimator oldPriceAnimator = ((TextView) (oldPriceAnimRoot == null ? null : oldPriceAnimRoot.findViewById(R.id.old_price))).animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setStartDelay(500).setDuration(450);
            Intrinsics.checkNotNullExpressionValue(oldPriceAnimator, "old_price.animate().scaleX(1f).scaleY(1f).alpha(1f).setStartDelay(500).setDuration(450)");
            // With pivot x at 0 and pivot y at the callback height, the red line scales out from
            // its left side, from 1450 ms to 1900 ms.
            View redLinePivotXRoot = specialOfferFragment.getView();
            ((ImageView) (redLinePivotXRoot == null ? null : redLinePivotXRoot.findViewById(R.id.old_price_red_line))).setPivotX(0.0f);
            View redLinePivotYRoot = specialOfferFragment.getView();
            ((ImageView) (redLinePivotYRoot == null ? null : redLinePivotYRoot.findViewById(R.id.old_price_red_line))).setPivotY((float) height);
            View redLineAnimRoot = specialOfferFragment.getView();
            ViewPropertyAnimator redLineAnimator = ((ImageView) (redLineAnimRoot == null ? null : redLineAnimRoot.findViewById(R.id.old_price_red_line))).animate().scaleX(1.0f).scaleY(1.0f).setDuration(450).setStartDelay(1450);
            Intrinsics.checkNotNullExpressionValue(redLineAnimator, "old_price_red_line.animate().scaleX(1f).scaleY(1f).setDuration(450).setStartDelay(1450)");
            // The block scales around a point at half the callback width along its top edge.
            View oldPriceLayoutPivotXRoot = specialOfferFragment.getView();
            ((FrameLayout) (oldPriceLayoutPivotXRoot == null ? null : oldPriceLayoutPivotXRoot.findViewById(R.id.old_price_layout))).setPivotX(((float) width) / 2.0f);
            View oldPriceLayoutPivotYRoot = specialOfferFragment.getView();
            ((FrameLayout) (oldPriceLayoutPivotYRoot == null ? null : oldPriceLayoutPivotYRoot.findViewById(R.id.old_price_layout))).setPivotY(0.0f);
            View oldPriceLayoutAnimRoot = specialOfferFragment.getView();
            // Starting at 1900 ms, just as the red line finishes, the block rises by a quarter of
            // the callback height while halving in size and decelerating. A height of 200 gives a
            // translationY of -50.
            ViewPropertyAnimator oldPriceLayoutAnimator = ((FrameLayout) (oldPriceLayoutAnimRoot == null ? null : oldPriceLayoutAnimRoot.findViewById(R.id.old_price_layout))).animate().translationY(((float) (-height)) / 4.0f).scaleX(0.5f).scaleY(0.5f).setDuration(450).setStartDelay(1900).setInterpolator(new DecelerateInterpolator());
            Intrinsics.checkNotNullExpressionValue(oldPriceLayoutAnimator, "old_price_layout.animate().translationY(-height.toFloat() / 4).scaleX(0.5f).scaleY(0.5f).setDuration(450).setStartDelay(1900).setInterpolator(DecelerateInterpolator())");
            // The old price, the red line and the old price block all start now; their start
            // delays, not the order of these calls, set the sequence.
            oldPriceAnimator.start();
            redLineAnimator.start();
            oldPriceLayoutAnimator.start();
        }
        // This part runs whether or not there is an old price. Each lookup calls getView and
        // findViewById again instead of reusing a reference.
        View pricePivotXRoot = specialOfferFragment.getView();
        TextView pricePivotXView = (TextView) (pricePivotXRoot == null ? null : pricePivotXRoot.findViewById(R.id.price));
        View priceWidthRoot = specialOfferFragment.getView();
        pricePivotXView.setPivotX(((TextView) (priceWidthRoot == null ? null : priceWidthRoot.findViewById(R.id.price))).getWidth() / 2);
        View pricePivotYRoot = specialOfferFragment.getView();
        TextView pricePivotYView = (TextView) (pricePivotYRoot == null ? null : pricePivotYRoot.findViewById(R.id.price));
        View priceHeightRoot = specialOfferFragment.getView();
        pricePivotYView.setPivotY(((TextView) (priceHeightRoot == null ? null : priceHeightRoot.findViewById(R.id.price))).getHeight() / 2);
        // The price is shrunk to 30% right away, so it stays small until its own animation begins.
        View priceScaleXRoot = specialOfferFragment.getView();
        ((TextView) (priceScaleXRoot == null ? null : priceScaleXRoot.findViewById(R.id.price))).setScaleX(0.3f);
        View priceScaleYRoot = specialOfferFragment.getView();
        ((TextView) (priceScaleYRoot == null ? null : priceScaleYRoot.findViewById(R.id.price))).setScaleY(0.3f);
        View priceAnimRoot = specialOfferFragment.getView();
        // The price grows to full size and opacity from 2250 ms to 2600 ms, overlapping the last
        // 100 ms of the old price block's move, which ends at 2350 ms.
        ViewPropertyAnimator priceAnimator = ((TextView) (priceAnimRoot != null ? priceAnimRoot.findViewById(R.id.price) : null)).animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(350).setStartDelay(2250);
        Intrinsics.checkNotNullExpressionValue(priceAnimator, "price.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(350).setStartDelay(2250)");
        priceAnimator.start();
    }
}
