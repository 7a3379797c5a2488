/*
 * Base for screens that show the model's items as columns of person cards. refreshContent rebuilds
 * the column layout on each call, giving every item a vertical column with a MeldeNorView. When
 * showActions is true, each column also gets a button labelled by getActionText whose click
 * reaches onActionClick through ActionClickListener. The model must implement ItemsHolder, and
 * columnLayout must be set by the subclass's initUi before the first refresh.
 */
package app.meldenor.relatives;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.Serializable;
import java.util.ArrayList;

import app.meldenor.governor.GeneralGovernorController;
import app.model.named.ItemsHolder;
import app.model.named.NamedItem;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity;

public abstract class MeldeNorSetsFragment<E extends Serializable, C extends GeneralGovernorController> extends AbstractView<E, C> {
	public View rootView;
	public ThreeColumnLayout columnLayout;

	/**
	 * Subclasses set this before calling refreshContent to decide whether the action buttons are
	 * added.
	 */
	public boolean showActions = true;

	@Override
	public void initUi(View view) {
		rootView = view;
	}

	@Override
	public void refreshContent() {
		// Old columns are removed first so that a repeated refresh doesn't stack duplicate cards.
		columnLayout.removeAllViews();
		columnLayout.setColumnWidith(false);
		columnLayout.setViewsSameWidth(true);
		ArrayList<LinearLayout> views = new ArrayList<>();
		// The cast fails with a ClassCastException if a subclass's model isn't an ItemsHolder.
		ItemsHolder itemsHolder = (ItemsHolder) model;
		NamedItem items[] = itemsHolder.getItems();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				LinearLayout.LayoutParams elementsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				LinearLayout verticalLayout = new LinearLayout(getActivity());
				verticalLayout.setOrientation(LinearLayout.VERTICAL);
				verticalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				// Zero width with weight 1 makes every column take an equal share of the row.
				verticalLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				boolean isEmperor = false;
				NamedItem item = items[i];
				MeldeNorView person = new MeldeNorView(getActivity(), null);
				// Only MarryFragment items carry an emperor flag; on every other screen cards are
				// drawn with false.
				if (this instanceof MarryFragment) {
					MarryEntity.AvailablePeopleForMarriageItem availableItem = (MarryEntity.AvailablePeopleForMarriageItem) item;
					isEmperor = availableItem.isEmperor();
					person.setPerson(item, isEmperor);
				} else {
					person.setPerson(item, isEmperor);
				}
				// Cards are marked as pending court persons only on a PendingCourtFragment.
				person.setIsPendingToCourtPerson(this instanceof PendingCourtFragment);
				person.setLayoutParams(elementsLayoutParams);
				person.setOnGreatPersonClickController(controller);
				verticalLayout.addView(person);
				if (showActions) {
					NamedItem army = items[i];
					View actionView = new IOButton(new ContextThemeWrapper(getActivity(), R.style.ImperiaButtonDefaultSmall));
					((IOButton)actionView).setText(getActionText());
					actionView.setLayoutParams(elementsLayoutParams);
					actionView.setOnClickListener(new ActionClickListener(MeldeNorSetsFragment.this, army));
					verticalLayout.addView(actionView);
				}
				views.add(verticalLayout);
			}
		}
		// A null or empty items array leaves views empty, so the subclass's showEmptyState runs.
		if (views.isEmpty()) {
			showEmptyState();
		} else {
			columnLayout.setVisibility(View.VISIBLE);
			columnLayout.layoutViews(views);
		}

	}

	public void showEmptyState() {
		columnLayout.setVisibility(View.GONE);
	}

	public abstract String getActionText();

	public abstract void onActionClick(View view, NamedItem entity);

	@Override
	public boolean canGoBack() {
		// Always reports that it can't go back.
		return false;
	}
}
