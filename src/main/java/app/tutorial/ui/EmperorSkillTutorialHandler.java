/*
 * Walks the player through the emperor skill tutorial across the palace, family tree, profile tab
 * and level-up screens. showStepFor first dismisses the "GarissonArmy" tutorial, then tests the
 * screen against each supported fragment type in turn and draws arrows numbered by their place in
 * the flow. On the level-up screen, a tap on either of the first two visible radio buttons moves
 * the arrow to the choose button, and a scroll listener handles the list moving. On the village
 * map it calls highlightBuildings with the single value 12. It does not show the reward dialog on
 * the level-up screen, and it permits queueing.
 */
package app.tutorial.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import net.drasato.pocketkingdom.R;

import app.build.screen.BuildScreen;
import app.build.screen.TownHallHomeFragment;
import app.meldenor.profile3.GeneralTabFragment;
import app.meldenor.profile3.GovernorTabFragment;
import app.meldenor.profile3.LevelUpFragment;
import app.meldenor.profile3.ProfileTabFragment;
import app.meldenor.profile3.ProfileTabsFragment;
import app.meldenor.relatives.FamilyTreeFragment;
import app.tutorial2.TutorialHighlight;
import app.ui.list.AbstractView;
import app.ui.listeners.ClickListenerSet;
import app.village.ui.VillageFragment;
import ui.palace.PalaceHomeFragment;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public class EmperorSkillTutorialHandler extends TutorialStepHandler {
	@Override
	public void showStepFor(BuildTutorialStep buildTutorialStep, AbstractView screen) {
		super.showStepFor(buildTutorialStep, screen);

		dismissTutorial("GarissonArmy");

		// The checks are separate ifs rather than else-if, so they run in order and a screen
		// matching more than one type gets every matching branch.
		if (screen instanceof PalaceHomeFragment) {
			final PalaceHomeFragment palaceHomeFragment = (PalaceHomeFragment) screen;
			TutorialHighlight[] highlight = getListItemArrows(palaceHomeFragment, 0);
			showArrows(highlight, buildTutorialStep, palaceHomeFragment);
		}

		if (screen instanceof FamilyTreeFragment) {
			final FamilyTreeFragment familyTreeFragment = (FamilyTreeFragment) screen;

			View rootView = familyTreeFragment.getView();

			View emperor = rootView.findViewById(R.id.emperor);
			View spouse = rootView.findViewById(R.id.spouse);
			// The other looked-up views are disabled when present, leaving the emperor as the view
			// the arrow invites a tap on.
			if (spouse != null) {
				spouse.setEnabled(false);
			}

			View princess = rootView.findViewById(0);
			if (princess != null) {
				princess.setEnabled(false);
			}

			View garrisoned = rootView.findViewById(2);
			if (garrisoned != null) {
				garrisoned.setEnabled(false);
			}
			// The arrow carries the text "emperor_profile" and is step 1; the scroll container
			// then gets an EmperorProfileClickListener holding the same emperor view, fragment and
			// step.
			final TutorialHighlight tutorialHighlight = createArrowWithText(emperor, 0, "emperor_profile");
			showArrowDialog(tutorialHighlight, 1, familyTreeFragment, buildTutorialStep);
			((CustomScrollView) rootView.findViewById(R.id.view_container)).setListener(
					new EmperorProfileClickListener(this, emperor, familyTreeFragment, buildTutorialStep));
		}

		if (screen instanceof GeneralTabFragment) {
			GeneralTabFragment fragment = (GeneralTabFragment) screen;
			if (fragment.isEmperor) {
				ImageView talent = (ImageView) fragment.getView().findViewById(R.id.profile_talent_img_v);
				// The arrow appears only when the talent image is tagged "level_up"; a missing
				// image or any other tag leaves this screen without one.
				if (talent != null && talent.getTag().equals("level_up")) {
					TutorialHighlight arrowAt = createArrowAt(talent, 2, 1);
					showArrowDialog(arrowAt, 4, fragment, buildTutorialStep);
				}
			}
		}

		if (screen instanceof ProfileTabFragment) {
			ProfileTabFragment f = (ProfileTabFragment) screen;
			if (f.isEmperor) {
				ProfileTabsFragment tabs = (ProfileTabsFragment) f.tabHostListener;
				View view = tabs.getView();
				if (view != null) {
					// findViewWithTag compares with equals, so only a view whose tag is the
					// Integer 2 matches; a String "2" tag would not.
					View button = view.findViewWithTag(2);
					if (button != null) {
						TutorialHighlight tabHighlight = createArrow(button, 2);
						showArrowDialog(tabHighlight, 2, f, buildTutorialStep);
					}
				}
			}

		}

		if (screen instanceof GovernorTabFragment) {
			final GovernorTabFragment f = (GovernorTabFragment) screen;
			if (f.isEmperor) {
				View view = ((ProfileTabsFragment) f.tabHost).getView();
				View button = view.findViewWithTag(2);
				if (button != null) {
					TutorialHighlight tabHighlight = createArrow(button, 2);
					// Same tab lookup as the profile branch, but on the governor tab the arrow is
					// numbered 3 instead of 2.
					showArrowDialog(tabHighlight, 3, f, buildTutorialStep);
				}
			}
		}

		if (screen instanceof LevelUpFragment) {
			final LevelUpFragment fragment = (LevelUpFragment) screen;
			highlightLevelUpRadios(buildTutorialStep, fragment);
		}
	}

	/**
	 * Active only for the emperor with selectedTab 2. getChildAt indexes the rows currently on
	 * screen, not adapter positions, so first and second mean the two topmost visible rows; a
	 * missing list or row leaves that radio null.
	 */
	public final void highlightLevelUpRadios(BuildTutorialStep buildTutorialStep, final LevelUpFragment fragment) {
		if (fragment.isEmperor && fragment.selectedTab == 2) {

			View view = fragment.getView();
			final View firstRadio;
			ListView list = (ListView) view.findViewById(R.id.listView);
			if (list != null) {
				View firstChild = list.getChildAt(0);
				if (firstChild != null) {
					firstRadio = firstChild.findViewById(R.id.level_up_radio_button);
				} else {
					firstRadio = null;
				}
			} else {
				firstRadio = null;
			}
			final View secondRadio;
			if (list != null) {
				View secondChild = list.getChildAt(1);
				if (secondChild != null) {
					secondRadio = secondChild.findViewById(R.id.level_up_radio_button);
				} else {
					secondRadio = null;
				}
			} else {
				secondRadio = null;
			}
			TutorialHighlight first;
			final View chooseButton = view.findViewById(R.id.level_up_choose_button);

			first = addButtonListener(firstRadio, buildTutorialStep, fragment, chooseButton);

			TutorialHighlight second;

			second = addButtonListener(secondRadio, buildTutorialStep, fragment, chooseButton);

			showArrows(new TutorialHighlight[] { first, second }, buildTutorialStep, fragment);

			ListView listView = (ListView) fragment.getView().findViewById(R.id.listView);
			if (listView != null) {
				// ListView recycles rows as it scrolls, so a BuildScrollListener takes over
				// re-placing arrows once the user moves the list.
				listView.setOnScrollListener(new BuildScrollListener(this, fragment, buildTutorialStep));
			}
		}
	}

	/**
	 * Appends a click listener to the set stored under LISTENER_KEY, so handlers already in that
	 * set keep running; a tap clears the arrows and points at the choose button as step 5. The
	 * arrow at the radio is created whether or not a listener was added.
	 */
	public final TutorialHighlight addButtonListener(View targetView, final BuildTutorialStep step2,
			final LevelUpFragment fragment, final View button) {
		if (targetView != null) {
			ClickListenerSet clickListenerSet = (ClickListenerSet) targetView.getTag(R.id.LISTENER_KEY);
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissArrows();
					TutorialHighlight arrow = createArrow(button, 0);
					showArrowDialog(arrow, 5, fragment, step2);
				}
			};
			clickListenerSet.listeners.add(listener);
		}
    	return createArrowAt(targetView, 1, 0);
	}

	@Override
	public void onStepShown(BuildTutorialStep buildTutorialStep, VillageFragment fragment) {
		// Passes the single value 12 to highlightBuildings for the village map.
		highlightBuildings(fragment, new Integer[] { 12 }, buildTutorialStep);

	}

	@Override
	public boolean allowsQueueing() {
		return true;
	}

	/**
	 * Left empty, so the town hall screen gets no arrows from this handler.
	 */
	@Override
	public void showTownHallStep(BuildTutorialStep buildTutorialStep, TownHallHomeFragment fragment) {
	}

	@Override
	public void setupItems(VillageBuildingTutorialStep step, BuildScreen fragment) {
		// The cast throws ClassCastException when the step is not a BuildTutorialStep; nothing
		// else is set up.
		BuildTutorialStep buildTutorialStep = (BuildTutorialStep) step;
	}

	@Override
	public void onStepShown(VillageBuildingTutorialStep step, VillageFragment fragment) {
		// Village-building steps are cast and routed to the BuildTutorialStep overload, so both
		// kinds take the same highlighting path.
		onStepShown((BuildTutorialStep) step, fragment);
	}

	@Override
	public void showRewardDialog(TutorialData tutorialData, AbstractView screen) {
		BuildTutorialStep step = (BuildTutorialStep) tutorialData;
		// The level-up screen gets no reward dialog from this handler; every other screen falls
		// through to the parent's.
		if (!(screen instanceof LevelUpFragment)) {
			super.showRewardDialog(step, screen);
		}
	}
}
