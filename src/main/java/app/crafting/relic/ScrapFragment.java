/*
 * Lets the player pick one owned relic from a list and scrap a chosen amount of it. refreshContent
 * copies the model's relics into RelicAdapter, whose set buttons toggle the adapter's
 * selectedRelic and then call back into onClick. onClick copies that choice into this fragment's
 * selectedRelic and redraws the detail panel through updateSelectedRelic. A slider with a number
 * input picks how many copies to scrap, and the destroy button sends type, level and amount to the
 * crafting service. onClick disables the root view and layout first: branches that finish locally
 * re-enable them at once, while branches that start a service call leave them disabled until
 * onResult runs.
 */
package app.crafting.relic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;
import app.util.BundleFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.ScrapSlider;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapInfoEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import app.client.game.ui.screens.controller.crafting.CraftingDetailScreen;
import app.client.game.ui.screens.controller.crafting.CraftingInfoCallback;
import app.client.game.ui.screens.controller.crafting.CraftingListenerCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;
import tabs.TabContent;

public class ScrapFragment extends BaseTabFragment<ScrapEntity, CraftingDetailScreen>
		implements View.OnClickListener, CustomSlider.ValueChangedListener, HoldingsController.HoldingListener {

	public RecyclerView recyclerView;
	public RelicAdapter relicAdapter;
	public View emptyView;
	public View scrapGroupView;
	public ImageView scrapImageView;
	public TextView effectView;
	public TextView levelView;
	public View resourceGroupView;
	public TextView valueView;
	public IOButton destroyButton;
	public ScrapSlider scrapSlider;
	public TextView ownedCountView;
	public TextView availableCountView;
	/**
	 * The relic shown in the detail panel, or null when none is chosen. It can differ from
	 * relicAdapter.selectedRelic until the set button's click reaches onClick.
	 */
	public Relic selectedRelic;
	public EditText amountInput;
	public View headerInfoView;

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
		// A null result skips the message handling but still reaches the re-enable calls below, so
		// the screen never stays locked after a service reply.
		if (result != null) {
			BaseEntity baseEntity = (BaseEntity) result;
			handleEntityMessage(baseEntity);
			// A blocking message suppresses the scrap info dialog; other entity types only get
			// their message handled here.
			if (!AbstractView.hasBlockingMessage(baseEntity)) {
				if (result instanceof ScrapInfoEntity) {
					String scrapText = ((ScrapInfoEntity) result).getDescription();
					AppUtils.newIconDialog(8,
							getString(R.string.dialog_title_default),
							scrapText,
							R.drawable.img_system_messages_neutral,
							null)
							.show(getCallbackFragmentManager(), "Info");
				}
			}
		}
		// These undo the disableRootView and disableLayout calls made in onClick before the
		// destroy or header_info service calls.
		enableRootView();
		enableLayout();
	}

	@Override
	public void initUi(View view) {
		// Registers this fragment as the controller's holding listener.
		controller.updateListener = this;
		scrapSlider = (ScrapSlider) view.findViewById(R.id.scrap_slider);
		scrapSlider.setOnSliderValueChangedListener(this);
		amountInput = scrapSlider.getNumberInput();
		// While the amount input has focus, a press outside its on-screen rectangle drops focus
		// and hides the keyboard. It also pushes a value below 1 back up to 1 when a relic is
		// selected (max is not 0). Returning false leaves the touch unconsumed, so other views
		// still get it.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && amountInput.isFocused()) {
					Rect outRect = new Rect();
					amountInput.getGlobalVisibleRect(outRect);
					if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
						amountInput.clearFocus();
						hideKeyboard(amountInput);
						if (scrapSlider.getValue() < 1 && scrapSlider.getMaxValue() != 0) {
							scrapSlider.setValue(1);
						}
					}
				}
				return false;
			}
		});

		recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
		recyclerView.setLayoutManager(
				new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		// notifyDataSetChanged runs on every selection toggle, so change animations are turned off
		// to redraw rows in place instead of crossfading them.
		recyclerView.getItemAnimator().setChangeDuration(0);
		//noinspection ConstantConditions
		((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		relicAdapter = new RelicAdapter(getContext(), this);
		recyclerView.setAdapter(relicAdapter);

		emptyView = view.findViewById(R.id.empty);

		scrapGroupView = view.findViewById(R.id.scrap_group);
		scrapImageView = (ImageView) view.findViewById(R.id.scrap_img);
		levelView = (TextView) view.findViewById(R.id.scrap_level);
		effectView = (TextView) view.findViewById(R.id.scrap_effect);

		resourceGroupView = view.findViewById(R.id.res_group);
		valueView = (TextView) view.findViewById(R.id.scrap_value);

		destroyButton = (IOButton) view.findViewById(R.id.destroy);
		destroyButton.setOnClickListener(this);
		ownedCountView = (TextView) view.findViewById(R.id.scrap_owned);

		availableCountView = (TextView) view.findViewById(R.id.avialable_count);

		destroyButton.setBackgroundResource(R.drawable.button_yellow_small_selector);

		scrapSlider.setEnabled(true);
		headerInfoView = view.findViewById(R.id.header_info);
		headerInfoView.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.scrap_layout;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void refreshContent() {
		// After a successful operation the previous selection is dropped, and the detail panel
		// resets through updateSelectedRelic below.
		if (model.getSuccess()) {
			selectedRelic = null;
		}

		// Animates the owned scrap counter from its current text toward the model's scrap total.
		AnimationsUtil.animateCounterFromText(
				ownedCountView, model.getScrap(), 300, 100,
				new AccelerateInterpolator(), NumberUtils.integerFormat);

		Relic[] relics = model.getRelics();
		// The adapter needs the info map before binding, because onBindViewHolder looks up each
		// relic's name, description and image by type.
		relicAdapter.relicInfos = model.getRelicsInfo();
		relicAdapter.selectedRelic = selectedRelic;
		// An empty or missing array leaves relics null, which makes getItemCount return 0 and
		// shows the empty view below.
		if (relics != null && relics.length > 0) {
			relicAdapter.relics = new ArrayList<>();
			relicAdapter.relics.addAll(Arrays.asList(relics));
		} else {
			relicAdapter.relics = null;
		}
		relicAdapter.notifyDataSetChanged();
		// Runs after the adapter update so the detail panel matches the selection that was just
		// pushed to the adapter.
		updateSelectedRelic();
		if (relicAdapter.getItemCount() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills the detail panel and slider for selectedRelic, or clears and disables them when it is
	 * null.
	 */
	public final void updateSelectedRelic() {
		// Cancels any shake still running from a destroy tap and puts the panel back at its
		// resting position.
		scrapGroupView.animate().cancel();
		scrapGroupView.setTranslationX(0);
		if (selectedRelic != null) {
			SparseArray<RelicInfo> relicInfos = model.getRelicsInfo();
			// The info is dereferenced right away, so each selected relic's type is expected to
			// have an entry in the info map.
			RelicInfo relicInfo = relicInfos.get(selectedRelic.getType(), null);
			int imageSize = getResources().getDimensionPixelSize(R.dimen.dp50);
			int level = selectedRelic.getLevel();
			RequestCreator request = Picasso.get().load(relicInfo.getUrl());
			request.config(Bitmap.Config.ALPHA_8);
			request.resize(imageSize, imageSize);
			request.into(scrapImageView, null);
			String description = relicInfo.getDescription();
			// Fills the "%1$s" placeholder with the text stored under the relic's level as a
			// string key, so level 3 reads the entry for key "3".
			description = description.replace("%1$s", (CharSequence) relicInfo.getLevels().get(String.valueOf(selectedRelic.getLevel())));
			effectView.setText(description);
			// For right-to-left locales the number goes before the word "level", and otherwise
			// after it.
			if (LocaleHelper.isRtl) {
				levelView.setText(LocaleHelper.format("%d %s", level, getString(R.string.level)));
			} else {
				levelView.setText(LocaleHelper.format("%s %d", getString(R.string.level), level));
			}
			levelView.setVisibility(View.VISIBLE);
			resourceGroupView.setVisibility(View.VISIBLE);
			BundleFactory.setIntText(selectedRelic.getScrapAmount(), valueView);
			scrapSlider.setEnabled(true);
			amountInput.setFocusable(true);
			amountInput.setFocusableInTouchMode(true);
			// Both slider bounds become the owned count and the value starts at 1. With 7 copies
			// the player can choose 1 to 7.
			int cnt = selectedRelic.getCount();
			scrapSlider.setMaxValue(cnt);
			scrapSlider.setActualMaxValue(cnt);
			scrapSlider.setValue(1);
			BundleFactory.setIntText(cnt, availableCountView);
			destroyButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
			scrapSlider.setAlpha(1f);
		} else {
			selectedRelic = null;
			scrapImageView.setImageBitmap(null);
			effectView.setText("");
			levelView.setText("");
			levelView.setVisibility(View.GONE);
			resourceGroupView.setVisibility(View.INVISIBLE);
			valueView.setText("0");
			// A max of 0 marks the no-selection state, which the guards in onValueChanged, onClick
			// and the touch listener test before forcing a value of 1.
			scrapSlider.setMaxValue(0);
			scrapSlider.setActualMaxValue(0);
			scrapSlider.setValue(0);
			amountInput.setText("");
			scrapSlider.setEnabled(false);
			amountInput.clearFocus();
			amountInput.setFocusable(false);
			amountInput.setFocusableInTouchMode(false);
			availableCountView.setText("-");
			destroyButton.setBackgroundResource(R.drawable.img_button_inactive_small);
			scrapSlider.setAlpha(0.5f);
		}
	}

	@Override
	public boolean shouldUseDefaultTransition() {
		return false;
	}

	@Override
	public void onValueChanged(int value) {
		// A value below 1 is only corrected while a relic is selected. If the input is blank, the
		// value is left alone so the user can clear the field while typing, and the scrap total is
		// not recomputed.
		if (value < 1 && scrapSlider.getMaxValue() != 0) {
			Editable s = amountInput.getText();
			if (s != null && !s.toString().trim().equals("")) {
				scrapSlider.setValue(1);
			}
			return;
		}


		if (selectedRelic != null) {
			// The total shown is the per-copy scrap amount times the chosen count: 5 scrap per
			// copy at a value of 4 shows 20.
			BundleFactory.setIntText(selectedRelic.getScrapAmount() * value, valueView);
		}
	}

	@Override
	public void onClick(View v) {
		// Locks input before any branch runs; each branch that does not start a service call
		// unlocks it again itself.
		disableRootView();
		disableLayout();
		if (amountInput.isFocused()) {
			amountInput.clearFocus();
			hideKeyboard(amountInput);
		}
		switch (v.getId()) {
			case R.id.relic_img:
				// The tag is the adapter position set in onBindViewHolder. The adapter list is
				// built from the same model array in refreshContent, so the position indexes that
				// array directly.
				int pos = (int) v.getTag();
				Relic relic = model.getRelics()[pos];
				RelicInfo relicInfo = model.getRelicsInfo().get(relic.getType(), null);
				RelicInfoDialog.newInstance(relicInfo).show(getCallbackFragmentManager(), "RelicInfoDialog");
				enableRootView();
				enableLayout();
				break;
			case R.id.destroy:
				int amount = scrapSlider.getValue();
				if (selectedRelic == null) {
					showInfoToast(getString(R.string.scrap_not_selected_relic), R.drawable.img_system_messages_neutral, 0);
					enableRootView();
					enableLayout();
					break;
				} else if (amount > 0) {
					// Shakes the panel by a twentieth of its width, so a 400 px panel moves 20 px.
					// updateSelectedRelic cancels and resets this motion.
					RelicCraftAnimator.shakeView(scrapGroupView, 300, scrapGroupView.getWidth() / 20f);
					// The view stays locked here, and onResult unlocks it when the reply arrives.
					AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
							new CraftingListenerCallback(controller, controller.callback))
							.scrapRelic(selectedRelic.getType(), selectedRelic.getLevel(), amount);
					break;
				} else {
					// Reached only with an amount of 0 or less, for example after the input was
					// cleared. It restores 1 before telling the user to choose an amount.
					if (scrapSlider.getValue() < 1 && scrapSlider.getMaxValue() != 0) {
						scrapSlider.setValue(1);
					}
					showInfoToast(getString(R.string.scrap_not_selected_relic_amount), R.drawable.img_system_messages_neutral, 0);
					enableRootView();
					enableLayout();
					break;
				}
			case R.id.set_button:
				// Reached from RelicItemClickListener after it has toggled the adapter's
				// selection, so this copies a selection or a deselection.
				selectedRelic = relicAdapter.selectedRelic;
				updateSelectedRelic();
				enableRootView();
				enableLayout();
				break;
			case R.id.header_info:
				// Loads the scrap description, which onResult shows in a dialog.
				AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
						new CraftingInfoCallback(controller, controller.callback)).loadScrapInfo();
				break;
			default:
				enableRootView();
				enableLayout();
				break;
		}
	}

	@Override
	public void onPrepareTab(Bundle bundle, TabContent<? extends Serializable, ? extends ViewController> content) {
		// Each time the tab is prepared it starts with no relic chosen.
		selectedRelic = null;
	}

	/**
	 * Binds relic rows and keeps its own selectedRelic to choose each row's button text. The
	 * fragment only copies that selection on a set-button click.
	 */
	public static class RelicAdapter extends RecyclerView.Adapter {

		public final int iconSize;
		public final View.OnClickListener clickListener;
		public ArrayList<Relic> relics;
		public SparseArray<RelicInfo> relicInfos;
		public Relic selectedRelic;

		public RelicAdapter(Context context, View.OnClickListener clickListener) {
			this.clickListener = clickListener;
			iconSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
		}

		@Override
		public int getItemCount() {
			// Null relics means the list is empty, not an error.
			return relics == null ? 0 : relics.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			RelicViewHolder relicViewHolder = (RelicViewHolder) holder;
			Relic relic = relics.get(position);
			// The lookup uses no default value, so a type missing from relicInfos gives null, and
			// the next line dereferences it.
			RelicInfo relicInfo = relicInfos.get(relic.getType());
			Context context = relicViewHolder.itemView.getContext();

			String relicTitle = LocaleHelper.format(context.getString(R.string.relics_level), relicInfo.getName(), relic.getLevel());
			relicViewHolder.titleView.setText(relicTitle);
			String description = relicInfo.getDescription();
			description = description.replace("%1$s", (CharSequence) relicInfo.getLevels().get(String.valueOf(relic.getLevel())));
			relicViewHolder.descriptionView.setText(description);
			relicViewHolder.countView.setText(String.valueOf(relic.getCount()));
			relicViewHolder.iconView.loadUrl(relicInfo.getUrl(), iconSize, iconSize);
			// The position tag lets the fragment's onClick find the tapped relic for its info
			// dialog.
			relicViewHolder.iconView.setTag(position);
			relicViewHolder.iconView.setOnClickListener(clickListener);

			// The selected row's button reads reset and every other row reads set, which matches
			// the toggle in RelicItemClickListener.
			String buttonText = context.getString(relic.equals(selectedRelic) ? R.string.reset : R.string.set);
			relicViewHolder.setButton.setText(buttonText);
			relicViewHolder.setButton.setTag(position);
			// A new listener is created on each bind, so a recycled row always acts on the relic
			// it currently shows.
			relicViewHolder.setButton.setOnClickListener(new RelicItemClickListener(this, relic));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.crafting_item, parent, false);
			return new RelicViewHolder(v);
		}


	}

	/**
	 * Holds the views of one crafting_item row, looked up once when the row is inflated.
	 */
	public static class RelicViewHolder extends RecyclerView.ViewHolder {
		public URLImageView iconView;
		public TextView titleView;
		public TextView countView;
		public TextView descriptionView;
		public IOButton setButton;

		public RelicViewHolder(View itemView) {
			super(itemView);
			iconView = (URLImageView) itemView.findViewById(R.id.relic_img);
			titleView = (TextView) itemView.findViewById(net.drasato.pocketkingdom.R.id.title);
			countView = (TextView) itemView.findViewById(R.id.count);
			descriptionView = (TextView) itemView.findViewById(R.id.description);
			setButton = (IOButton) itemView.findViewById(R.id.set_button);
		}


	}
}
