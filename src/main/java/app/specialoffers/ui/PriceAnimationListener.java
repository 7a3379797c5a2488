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

/**
 * Runs the price reveal once size is known: the old price first when one exists, then the current
 * price.
 */
public final class PriceAnimationListener implements ViewHolders.SizeCallback {
    public final SpecialOfferFragment fragment;

    public PriceAnimationListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onSizeReady(int width, int height) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        Intrinsics.checkNotNullParameter(specialOfferFragment, "this$0");
        // The old-price sequence runs only for a non-null, non-empty original package id.
        // Otherwise only the current price animates.
        if (specialOfferFragment.model.getOriginalPackageId() != null && !Intrinsics.areEqual(specialOfferFragment.model.getOriginalPackageId(), "")) {
            View view = specialOfferFragment.getView();
            TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.old_price));
            View view2 = specialOfferFragment.getView();
            // Pivoting at the centre makes the text scale from its middle.
            textView.setPivotX(((TextView) (view2 == null ? null : view2.findViewById(R.id.old_price))).getWidth() / 2);
            View view3 = specialOfferFragment.getView();
            TextView textView2 = (TextView) (view3 == null ? null : view3.findViewById(R.id.old_price));
            View view4 = specialOfferFragment.getView();
            textView2.setPivotY(((TextView) (view4 == null ? null : view4.findViewById(R.id.old_price))).getHeight() / 2);
            View view5 = specialOfferFragment.getView();
            // The old price scales and fades to full over 450 ms after a 500 ms delay, ending at
            // 950 ms.
            ViewPropertyAnimator oldPriceAnimator = ((TextView) (view5 == null ? null : view5.findViewById(R.id.old_price))).animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setStartDelay(500).setDuration(450);
            Intrinsics.checkNotNullExpressionValue(oldPriceAnimator, "old_price.animate().scaleX(1f).scaleY(1f).alpha(1f).setStartDelay(500).setDuration(450)");
            View view6 = specialOfferFragment.getView();
            ((ImageView) (view6 == null ? null : view6.findViewById(R.id.old_price_red_line))).setPivotX(0.0f);
            // The red line pivots at its left edge and at the given height, so it grows from
            // there. It runs from 1450 to 1900 ms.
            View view7 = specialOfferFragment.getView();
            ((ImageView) (view7 == null ? null : view7.findViewById(R.id.old_price_red_line))).setPivotY((float) height);
            View view8 = specialOfferFragment.getView();
            ViewPropertyAnimator redLineAnimator = ((ImageView) (view8 == null ? null : view8.findViewById(R.id.old_price_red_line))).animate().scaleX(1.0f).scaleY(1.0f).setDuration(450).setStartDelay(1450);
            Intrinsics.checkNotNullExpressionValue(redLineAnimator, "old_price_red_line.animate().scaleX(1f).scaleY(1f).setDuration(450).setStartDelay(1450)");
            // The old-price block pivots at top-centre of the given width. From 1900 ms it shrinks
            // to half size and rises a quarter of the height (height 200 gives -50 px), ending at
            // 2350 ms.
            View view9 = specialOfferFragment.getView();
            ((FrameLayout) (view9 == null ? null : view9.findViewById(R.id.old_price_layout))).setPivotX(((float) width) / 2.0f);
            View view10 = specialOfferFragment.getView();
            ((FrameLayout) (view10 == null ? null : view10.findViewById(R.id.old_price_layout))).setPivotY(0.0f);
            View view11 = specialOfferFragment.getView();
            ViewPropertyAnimator oldPriceLayoutAnimator = ((FrameLayout) (view11 == null ? null : view11.findViewById(R.id.old_price_layout))).animate().translationY(((float) (-height)) / 4.0f).scaleX(0.5f).scaleY(0.5f).setDuration(450).setStartDelay(1900).setInterpolator(new DecelerateInterpolator());
            Intrinsics.checkNotNullExpressionValue(oldPriceLayoutAnimator, "old_price_layout.animate().translationY(-height.toFloat() / 4).scaleX(0.5f).scaleY(0.5f).setDuration(450).setStartDelay(1900).setInterpolator(DecelerateInterpolator())");
            // All animators are built first and started together. Only their start delays set the
            // order.
            oldPriceAnimator.start();
            redLineAnimator.start();
            oldPriceLayoutAnimator.start();
        }
        View view12 = specialOfferFragment.getView();
        TextView textView3 = (TextView) (view12 == null ? null : view12.findViewById(R.id.price));
        View view13 = specialOfferFragment.getView();
        textView3.setPivotX(((TextView) (view13 == null ? null : view13.findViewById(R.id.price))).getWidth() / 2);
        View view14 = specialOfferFragment.getView();
        TextView textView4 = (TextView) (view14 == null ? null : view14.findViewById(R.id.price));
        View view15 = specialOfferFragment.getView();
        textView4.setPivotY(((TextView) (view15 == null ? null : view15.findViewById(R.id.price))).getHeight() / 2);
        // The current price starts at 30% scale.
        View view16 = specialOfferFragment.getView();
        ((TextView) (view16 == null ? null : view16.findViewById(R.id.price))).setScaleX(0.3f);
        View view17 = specialOfferFragment.getView();
        ((TextView) (view17 == null ? null : view17.findViewById(R.id.price))).setScaleY(0.3f);
        View view18 = specialOfferFragment.getView();
        // Runs from 2250 to 2600 ms, overlapping the last 100 ms of the old-price shrink. The same
        // timing applies when no old price is shown.
        ViewPropertyAnimator priceAnimator = ((TextView) (view18 != null ? view18.findViewById(R.id.price) : null)).animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(350).setStartDelay(2250);
        Intrinsics.checkNotNullExpressionValue(priceAnimator, "price.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(350).setStartDelay(2250)");
        priceAnimator.start();
    }
}
