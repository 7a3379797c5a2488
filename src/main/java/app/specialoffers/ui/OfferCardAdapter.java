/*
 * Extends the item grid adapter so each card position plays a two-layer flash animation the first
 * time it is bound. The back layer starts once the holder's back animation view has a measured
 * size, and the front layer follows 300 ms later. Both layers stretch to that size. The two
 * animation requests are shared by all positions and have their end point overwritten before each
 * play.
 */
package app.specialoffers.ui;

import java.util.HashSet;

import androidx.annotation.NonNull;

import app.animation.flash.AppUtils;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;

public class OfferCardAdapter extends ItemsAdapter {
    /**
     * Positions that have already animated; the set is never cleared, so rebinding a recycled
     * position after scrolling does not replay the animation.
     */
    public HashSet<Integer> animatedPositions = new HashSet<>();
    public final AppUtils.FlashAnimationRequest frontCard;
    public final AppUtils.FlashAnimationRequest backCard;

    {
        // Both requests play once at 30 fps starting from the origin; their end point is filled in
        // per bind from the measured view size.
        frontCard = new AppUtils.FlashAnimationRequest(R.raw.special_offer_card_front);
        frontCard.startX = 0f;
        frontCard.startY = 0f;
        frontCard.frameRate = 30;
        frontCard.repeat = false;

        backCard = new AppUtils.FlashAnimationRequest(R.raw.special_offer_card_back);
        backCard.startX = 0f;
        backCard.startY = 0f;
        backCard.frameRate = 30;
        backCard.repeat = false;
    }

    public OfferCardAdapter(boolean countdownEnabled, ItemsAdapter.ItemsAdapterListener listener) {
        super(countdownEnabled, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemsAdapter.ItemViewHolder holder, int position) {
        // Each position plays the card animation only once
        if (!animatedPositions.contains(position)) {
            animatedPositions.add(position);
            ViewHolders.whenSizeKnown(holder.backAnimation, new ViewHolders.SizeCallback() {
                @Override
                public void onSizeReady(final int width, final int height) {
                    backCard.endX = width;
                    backCard.endY = height;
                    holder.backAnimation.playAnimation(backCard, null, -1);
                    // The front card starts shortly after the back card
                    holder.frontAnimation.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            frontCard.endX = width;
                            frontCard.endY = height;
                            holder.frontAnimation.playAnimation(frontCard, null, -1);
                        }
                    }, 300L);
                }
            });
        }
        // The base binding runs on every bind, whether or not an animation was started.
        super.onBindViewHolder(holder, position);
    }
}
