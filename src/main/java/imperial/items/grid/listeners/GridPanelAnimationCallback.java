package imperial.items.grid.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import org.pelrirel.android.v6.custom.view.imperialitems.ExpandableHorizontalImperialItemGridView;

/**
 * Each override runs its own animation first, then forwards the same call to the grid's
 * selectionListener when one is set.
 */
public class GridPanelAnimationCallback extends e.d.a.a.b_2 {

    public final ExpandableHorizontalImperialItemGridView gridView;

    public GridPanelAnimationCallback(ExpandableHorizontalImperialItemGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void a() {
        e.d.a.a.a selectionListener = gridView.selectionListener;
        if (selectionListener != null) {
            selectionListener.a();
        }
    }

    @Override
    public void b() {
        // The content stays visible during the 300 ms fade and is hidden only when the fade ends.
        gridView.contentView.animate().alpha(0f).setDuration(300).
            setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    gridView.contentView.setVisibility(View.INVISIBLE);
                }
            });
        e.d.a.a.a listener = gridView.selectionListener;
        if (listener != null) {
            listener.b();
        }
    }

    @Override
    public void c() {
        // Visibility is restored before the fade-in, since an invisible view would not show the
        // alpha change.
        gridView.labelView.setVisibility(View.VISIBLE);
        // The view's animator keeps its listener between animations, so without setListener(null)
        // the fade-out's hide-on-end listener would hide the label when this fade-in ends.
        gridView.labelView.animate().alpha(1f).
            setDuration(300).setListener(null);
        gridView.toggleArrow.animate().
            setDuration(300).
            setInterpolator(new AnticipateOvershootInterpolator()).
            rotation(0f);
        e.d.a.a.a listener = gridView.selectionListener;
        if (listener != null) {
            listener.c();
        }
    }

    @Override
    public void d() {
        gridView.labelView.animate().alpha(0f).setDuration(300).
            setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    gridView.labelView.setVisibility(View.INVISIBLE);
                }
            });
        e.d.a.a.a listener = gridView.selectionListener;
        if (listener != null) {
            listener.d();
        }
    }

    @Override
    public void e() {
        e.d.a.a.a selectionListener = gridView.selectionListener;
        if (selectionListener != null) {
            selectionListener.e();
        }
    }

    @Override
    public void f() {
        gridView.contentView.setVisibility(View.VISIBLE);
        gridView.contentView.animate().alpha(1f).
            setDuration(300).setListener(null);
        // The arrow turns to 180 degrees here and back to 0 in c(), with a 300 ms overshoot.
        gridView.toggleArrow.animate().
            setDuration(300).
            setInterpolator(new AnticipateOvershootInterpolator()).
            rotation(180f);
        e.d.a.a.a listener = gridView.selectionListener;
        if (listener != null) {
            listener.f();
        }
    }
}
