// Stand-in for aakira's ExpandableRelativeLayout (com.github.aakira:expandable-layout, not served
// by Maven Central): a RelativeLayout whose height is animated between its close position and its
// full measured height (expand, collapse, toggle, move), reporting each step to a listener.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    private int duration = 300;
    private TimeInterpolator interpolator = new LinearInterpolator();
    private ExpandableLayoutListener listener;
    private boolean expanded;
    private boolean animating;
    private boolean sizeMeasured;
    private int layoutSize;
    private int closePosition;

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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!sizeMeasured) {
            // The first measure gives the full (expanded) height; a collapsed layout then shrinks
            // to its close position.
            layoutSize = getMeasuredHeight();
            sizeMeasured = true;
            if (!expanded) {
                setLayoutHeight(closePosition);
                setMeasuredDimension(getMeasuredWidth(), closePosition);
            }
        }
    }

    private void setLayoutHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            requestLayout();
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public void setClosePosition(int position) {
        closePosition = position;
    }

    public int getClosePosition() {
        return closePosition;
    }

    public int getCurrentPosition() {
        return getMeasuredHeight();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (sizeMeasured) {
            setLayoutHeight(expanded ? layoutSize : closePosition);
        }
    }

    public void toggle() {
        if (closePosition < getCurrentPosition()) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (animating) {
            return;
        }
        animateTo(getCurrentPosition(), layoutSize);
    }

    public void collapse() {
        if (animating) {
            return;
        }
        animateTo(getCurrentPosition(), closePosition);
    }

    /** Sets the height at once, without animation. */
    public void move(int position) {
        if (animating || position < 0 || (sizeMeasured && position > layoutSize)) {
            return;
        }
        setLayoutHeight(position);
        expanded = position > closePosition;
    }

    private void animateTo(final int from, final int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setLayoutHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if (listener == null) {
                    return;
                }
                listener.onAnimationStart();
                if (to == closePosition) {
                    listener.onPreClose();
                } else {
                    listener.onPreOpen();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                expanded = to > closePosition;
                if (listener == null) {
                    return;
                }
                listener.onAnimationEnd();
                if (to == closePosition) {
                    listener.onClosed();
                } else {
                    listener.onOpened();
                }
            }
        });
        animator.start();
    }
}
