/*
 * Animates four resource totals counting up while a ValueAnimator runs. On each frame it scales
 * wood, stone, gold and iron by the animator's fraction and rounds each to a whole number. It then
 * writes the compact-formatted values into the matching text views of the holder's item view.
 * ResourceCountAnimatorListener writes the exact totals when the animation ends.
 */
package app.valdarix;

import android.animation.ValueAnimator;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

import era.pass.ValdaRixResources;

public final class ResourceCountAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ValdaRixResources resources;
    public final ValdaRixEmptyViewHolder holder;

    public ResourceCountAnimator(ValdaRixResources valdaRixResources, ValdaRixEmptyViewHolder valdaRixEmptyViewHolder) {
        this.resources = valdaRixResources;
        this.holder = valdaRixEmptyViewHolder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ValdaRixResources valdaRixResources = this.resources;
        ValdaRixEmptyViewHolder valdaRixEmptyViewHolder = this.holder;
        // getAnimatedFraction already includes the interpolator. Example: wood 1250 at fraction
        // 0.5 gives rint(625.0) = 625. Math.rint rounds halves to even, so 625.5 gives 626 and
        // 624.5 gives 624.
        long woodCount = (long) ((float) Math.rint(valdaRixResources.wood * valueAnimator.getAnimatedFraction()));
        long stoneCount = (long) ((float) Math.rint(valdaRixResources.stone * valueAnimator.getAnimatedFraction()));
        long goldCount = (long) ((float) Math.rint(valdaRixResources.gold * valueAnimator.getAnimatedFraction()));
        long ironCount = (long) ((float) Math.rint(valdaRixResources.iron * valueAnimator.getAnimatedFraction()));
        // The views are looked up by id on every frame, because the holder keeps no references to
        // them.
        TextView woodView = (TextView) valdaRixEmptyViewHolder.itemView.findViewById(R.id.wood_count);
        woodView.setText(NumberUtils.formatCompact(woodCount));
        TextView stoneView = (TextView) valdaRixEmptyViewHolder.itemView.findViewById(R.id.stone_count);
        stoneView.setText(NumberUtils.formatCompact(stoneCount));
        TextView goldView = (TextView) valdaRixEmptyViewHolder.itemView.findViewById(R.id.gold_count);
        goldView.setText(NumberUtils.formatCompact(goldCount));
        TextView ironView = (TextView) valdaRixEmptyViewHolder.itemView.findViewById(R.id.iron_count);
        ironView.setText(NumberUtils.formatCompact(ironCount));
    }
}
