/*
 * Points the player at a village menu entry, or at the quests panel on a first launch, and at the
 * empire icon in the footer when the global map is shown. positionArrows does all placement on the
 * village screen. showStep and MenuLayoutListener call it again, the listener doing so after
 * layout and on every menu scroll. Once completed is set, no new arrows are drawn. layoutDone
 * records that arrows were placed for the current scroll position.
 */
package app.tutorial.ui;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.tutorial2.TutorialHighlight;
import app.ui.helpers.ArrowPlacement;
import app.ui.helpers.LocaleHelper;
import app.village.ui.VillageFragment;

public class MenuStepHandler extends BaseTutorialStepHandler<TutorialData> {
    /**
     * Set to true after positionArrows draws arrows; the scroll callback in MenuLayoutListener
     * resets it to false before repositioning.
     */
    public boolean layoutDone;
    /**
     * While true, clearMapStep, showStep and positionArrows draw no new arrows.
     */
    public boolean completed;

    @Override
    public void onStepShown(TutorialData step, final VillageFragment villageScreen) {
        // An empty listener replaces any earlier tutorial listener on the village screen.
        villageScreen.tutorialListener = new VillageFragment.Listener() {};
        // runCurrentStep runs 750 ms later on the looper of the calling thread; new Handler()
        // needs that thread to have a looper.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                villageScreen.controller.runCurrentStep();
            }
        }, 750L);
    }

    /**
     * Map callbacks are cleared and stepCounter reset on every call. Then, unless completed, the
     * arrows are replaced by one pointing at the empire icon in the map footer. A null fragment or
     * a null view leaves no arrow.
     */
    @Override
    public void clearMapStep(TutorialData baseTutorialStep, GlobalMapFragment globalMapFragment) {
        clearMapCallbacks(globalMapFragment, R.id.map_main_view);
        stepCounter = 0;
        if (!completed) {
            dismissArrows();
            if (globalMapFragment != null) {
                View mapView = globalMapFragment.getView();
                if (mapView != null) {
                    ImageView imageView = (ImageView) mapView.findViewById(R.id.footer_left_icon_empire);
                    showArrows(new TutorialHighlight[] { createArrow(imageView, 0) }, baseTutorialStep, globalMapFragment);
                }
            }
        }
    }

    @Override
    public void showStep(TutorialData baseTutorialStep, final VillageFragment fragment, boolean fromSavedState) {
        super.showStep(baseTutorialStep, fragment, fromSavedState);
        if (stepsSuppressed && !completed) {
            positionArrows(fragment, baseTutorialStep);
        }
    }

    /**
     * The current arrows are always dismissed first, so a call after a scroll or layout replaces
     * them rather than adding to them. A one-element array is built, and its entry stays null when
     * no target view is found. That array is still passed to showArrows.
     */
    public final void positionArrows(final VillageFragment fragment, TutorialData baseTutorialStep) {
        dismissArrows();
        if (!completed) {
            TutorialHighlight[] tutorialHighLights;
            if (PelriRelV6App.isFirstLaunch) {
                View questsLayout = fragment.getView().findViewById(R.id.village_quests_layout);

                tutorialHighLights = new TutorialHighlight[1];
                if (questsLayout != null) {
                    boolean rtl = LocaleHelper.isRtl;
                    // The placement arguments depend on layout direction, so right-to-left locales
                    // get a different pair.
                    tutorialHighLights[0] = this.createArrowAt(questsLayout, rtl ? 0 : 2, rtl ? 3 : 1);
                }
            } else {
                final ViewGroup menuItems = (ViewGroup) fragment.getView().findViewById(R.id.menu_items);
                // menu_items must be the direct child of a CustomHorizontalScrollView, or this
                // cast fails.
                CustomHorizontalScrollView scrollView = (CustomHorizontalScrollView) menuItems.getParent();
                int childCount = menuItems.getChildCount();
                View menuItem = null;
                for (int i = 0; i < childCount; ++i) {
                    View child = menuItems.getChildAt(i);
                    // The target is the first child that isVisibleInScroll reports as visible and
                    // whose tag is the Integer 1. A child with a null or non-Integer tag makes
                    // this comparison throw.
                    if (child != null && isVisibleInScroll(scrollView, child) && 1 == (Integer) child.getTag()) {
                        menuItem = child;
                        break;
                    }
                }

                tutorialHighLights = new TutorialHighlight[1];
                if (menuItem != null) {
                    tutorialHighLights[0] = this.buildArrowInfo(menuItem, 1, 0, (String) null, false);
                } else {
                    // the item is scrolled out of view, point towards the side where it lies
                    CustomHorizontalScrollView parent = (CustomHorizontalScrollView) menuItems.getParent();
                    int count = menuItems.getChildCount();
                    View firstVisible = null;
                    for (int i = 0; i < count; ++i) {
                        View child = menuItems.getChildAt(i);
                        if (isVisibleInScroll(parent, child)) {
                            firstVisible = child;
                            break;
                        }
                    }

                    PointF arrowPosition;
                    int arrowDirection;
                    if (firstVisible != null) {
                        // If the first visible entry's tag is above 1, a left arrow is placed
                        // beside that entry; otherwise a right arrow goes at the last entry. For
                        // example, with entries tagged 0 to 5 and tag 3 first visible, the arrow
                        // is a left one. With tag 0 first visible, the arrow is a right one.
                        if ((Integer) firstVisible.getTag() > 1) {
                            arrowPosition = ArrowPlacement.getArrowPosition(firstVisible, 0, 1, 1, true);
                            arrowDirection = R.drawable.img_tutorial_arrow_left;
                        } else {
                            arrowPosition = ArrowPlacement.getArrowPosition(menuItems.getChildAt(menuItems.getChildCount() - 1), 2, 3, 1, true);
                            arrowDirection = R.drawable.img_tutorial_arrow_right;
                        }
                    } else {
                        // With no entry visible at all, the highlight stays null.
                        arrowDirection = -1;
                        arrowPosition = null;
                    }

                    TutorialHighlight tutorialHighlight = null;
                    if (arrowPosition != null) {
                        tutorialHighlight = new TutorialHighlight();
                        tutorialHighlight.offsetX = arrowPosition.x;
                        tutorialHighlight.offsetY = arrowPosition.y;
                        // In this case, anchor holds the arrow drawable resource rather than a
                        // view.
                        tutorialHighlight.anchor = arrowDirection;
                    }

                    tutorialHighLights[0] = tutorialHighlight;
                }
            }

            this.showArrows(tutorialHighLights, baseTutorialStep, fragment);
            layoutDone = true;
        }
    }
}
