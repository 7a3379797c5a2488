/*
 * Keeps tutorial arrows aligned with the barracks trainings screen while a NestedScrollView
 * scrolls: each scroll change clears the current arrows, recomputes them for the screen and shows
 * them again for the NPC step.
 */
package app.tutorial.ui;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

import app.tutorial2.TutorialHighlight;
import app.barracks.disband.BarracksTrainingsFragment;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

public class ScrollTutorialListener implements NestedScrollView.OnScrollChangeListener {
    public final AttackDelegate owner;
    /**
     * Raw weak reference, cast to BarracksTrainingsFragment on each scroll; once it is cleared,
     * scroll events do nothing.
     */
    public final WeakReference viewRef;
    public final NPCTutorialStep npcStep;

    public ScrollTutorialListener(AttackDelegate owner, WeakReference viewRef, NPCTutorialStep npcStep) {
        this.owner = owner;
        this.viewRef = viewRef;
        this.npcStep = npcStep;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BarracksTrainingsFragment barracks = (BarracksTrainingsFragment) this.viewRef.get();
        if (barracks != null) {
            this.owner.dismissArrows();
            TutorialHighlight[] tutorialHighlightArr = this.owner.getArrowsFor(barracks);
            this.owner.showArrows(tutorialHighlightArr, this.npcStep, barracks);
        }
    }
}
