/*
 * Handles a tap on the hire button during the hire step: sets the owner's closed flag, clears the
 * arrows, calls notifySliderListener for the three slider ids, then removes the owner's layout
 * listener from the fragment view.
 */
package app.tutorial.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.c.resources.CurrentResourcesFragment;

public class HireButtonListener implements View.OnClickListener {

    public final HireStepHandler owner;
    public final CurrentResourcesFragment fragment;

    public HireButtonListener(HireStepHandler owner, CurrentResourcesFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // From here on, HireStepHandler's slider value listeners ignore changes.
        owner.closed = true;
        owner.dismissArrows();
        View view = fragment.getView();
        owner.notifySliderListener(view, R.id.lumberMillSlider);
        owner.notifySliderListener(view, R.id.ironMineSlider);
        owner.notifySliderListener(view, R.id.stoneQuerySlider);
        final ViewTreeObserver observer = fragment.getView().getViewTreeObserver();
        Objects.requireNonNull(observer, "A not null instance of ViewTreeObserver required");
        // Removing it stops layout passes from posting more delayed HireTutorialTask runs.
        observer.removeOnGlobalLayoutListener(owner.layoutListener);
    }
}
