// Stand-in for aakira's ExpandableRelativeLayout (com.github.aakira:expandable-layout, not served
// by Maven Central): a RelativeLayout shown either at its close position or at the full height of
// its content (measured anew on each pass, so text set later counts), animated between the two
// (expand, collapse, toggle) or set at once (move), reporting each step to a listener.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    private int duration = 300;
    private ExpandableLayoutListener listener;
    private boolean expanded;
    private boolean animating;
    /** Full height of the content, from the last measure. */
    private int layoutSize;
    private int closePosition;
    /** The height shown while not expanded (the close position, or where move put it). */
    private int fixedHeight;
    /** The height of the running animation's current step. */
    private int animatedHeight;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured at its full height; the layout then shows only part of it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layoutSize = getMeasuredHeight();
        int height = animating ? animatedHeight : expanded ? layoutSize : fixedHeight;
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    /** Where a collapse ends; the shown height changes only with the next collapse or move. */
    public void setClosePosition(int position) {
        closePosition = position;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (animating) {
            return;
        }
        measureContent();
        animateTo(getMeasuredHeight(), layoutSize, true);
    }

    public void collapse() {
        if (animating) {
            return;
        }
        animateTo(getMeasuredHeight(), closePosition, false);
    }

    /** Sets the height at once, without animation. */
    public void move(int position) {
        if (animating || position < 0) {
            return;
        }
        fixedHeight = position;
        expanded = false;
        requestLayout();
    }

    /** Measures the content as it is now, at the width the layout has. */
    private void measureContent() {
        if (getWidth() > 0) {
            int shown = getMeasuredHeight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            layoutSize = getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), shown);
        }
    }

    private void animateTo(final int from, final int to, final boolean opening) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedHeight = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                animatedHeight = from;
                if (listener == null) {
                    return;
                }
                listener.onAnimationStart();
                if (opening) {
                    listener.onPreOpen();
                } else {
                    listener.onPreClose();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                expanded = opening;
                fixedHeight = to;
                requestLayout();
                if (listener == null) {
                    return;
                }
                listener.onAnimationEnd();
                if (opening) {
                    listener.onOpened();
                } else {
                    listener.onClosed();
                }
            }
        });
        animator.start();
    }
}
