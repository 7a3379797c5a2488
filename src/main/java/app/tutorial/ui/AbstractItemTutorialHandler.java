/*
 * Guides the player to specific entries in a build screen's item list during a village-building
 * tutorial step. Subclasses supply the item ids, a done test and a filter name per id.
 * buildHighlights turns each id into one of two highlights: an arrow on that row's construct
 * button when the row is on screen, or an edge arrow from createScreenArrow when it is not.
 * setupItems installs a scroll listener that rebuilds these arrows as the list moves, or removes
 * it once the step is done. The skipped and buttonShown flags are shared with
 * SkipButtonClickListener and TutorialScrollListener, which read them and, for skipped, set it.
 */
package app.tutorial.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

import app.build.screen.BuildScreen;
import app.tutorial2.TutorialHighlight;
import app.ui.listeners.ClickListenerSet;
import app.ui.listeners.ListenerHolder;
import app.village.ui.VillageFragment;

public abstract class AbstractItemTutorialHandler<TD extends VillageBuildingTutorialStep> extends VillageBuildingTutorialHandler<TD> {
    /**
     * Set to true by SkipButtonClickListener when a highlighted construct button is clicked. The
     * shown subclasses return it from isStepDone, and TutorialScrollListener stops redrawing once
     * it is true.
     */
    public boolean skipped;
    /**
     * Once true, showSkipButton returns early, so the question-mark listener is attached only
     * once. SkipButtonClickListener also reads it to decide whether there is a button to hide.
     */
    public boolean buttonShown;

    public abstract TutorialHighlight[] getHighlights(final TD step, final BuildScreen screen);

    public abstract boolean isStepDone(final TD step);

    public abstract String getFilterName(final int id);

    /**
     * Returns one highlight per id in the same order, so result[i] belongs to ids[i]. Only rows
     * currently laid out in the ListView are searched, because getChildAt covers just the attached
     * children.
     */
    public TutorialHighlight[] buildHighlights(Integer[] ids, BuildScreen screen) {
        TutorialHighlight[] result = new TutorialHighlight[ids.length];

        ListView list = (ListView) screen.getView().findViewById(R.id.items_container);
        int listChildCount = list.getChildCount();

        for (int i = 0; i < result.length; i++) {
            int id = ids[i];
            boolean match = false;

            // try to find the build item if it is in the view
            for (int j = 0; j < listChildCount; j++) {
                View child = list.getChildAt(j);
                if (child == null) {
                    continue;
                }
                // find an item that has a visible build button
                if (id == ((Integer)child.getTag())
                        && getVerticalPosition(list, child.findViewById(R.id.constructButton)) == 0) {
                    View button = child.findViewById(R.id.constructButton);
                    // The skip listener is added to the button's existing listener set rather than
                    // set with setOnClickListener, so listeners already in the set are kept.
                    ListenerHolder set = (ClickListenerSet) button.getTag(net.drasato.pocketkingdom.R.id.LISTENER_KEY);
                    set.listeners.add(new SkipButtonClickListener(this, screen));
                    result[i] = buildArrowInfo(button, 1, 0, getFilterName(id), false);
                    match = true;
                    break;
                }
            }

            // the associated list item is not currently visible on screen, so show an arrow towards it
            if (!match) {
                int position = list.getFirstVisiblePosition();
                boolean atAFirstPosition = false;

                // check whether the item with the searched id lies at or above the first visible position
                for (int j = 0; j <= position; j++) {
                    // Adapter positions 0 through the first visible one are scanned, and every
                    // item there must be a BuildScreenEntity.ItemsItem. For example, with first
                    // visible position 5 and the id at position 2, the loop stops at j = 2 with
                    // the flag true. With the id at position 8, the flag stays false.
                    if (((BuildScreenEntity.ItemsItem) list.getItemAtPosition(j)).getTypeId() == id) {
                        atAFirstPosition = true;
                        break;
                    }
                }
                result[i] = createScreenArrow(list, atAFirstPosition);
            }
        }
        return result;
    }

    /**
     * Arrows are dismissed before new ones are shown, so repeated calls replace the arrows instead
     * of stacking them. Once the step is done, the scroll listener is cleared, but the current
     * highlights are still computed and shown one more time.
     */
    public void setupItems(TD step, BuildScreen screen) {
        ListView list = (ListView) screen.getView().findViewById(R.id.items_container);
        if (isStepDone(step)) {
            // remove listener
            list.setOnScrollListener(null);
        } else {
            list.setOnScrollListener(new TutorialScrollListener(this, step, screen));
        }
        dismissArrows();
        showArrows(getHighlights(step, screen), step, screen);
    }

    @Override
    public void onStepShown(TD step, VillageFragment villageScreen) {
        showVillageStep(step, villageScreen);
    }

    /**
     * Clicking the button shows the balloon stored under getStepKey for this step, then hides the
     * button again. Once buttonShown is true, later calls do nothing.
     */
    public void showSkipButton(final TD step, final BuildScreen screen) {
        // the button is already shown, don't reattach the listeners
        if (buttonShown) {
            return;
        }

        ImageButton questionMarkButton = findQuestionMarkButton(screen);
        questionMarkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBalloon(step.getBalloons().get(getStepKey()), screen, null);
                setButtonVisibility(findQuestionMarkButton(screen), View.GONE);
            }
        });

        setButtonVisibility(questionMarkButton, View.VISIBLE);
        buttonShown = true;
    }
}
