/*
 * Places a tutorial arrow on the personal missions panel once layout has run, then unregisters
 * itself so it fires a single time. The panel is looked up under the anchor view with a different
 * id for the village and for the global map; for any other target, the anchor passed on is null.
 * Arrow gravities are mirrored for right-to-left locales.
 */
package app.tutorial.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.LocaleHelper;
import app.tutorial2.TutorialHighlight;
import app.ui.list.BaseDialogFragment;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.village.ui.VillageFragment;
import app.ui.observer.ViewTreeObserverHelper;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

public class NpcLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AttackDelegate owner;
    public final NPCTutorialStep npcStep;
    public final BaseDialogFragment target;
    public final View anchorView;
    public final ViewTreeObserverHelper observerHolder;

    public NpcLayoutListener(AttackDelegate owner, NPCTutorialStep npcStep, BaseDialogFragment target, View anchorView, ViewTreeObserverHelper observerHolder) {
        this.owner = owner;
        this.npcStep = npcStep;
        this.target = target;
        this.anchorView = anchorView;
        this.observerHolder = observerHolder;
    }

    @Override
    public void onGlobalLayout() {
        // The personal missions layout differs between the village and the global map
        View anchor = this.target instanceof VillageFragment ? this.anchorView.findViewById(R.id.village_personal_missions_layout)
                : this.target instanceof GlobalMapFragment ? this.anchorView.findViewById(R.id.global_map_personal_missions_layout) : null;
        // The values are passed to buildArrowInfo unchanged; the right-to-left pair mirrors the
        // left-to-right pair.
        int anchorGravity = LocaleHelper.isRtl ? 0 : 2;
        int posGravity = LocaleHelper.isRtl ? 3 : 1;
        TutorialHighlight arrowInfo = this.owner.buildArrowInfo(anchor, anchorGravity, posGravity, null, false);
        this.owner.showArrowDialog(arrowInfo, 0, this.target, this.npcStep);
        // Removing a listener through a ViewTreeObserver that is no longer alive throws, so a
        // fresh observer is taken from the anchor view when the stored one has died.
        ViewTreeObserverHelper helper = this.observerHolder.isAlive() ? this.observerHolder : new ViewTreeObserverHelper(this.anchorView.getViewTreeObserver());
        helper.observer.removeOnGlobalLayoutListener(this);
    }
}
