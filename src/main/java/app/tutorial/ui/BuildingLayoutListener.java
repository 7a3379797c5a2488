/*
 * Places the garrison tutorial's arrow on the deployment screen once its layout has settled, then
 * unregisters itself. The fragment is held through a weak reference and read on each callback. The
 * shared GarrisonTutorialHandler fields stepCompleted, arrowShown, dragMode, screen and highlight
 * decide which arrow is drawn and record what is on screen. Whether or not an arrow is placed, the
 * listener removes itself, so each registration yields at most one pass.
 */
package app.tutorial.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

import app.commandcenter.deployment.DeploymentFragment;
import app.tutorial2.TutorialHighlight;
import app.ui.observer.ViewTreeObserverHelper;

public class BuildingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final WeakReference viewRef;
	public final BuildTutorialStep step;
	public final ViewTreeObserverHelper observer;
	public final GarrisonTutorialHandler handler;


	public BuildingLayoutListener(
			GarrisonTutorialHandler handler, WeakReference viewRef,
			BuildTutorialStep buildTutorialStep, ViewTreeObserverHelper observer) {
		this.handler = handler;
		this.viewRef = viewRef;
		this.step = buildTutorialStep;
		this.observer = observer;
	}

	@Override
	public void onGlobalLayout() {
		DeploymentFragment fragment = (DeploymentFragment) viewRef.get();
		if (fragment != null) {
			// A completed step places no arrow; the listener is only unregistered below
			String type = handler.stepCompleted ? null : fragment.selectedType;
			if (type != null) {
				// A fresh arrow is drawn only for type "s1" (case ignored) in move mode 1 while no
				// arrow is up; drag mode hands over to the move-button handler, otherwise the
				// deployment slider gets a step-2 arrow.
				if (type.equalsIgnoreCase("s1") && fragment.moveMode == 1 && !handler.arrowShown) {
					handler.dismissArrows();
					handler.screen = fragment;
					handler.arrowShown = false;
					if (handler.dragMode) {
						handler.onMoveButtonClicked(fragment.getView());
					} else {
						View root = fragment.getView();
						if (root != null) {
							TutorialHighlight targetObject = handler.createSliderArrow(root, (CustomSlider) root.findViewById(R.id.deployment_slider), null, 1);
							handler.showArrowDialog(targetObject, 2, handler.screen, handler.currentStep);
						}
					}
				} else {
					// Any other type or state re-shows the stored highlight as step 1, but only if
					// an arrow was already up and the screen is still in move mode 1.
					if (handler.arrowShown && fragment.moveMode == 1) {
						handler.dismissArrows();
						handler.arrowShown = true;
						handler.showArrowDialog(handler.highlight, 1, fragment, step);
					}
				}

			}
			ViewTreeObserverHelper observerHelper;
			// If the stored helper no longer has an observer, a new helper is built from the
			// fragment's current root view so the removal still has an observer to act on.
			if (observer.hasObserver()) {
				observerHelper = observer;
			} else {
				observerHelper = new ViewTreeObserverHelper(((DeploymentFragment) viewRef.get()).viewRoot.getViewTreeObserver());
			}
			observerHelper.observer.removeOnGlobalLayoutListener(this);
		} else if (observer.hasObserver()) {
			observer.observer.removeOnGlobalLayoutListener(this);
		}
	}
}
