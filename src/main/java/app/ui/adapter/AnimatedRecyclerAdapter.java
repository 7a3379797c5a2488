/*
 * Expands or collapses one view per row according to a per-position checked flag, and can animate
 * the change in height. selectItem and unselectItem set the flag, mark the position as animating
 * when asked to, and request a rebind. onBindViewHolder reads both flags, gets the view to resize
 * from getItemView, and calls expandView or collapseView. The animated paths wait for the view's
 * size, add a height animator to the subclass's animators, and play them together. When the set
 * ends, the animating flag is cleared, the row is rebound at its final size, and
 * onItemAnimationEnd runs.
 */
package app.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.helpers.ViewHolders;

public abstract class AnimatedRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
    /**
     * Maps a position to expanded (true) or collapsed; positions never set read as false.
     */
    public SparseBooleanArray checkedItems = new SparseBooleanArray();
    /**
     * Positions whose next bind should animate; select or unselect with animate sets the flag, and
     * the end of the animator set clears it.
     */
    public SparseBooleanArray animatingItems = new SparseBooleanArray();

    /**
     * Defaults to 300 ms for every position; AnimatorSet.setDuration applies this value to each
     * child animator.
     */
    public int getAnimationDuration(int position)
    {
        return 300;
    }

    /**
     * Empty by default; runs after the row has been rebound at its final size, with checked true
     * after an expand and false after a collapse.
     */
    public void onItemAnimationEnd(int position, boolean checked)
    {

    }

    /**
     * A null return skips resizing for this bind.
     */
    public abstract View getItemView(VH holder, int position, boolean checked, boolean animating);

    /**
     * May return null; a returned list must accept add, because the height animator is appended to
     * it.
     */
    public abstract List<Animator> getExpandAnimators(VH holder, int position);

    public abstract List<Animator> getCollapseAnimators(VH holder, int position);

    /**
     * Plays all animators at once for the per-position duration, and is not tied to the holder
     * once it has started.
     */
    public void playAnimators(final int position, final List<Animator> animators, final boolean checked)
    {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(getAnimationDuration(position));
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // The flag is cleared before notifyItemChanged, so the rebind takes the
                // non-animated branch and sets the final layout instead of starting another
                // animation.
                animatingItems.put(position, false);
                notifyItemChanged(position);
                onItemAnimationEnd(position, checked);
            }
        });
        set.start();
    }

    /**
     * Acts only on a checked position; an animated request is dropped while that position is
     * animating, but a non-animated one still applies.
     */
    public void unselectItem(int position, boolean animate)
    {
        boolean checked = checkedItems.get(position, false);
        if (checked)
        {
            boolean isAnimating = animatingItems.get(position, false);
            if (!isAnimating || !animate)
            {
                checkedItems.put(position, false);
                if (animate)
                {
                    animatingItems.put(position, true);
                }
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Mirror of unselectItem: acts only on an unchecked position and ignores animated requests
     * while the position is still animating.
     */
    public void selectItem(int position, boolean animate)
    {
        boolean checked = checkedItems.get(position, false);
        if (!checked)
        {
            boolean isAnimating = animatingItems.get(position, false);
            if (!isAnimating || !animate)
            {
                checkedItems.put(position, true);
                if (animate)
                {
                    animatingItems.put(position, true);
                }
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Animated: the view is shown at full height, then animated from getHeight() down to 0
     * together with the collapse animators; the rebind at the end hides it. Not animated: the view
     * is hidden at once with height 0.
     */
    public void collapseView(@NonNull final View view, final VH holder, final int position, boolean animate)
    {
        if (animate)
        {
            ViewHolders.whenSizeKnown(view, new ViewHolders.SizeCallback()
            {
                @Override
                public void onSizeReady(int width, int height)
                {
                    Animator heightAnimator = createHeightAnimator(view, 0);
                    List<Animator> animators = getCollapseAnimators(holder, position);
                    if (animators == null)
                    {
                        animators = new ArrayList<>();
                    }
                    animators.add(heightAnimator);
                    playAnimators(position, animators, false);
                }
            });
            // These settings give the view its full height, which createHeightAnimator reads as
            // its start value.
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setVisibility(View.VISIBLE);
            view.requestLayout();
        }
        else
        {
            view.setVisibility(View.GONE);
            view.getLayoutParams().height = 0;
            view.requestLayout();
        }
    }

    /**
     * Animated: the view starts visible at height 0 and grows to its measured content height. Not
     * animated: it is shown at WRAP_CONTENT straight away.
     */
    public void expandView(@NonNull final View view, final VH holder, final int position, boolean animate)
    {
        if (animate)
        {
            ViewHolders.whenSizeKnown(view, new ViewHolders.SizeCallback()
            {
                @Override
                public void onSizeReady(int width, int height)
                {
                    Animator heightAnimator = createHeightAnimator(view, ViewGroup.LayoutParams.WRAP_CONTENT);
                    List<Animator> animators = getExpandAnimators(holder, position);
                    if (animators == null)
                    {
                        animators = new ArrayList<>();
                    }
                    animators.add(heightAnimator);
                    playAnimators(position, animators, true);
                }
            });
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
            view.requestLayout();
        }
        else
        {
            view.setVisibility(View.VISIBLE);
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.requestLayout();
        }
    }

    /**
     * Returns an unstarted int animator from the view's current height to the target, writing each
     * value into the layout params. A WRAP_CONTENT target (-2, which is never a real pixel height)
     * is resolved by measuring at most the current width with unbounded height; for example, 0
     * animates to a measured 240.
     */
    public Animator createHeightAnimator(final View view, int height)
    {
        view.clearAnimation();
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT)
        {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        ValueAnimator heightAnimator = ValueAnimator.ofInt(view.getHeight(), height);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int h = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = h;
                view.requestLayout();
            }
        });
        return heightAnimator;
    }

    /**
     * Final, so subclasses bind row content in getItemView; a checked row expands, any other row
     * collapses, and the animating flag picks the animated path.
     */
    @Override
    public final void onBindViewHolder(VH holder, int position)
    {
        boolean checked = checkedItems.get(position, false);
        boolean animating = animatingItems.get(position, false);
        View view = getItemView(holder, position, checked, animating);
        if (view != null)
        {
            if (checked)
            {
                expandView(view, holder, position, animating);
            }
            else
            {
                collapseView(view, holder, position, animating);
            }
        }
    }

}
