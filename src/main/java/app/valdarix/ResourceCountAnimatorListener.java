/*
 * Animator listener that writes the full wood, stone, gold and iron totals, compact-formatted,
 * into the holder's count views when an animation ends. Only the end callback does anything.
 * Android also reports end after a cancel, so the final totals appear then too. This removes any
 * rounding left from the last per-frame update.
 */
package app.valdarix;

import android.animation.Animator;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

import era.pass.ValdaRixResources;

public final class ResourceCountAnimatorListener implements Animator.AnimatorListener {
    public final ValdaRixResources resources;
    public final ValdaRixEmptyViewHolder holder;

    /**
     * The holder comes first here, while ResourceCountAnimator takes resources first; mind the
     * order when creating both.
     */
    public ResourceCountAnimatorListener(ValdaRixEmptyViewHolder valdaRixEmptyViewHolder, ValdaRixResources valdaRixResources) {
        this.holder = valdaRixEmptyViewHolder;
        this.resources = valdaRixResources;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ValdaRixEmptyViewHolder valdaRixEmptyViewHolder = this.holder;
        ValdaRixResources valdaRixResources = this.resources;
        // The totals are written directly, unscaled, so the shown counts match the resource values
        // exactly.
        TextView woodView = (TextView) valdaRixEmptyViewHolder.itemView.findViewById(R.id.wood_count);
        woodView.setText(NumberUtils.formatCompact(valdaRixResources.wood));
        TextView stoneView = (TextView) valdaRixEmptyViewHolder.itemView.findViewById(R.id.stone_count);
        stoneView.setText(NumberUtils.formatCompact(valdaRixResources.stone));
        TextView goldView = (TextView) valdaRixEmptyViewHolder.itemView.findViewById(R.id.gold_count);
        goldView.setText(NumberUtils.formatCompact(valdaRixResources.gold));
        TextView ironView = (TextView) valdaRixEmptyViewHolder.itemView.findViewById(R.id.iron_count);
        ironView.setText(NumberUtils.formatCompact(valdaRixResources.iron));
    }
}
