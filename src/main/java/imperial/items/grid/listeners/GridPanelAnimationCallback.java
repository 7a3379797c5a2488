/*
 * Drives the grid panel's expand and collapse visuals from the expandable layout's callbacks, then
 * forwards each callback to the grid view's selectionListener when one is set. Pre-open fades the
 * content in and turns the arrow, opened fades the label out, closed fades the label back in and
 * returns the arrow, and each animation start fades the content out. Every fade runs for 300 ms. A
 * fade-out hides its view only in its end listener, after alpha reaches zero.
 */
package imperial.items.grid.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import org.pelrirel.android.v6.custom.view.imperialitems.ExpandableHorizontalImperialItemGridView;

public class GridPanelAnimationCallback extends com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter {

    public final ExpandableHorizontalImperialItemGridView gridView;

    public GridPanelAnimationCallback(ExpandableHorizontalImperialItemGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onAnimationEnd() {
        com.github.aakira.expandablelayout.ExpandableLayoutListener selectionListener = gridView.selectionListener;
        if (selectionListener != null) {
            selectionListener.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationStart() {
        // The content stays visible while it fades and only becomes INVISIBLE when the fade ends,
        // so it keeps its layout space.
        gridView.contentView.animate().alpha(0f).setDuration(300).
            setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    gridView.contentView.setVisibility(View.INVISIBLE);
                }
            });
        com.github.aakira.expandablelayout.ExpandableLayoutListener listener = gridView.selectionListener;
        if (listener != null) {
            listener.onAnimationStart();
        }
    }

    @Override
    public void onClosed() {
        gridView.labelView.setVisibility(View.VISIBLE);
        // Passing null clears the end listener left by the fade-out in onOpened; the animator
        // keeps its listener between runs, so without this the label would be hidden again when
        // this fade-in ends.
        gridView.labelView.animate().alpha(1f).
            setDuration(300).setListener(null);
        gridView.toggleArrow.animate().
            setDuration(300).
            setInterpolator(new AnticipateOvershootInterpolator()).
            rotation(0f);
        com.github.aakira.expandablelayout.ExpandableLayoutListener listener = gridView.selectionListener;
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void onOpened() {
        gridView.labelView.animate().alpha(0f).setDuration(300).
            setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    gridView.labelView.setVisibility(View.INVISIBLE);
                }
            });
        com.github.aakira.expandablelayout.ExpandableLayoutListener listener = gridView.selectionListener;
        if (listener != null) {
            listener.onOpened();
        }
    }

    @Override
    public void onPreClose() {
        com.github.aakira.expandablelayout.ExpandableLayoutListener selectionListener = gridView.selectionListener;
        if (selectionListener != null) {
            selectionListener.onPreClose();
        }
    }

    @Override
    public void onPreOpen() {
        // Visibility must be restored before the fade-in, because the fade-out in onAnimationStart
        // leaves the content INVISIBLE.
        gridView.contentView.setVisibility(View.VISIBLE);
        // Clearing the listener stops the fade-out's end listener from hiding the content once
        // this fade-in finishes.
        gridView.contentView.animate().alpha(1f).
            setDuration(300).setListener(null);
        // The arrow turns to 180 degrees here and back to 0 in onClosed(), with a 300 ms overshoot.
        gridView.toggleArrow.animate().
            setDuration(300).
            setInterpolator(new AnticipateOvershootInterpolator()).
            rotation(180f);
        com.github.aakira.expandablelayout.ExpandableLayoutListener listener = gridView.selectionListener;
        if (listener != null) {
            listener.onPreOpen();
        }
    }
}
