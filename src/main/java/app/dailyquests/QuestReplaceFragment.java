/*
 * Lets the player pick quests from a list and replace them for diamonds. Tapping a quest toggles
 * its id in selectedIds and its highlight, and selectedRewardCount counts picked quests that
 * already have progress. The footer button checks the diamond balance first. If any picked quest
 * has progress, it shows a warning dialog whose QuestResetDialogListener calls
 * replaceSelectedQuests; otherwise it replaces at once. The selection is emptied in
 * refreshContent, in onPrepareTab and after each replacement request.
 */
package app.dailyquests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.collection.ArraySet;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.controller.ViewController;
import service.callbacks.dailyquests.DailyQuestsModule;
import service.callbacks.dailyquests.PlainResultCallback;
import app.dailyquests.ui.DailyQuestsListFragment;
import tabs.TabContent;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;

public class QuestReplaceFragment extends DailyQuestsListFragment implements View.OnClickListener {

	/**
	 * Created lazily by refreshContent or onPrepareTab; onItemSelected uses it without a null
	 * check, so one of those must run before the first tap.
	 */
	public ArraySet<Integer> selectedIds;
	/**
	 * Changes only when an add or remove on selectedIds succeeds, so it stays equal to the number
	 * of selected quests whose progress is above zero.
	 */
	public byte selectedRewardCount;

	public TextView priceView;
	public Button footerButton;

	@Override
	public int getLayoutHeaderCount() {
		return R.layout.footer_buy_with_diamonds_button;
	}

	@Override
	public void setupFooter(LayoutInflater inflater, ViewGroup layout) {
		super.setupFooter(inflater, layout);
		footerButton = (Button) layout.findViewById(R.id.footer_button);
		footerButton.setText(getString(R.string.replace));
		footerButton.setOnClickListener(this);
		// Starts disabled; onItemSelected enables it once at least one quest is selected.
		footerButton.setEnabled(false);

		priceView = (TextView) layout.findViewById(R.id.footer_price);
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		if (selectedIds == null) {
			selectedIds = new ArraySet<>(0);
		} else {
			selectedIds.clear();
		}

		selectedRewardCount = 0;
	}

	@Override
	public void onItemSelected(View parent, int position, Serializable tag) {
		DailyQuestsEntity.QuestItem questItem = (DailyQuestsEntity.QuestItem) tag;
		// Taps on finished or locked quests, or any tap while the model forbids generating, change
		// nothing.
		if (!questItem.isFinished() && !questItem.isLocked() && model.getCanGenerate()) {
			if (selectedIds.contains(questItem.getId())) {
				if (selectedIds.remove(questItem.getId())) {
					parent.setBackground(null);
					if (questItem.getProgressPercent() > 0) {
						selectedRewardCount--;
					}
				}
			} else {
				if (selectedIds.add(questItem.getId())) {
					parent.setBackgroundResource(R.drawable.wonder_img_frame);
					if (questItem.getProgressPercent() > 0) {
						selectedRewardCount++;
					}
				}
			}

			// Example: select one quest and the button is enabled; tap it again and the set is
			// empty, so the button is disabled.
			footerButton.setEnabled(model.getCanGenerate() && !selectedIds.isEmpty());
		}
	}

	@Override
	public void onPrepareTab(Bundle state, TabContent<? extends Serializable, ? extends ViewController> tabContent) {
		if (selectedIds == null) {
			selectedIds = new ArraySet<>(0);
		} else {
			selectedIds.clear();
		}

		selectedRewardCount = 0;
	}

	@Override
	public void onClick(View v) {
		if (model != null && model.getCanGenerate()) {
			disableLayout();
			disableRootView();

			if (v.getId() == R.id.footer_button) {
				DailyQuestsEntity entity = model;
				// The diamond check runs before the progress warning. With 30 diamonds and a cost
				// of 50, only the shortage dialog appears, whatever is selected.
				if (entity.getAvailableDiamonds() < entity.getGenerationCost()) {
					showNotEnoughDiamondsDialog(entity.getAvailableDiamonds(), entity.getGenerationCost());
				} else if (selectedRewardCount > 0) {
					// Some of the selected quests already have progress, so ask first
					AppUtils.newMessageDialogWithMsgId(1, R.string.daily_quests_generate_warning, new QuestResetDialogListener(this)).show(getCallbackFragmentManager(), "questResetDialog");
				} else {
					replaceSelectedQuests();
				}
			}

			enableLayout();
			enableRootView();
		}
	}

	@Override
	public void refreshFooter() {
		// Shows the generation cost as text through LocaleHelper.format.
		priceView.setText(LocaleHelper.format("%s", model.getGenerationCost()));
	}

	public final void replaceSelectedQuests() {
		DailyQuestsModule dailyQuestsModule = (DailyQuestsModule) controller;
		// The ids are copied into a new array before the set is cleared below, so the request
		// keeps them.
		Integer[] questIds = selectedIds.toArray(new Integer[0]);
		PlainResultCallback plainResultCallback = new PlainResultCallback(dailyQuestsModule, dailyQuestsModule.callback);
		AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class, plainResultCallback).generateNewQuests(questIds);
		// The selection is reset as soon as the request is sent, without waiting for its result.
		footerButton.setEnabled(false);
		selectedIds.clear();
		selectedRewardCount = 0;
	}
}
