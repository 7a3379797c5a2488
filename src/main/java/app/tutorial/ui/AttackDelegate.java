/*
 * Guides the player through mobilizing an army and attacking an NPC. It shows the base step
 * dialog, then defers the screen-specific work to the next main-loop turn. handleStep branches on
 * the kind of screen. On the attack screen it registers itself as the listener and shows the
 * animated question-mark button. On the barracks screen it points arrows at the mobilize-all
 * button and follows scrolling. On a dialog, once mobilization is done, it waits for a layout
 * pass. The fields fragment, step and nextEnabled together decide whether refresh shows the
 * next-button arrow.
 */
package app.tutorial.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

import app.attack.ui.AttackFragment;
import app.barracks.disband.BarracksTrainingsFragment;
import app.missions.details.MissionsTabFragment;
import app.tutorial2.TutorialHighlight;
import app.ui.list.AbstractView;
import app.ui.list.BaseDialogFragment;
import app.ui.observer.ViewTreeObserverHelper;
import app.village.ui.VillageFragment;

/**
 * Handler of the MobilizeArmyAndAttackNpc step (see TutorialUtils.handlerFor). It points at the
 * mobilize button in the barracks, the personal missions in the village and the next button of
 * the NPC attack; the attack screen reaches it through its attackListener, the missions screen
 * through its callback.
 */
public class AttackDelegate extends VillageBuildingTutorialHandler<NPCTutorialStep>
        implements AttackFragment.AttackListener, MissionsTabFragment.MissionsCallback {

    /**
     * Set only by the attack-screen branch of handleStep, so refresh shows nothing before that
     * branch has run.
     */
    public AttackFragment fragment;
    public NPCTutorialStep step;
    /**
     * Written through setNextEnabled; refresh also requires the button itself to be enabled, so
     * both must be true.
     */
    public boolean nextEnabled;
    /**
     * When true, the barracks branch skips its arrows but still installs the scroll listener.
     */
    public boolean skipped2;

    @Override
    public void onStepShown(NPCTutorialStep data, VillageFragment activity) {
        showVillageStep(data, activity);
    }

    /**
     * The step-specific part runs after the pending layout pass, through TutorialStepRunnable.
     */
    @Override
    public void showStepFor(NPCTutorialStep data, AbstractView view) {
        super.showStepFor(data, view);
        // Stored before posting so that refresh and the posted runnable use the same step data.
        step = data;
        new Handler(Looper.getMainLooper()).post(new TutorialStepRunnable(this, data, view));
    }

    public static void handleStep(AttackDelegate handler, NPCTutorialStep step, AbstractView fragment) {
        // The work runs one loop turn later, so the screen may have lost its view by then; in that
        // case nothing is registered.
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        if (fragment instanceof AttackFragment) {
            AttackFragment attack = (AttackFragment) fragment;
            handler.fragment = attack;
            attack.attackListener = handler;
            ImageButton button = handler.findQuestionMarkButton(attack);
            if (button != null) {
                button.setOnClickListener(new AttackTutorialClickListener(handler, button, step, attack));
                handler.setButtonVisibility(button, View.VISIBLE);
            }
            // Shows the next-button arrow right away if that button is already enabled and
            // nextEnabled was set earlier.
            handler.refresh();
        } else if (fragment instanceof BarracksTrainingsFragment) {
            BarracksTrainingsFragment barracks = (BarracksTrainingsFragment) fragment;
            if (!handler.skipped2) {
                handler.showArrows(handler.getArrowsFor(barracks), step, barracks);
            }
            // The listener holds only a weak reference to the barracks screen.
            NestedScrollView scroll = barracks.getView().findViewById(R.id.nested);
            if (scroll != null) {
                scroll.setOnScrollChangeListener(new ScrollTutorialListener(handler,
                        new WeakReference<>(barracks), step));
            }
        } else if (fragment instanceof BaseDialogFragment && step.isMobilizationDone()) {
            View root = fragment.getView();
            ViewTreeObserverHelper helper = new ViewTreeObserverHelper(root.getViewTreeObserver());
            helper.observer.addOnGlobalLayoutListener(new NpcLayoutListener(handler, step, (BaseDialogFragment) fragment, root, helper));
        }
    }

    /**
     * One arrow on the mobilize-all button, or a screen arrow toward it while it is scrolled away.
     */
    public TutorialHighlight[] getArrowsFor(BarracksTrainingsFragment barracks) {
        View root = barracks.getView();
        if (root == null) {
            return null;
        }
        View button = root.findViewById(R.id.barracks_training_group_train_all_btn);
        View container = root.findViewById(R.id.nested);
        if (button == null || container == null) {
            return null;
        }
        // For example, a button scrolled above the container gives -1, so createScreenArrow
        // receives true and builds an up arrow at the container top. A result of 1 gives a down
        // arrow at its bottom.
        int position = getVerticalPosition(container, button);
        if (position == 0) {
            return new TutorialHighlight[]{createArrow(button, 0)};
        }
        return new TutorialHighlight[]{createScreenArrow(container, position == -1)};
    }

    public void setNextEnabled(boolean enabled) {
        nextEnabled = enabled;
        refresh();
    }

    /**
     * Shows the arrow on the next button of the attack screen while it is enabled.
     */
    public void refresh() {
        // Dismissing first means a lost view or a disabled button leaves no stale arrow behind.
        dismissArrows();
        if (fragment != null && fragment.getView() != null && nextEnabled
                && fragment.nextButton != null && fragment.nextButton.isEnabled()) {
            showArrows(new TutorialHighlight[]{createArrow(fragment.nextButton, 0)}, step, fragment);
        }
    }

    public void notifyMissionFinished() {
        // Only the arrows go; fragment and nextEnabled are kept, so a later refresh can show the
        // next arrow again.
        dismissArrows();
    }
}
