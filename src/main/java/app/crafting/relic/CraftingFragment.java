/*
 * Runs the relic crafting tab: it lists the player's relics and lets one be chosen. The chosen
 * relic appears in both source slots, with the next level in the result slot, along with resource
 * costs, success chance and any added totems. applyParams disables input and starts the async
 * load, and refreshContent feeds the model into the adapter and then calls updateRelicDetails. The
 * craft button checks resources, starts an AnimatorSet and sends the craft request at the same
 * moment. onResult and the animator's reveal callbacks then meet through the shared animator
 * fields craftingEntity, resultReady and slideDistance, and onCraftRevealed swaps in the new model
 * and redraws.
 */
package app.crafting.relic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import app.util.BundleFactory;
import app.ui.helpers.ViewUtils;

import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import net.drasato.pocketkingdom.R;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.client.game.ui.screens.controller.crafting.CraftingItemsCallback;
import app.client.game.ui.screens.controller.crafting.CraftingRequestCallback;
import app.client.game.ui.screens.controller.crafting.CraftingScreen;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.LocaleHelper;
import tabs.BaseTabFragment;
import tabs.TabContent;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class CraftingFragment extends BaseTabFragment<CraftingEntity, CraftingScreen> implements
		View.OnClickListener, HoldingsController.HoldingListener, RelicCraftAnimator.Callback {

	/**
	 * Rebuilt from the model on every refreshContent; the fragment writes its public fields
	 * directly and then calls notifyDataSetChanged.
	 */
	public CraftingFragment.RelicsAdapter adapter;

	public RecyclerView relicsList;

	public TextView emptyView;

	public ImageView totemView;

	public IOButton craftButton;

	/**
	 * Relic chosen for crafting; null means nothing is chosen, and updateRelicDetails then falls
	 * back to resetCraftingState.
	 */
	public Relic selectedRelic;
	/**
	 * Number of totems added to the next craft; read once from the "selectedTotems" param, zeroed
	 * when a relic is set, when a reveal starts and after a reveal, and sent with the craft
	 * request.
	 */
	public int selectedTotems;
	public ImageView relicOneImage;

	public TextView relicOneLevel;

	public ImageView relicTwoImage;

	public TextView relicTwoLevel;

	public View totemContainer;

	public ImageView relicResultImage;

	public View resourceGroup;
	public View arrowOrnament;

	public TextView wood;
	public TextView iron;
	public TextView stone;
	public TextView gold;
	public TextView successRate;
	public TextView itemCount;
	public TextView relicResultLevel;

	/**
	 * Owns the craft animation views and the state shared between the craft click, onResult and
	 * the reveal callbacks.
	 */
	public RelicCraftAnimator animator;

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(
			Object result, Bundle params) {
		// Only a CraftingEntity result whose params carry craft_request=true is handled; the
		// entity is stored on the animator in either order of arrival, and the result is flipped
		// here only when the animation has already set resultReady.
		if (result != null && params != null && result instanceof CraftingEntity
				&& params.getBoolean("craft_request", false)) {
			if (animator != null) {
				animator.craftingEntity = (CraftingEntity) result;
				// the craft animation already ended, so reveal the result right away
				if (animator.resultReady) {
					animator.resultGroup.animate().cancel();
					// Puts the result group at its slid-to-center position before flipping, the
					// same offset computed on the craft click.
					animator.resultGroup.setTranslationX(-animator.slideDistance);
					animator.flipResult();
				}
			}
		}
	}

	@Override
	public void initUi(View view) {
		// Registers this fragment as the controller's update listener before any views are wired.
		controller.updateListener = this;
		relicsList = (RecyclerView) view.findViewById(R.id.recycler);
		LinearLayoutManager layoutManger = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		relicsList.setLayoutManager(layoutManger);
		// Disable notifyItemChange Animation
		relicsList.getItemAnimator().setChangeDuration(0);
		// Disable notifyItemChange Fade Animation
		((DefaultItemAnimator) relicsList.getItemAnimator()).setSupportsChangeAnimations(false);
		adapter = new RelicsAdapter(getContext(), this);
		relicsList.setAdapter(adapter);
		totemView = (ImageView) view.findViewById(R.id.totem_view);
		totemView.setOnClickListener(this);
		craftButton = (IOButton) view.findViewById(R.id.craft);
		craftButton.setOnClickListener(this);
		relicOneImage = (ImageView) view.findViewById(R.id.relic_one_img);
		relicOneLevel = (TextView) view.findViewById(R.id.relic_one_level);
		relicTwoImage = (ImageView) view.findViewById(R.id.relic_two_img);
		relicTwoLevel = (TextView) view.findViewById(R.id.relic_two_level);
		totemContainer = view.findViewById(R.id.totem_container);
		// Totem slot starts half transparent as inactive; updateRelicDetails raises it to full
		// alpha once a relic is selected.
		totemContainer.setAlpha(0.5f);
		arrowOrnament = view.findViewById(R.id.arrow_ornament);
		relicResultImage = (ImageView) view.findViewById(R.id.relic_result_img);
		resourceGroup = view.findViewById(R.id.res_group);
		wood = (TextView) view.findViewById(R.id.wood);
		iron = (TextView) view.findViewById(R.id.iron);
		stone = (TextView) view.findViewById(R.id.stone);
		gold = (TextView) view.findViewById(R.id.gold);
		successRate = (TextView) view.findViewById(R.id.success_rate);
		itemCount = (TextView) view.findViewById(R.id.item_count);
		relicResultLevel = (TextView) view.findViewById(R.id.relic_result_level);

		// Built from the inflated root view with this fragment as its callback, so all craft views
		// must exist in the layout.
		animator = new RelicCraftAnimator(getContext(), view, this);

		emptyView = (TextView) view.findViewById(R.id.empty);
	}

	@Override
	public void refreshContent() {
		// A null or empty relic array leaves the adapter list null, so getItemCount is 0 and the
		// empty view is shown; otherwise the array is copied into a fresh list.
		Relic[] relics = model.getRelics();
		adapter.relicInfos = model.getRelicsInfo();
		// Passed to the adapter so the row of the chosen relic shows the reset label instead of
		// set.
		adapter.selectedRelic = selectedRelic;
		if (relics != null && relics.length > 0) {
			adapter.relics = new ArrayList<>();
			adapter.relics.addAll(Arrays.asList(relics));
		} else {
			adapter.relics = null;
		}
		adapter.notifyDataSetChanged();
		updateRelicDetails();

		if (adapter.getItemCount() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the panel to its no-selection look and clears both selectedRelic and selectedTotems,
	 * so a following updateRelicDetails also stays in this state.
	 */
	public final void resetCraftingState() {
		selectedRelic = null;
		selectedTotems = 0;
		relicOneImage.setImageBitmap(null);
		relicTwoImage.setImageBitmap(null);
		relicOneLevel.setVisibility(View.GONE);
		relicTwoLevel.setVisibility(View.GONE);
		relicResultLevel.setVisibility(View.GONE);
		resourceGroup.setVisibility(View.INVISIBLE);
		craftButton.setBackgroundResource(R.drawable.img_button_inactive_small);
		successRate.setVisibility(View.INVISIBLE);
		totemContainer.setAlpha(0.5f);
		totemView.setImageResource(R.drawable.crafting_totem_add);
		itemCount.setVisibility(View.GONE);
		// Undoes the 0.4 preview alpha that updateRelicDetails gives the result image.
		relicResultImage.setAlpha(1f);
		relicResultImage.setImageBitmap(null);

		// Stops the arrow shake and snaps the ornament back to its rest offset.
		arrowOrnament.animate().cancel();
		arrowOrnament.setTranslationX(0);
	}

	public final void updateRelicDetails() {
		// Fills the panel only when a relic is chosen and the model has relic info; a null
		// selection resets it instead.
		if (selectedRelic != null) {
			if (model != null
					&& model.getRelicsInfo() != null
					&& selectedRelic != null) {
				RelicInfo selectedInfo = model.getRelicsInfo().get(
						selectedRelic.getType(), null);
				// The same image URL goes into both source slots and the result slot, each resized
				// to a dp60 square.
				int imageWidthHeight = getResources().getDimensionPixelSize(R.dimen.dp60);
				int selectedRelicLevel = selectedRelic.getLevel();

				// Result image is dimmed to 0.4 as a preview of the relic not yet crafted.
				relicResultImage.setAlpha(0.4f);
				RequestCreator relicOneRequest = Picasso.get().load(selectedInfo.getUrl());
				relicOneRequest.config(Bitmap.Config.ALPHA_8);
				relicOneRequest.resize(imageWidthHeight, imageWidthHeight);
				relicOneRequest.into(relicOneImage, null);
				RequestCreator relicTwoRequest = Picasso.get().load(selectedInfo.getUrl());
				relicTwoRequest.config(Bitmap.Config.ALPHA_8);
				relicTwoRequest.resize(imageWidthHeight, imageWidthHeight);
				relicTwoRequest.into(relicTwoImage, null);
				RequestCreator resultRequest = Picasso.get().load(selectedInfo.getUrl());
				resultRequest.config(Bitmap.Config.ALPHA_8);
				resultRequest.resize(imageWidthHeight, imageWidthHeight);
				resultRequest.into(relicResultImage, null);

				String levelText;
				// In RTL the number comes before the level word, in LTR after it; the result slot
				// shows one level higher, so selecting level 4 shows 4 twice and 5 in the result.
				if (LocaleHelper.isRtl) {
					levelText = LocaleHelper.format("%d %s", selectedRelicLevel, getString(R.string.level));
				} else {
					levelText = LocaleHelper.format("%s %d", getString(R.string.level), selectedRelicLevel);
				}
				relicOneLevel.setText(levelText);
				relicOneLevel.setVisibility(View.VISIBLE);
				relicTwoLevel.setText(levelText);
				relicTwoLevel.setVisibility(View.VISIBLE);
				String resultLevelString = LocaleHelper.isRtl
						? LocaleHelper.format("%d %s", selectedRelicLevel + 1, getString(R.string.level))
						: LocaleHelper.format("%s %d", getString(R.string.level), selectedRelicLevel + 1);
				relicResultLevel.setText(resultLevelString);
				relicResultLevel.setAlpha(1f);
				relicResultLevel.setVisibility(View.VISIBLE);

				resourceGroup.setVisibility(View.VISIBLE);
				// From level 10 up, the fourth cost slot shows the scrap cost with a scrap icon;
				// below that it shows craftCost with a gold icon. For example, level 9 uses gold
				// and level 10 uses scrap.
				boolean isGoldResource = selectedRelicLevel >= 10;
				long craftCost = selectedRelic.getCraftCost();
				int scrapCost = selectedRelic.getScrapCost();
				String formattedCraftString = NumberUtils.formatObject(craftCost);

				wood.setText(formattedCraftString);
				iron.setText(formattedCraftString);
				stone.setText(formattedCraftString);
				if (isGoldResource) {
					BundleFactory.setNumberText(scrapCost, gold);
					DrawableSizeTextView goldView = (DrawableSizeTextView) gold;
					if (LocaleHelper.isRtl) {
						goldView.setLeftDrawable(R.drawable.crafting_scrap);
					} else {
						goldView.setRightDrawable(R.drawable.crafting_scrap);
					}
				} else {
					gold.setText(formattedCraftString);
					DrawableSizeTextView goldView = (DrawableSizeTextView) gold;
					if (LocaleHelper.isRtl) {
						goldView.setLeftDrawable(R.drawable.img_res_gold);
					} else {
						goldView.setRightDrawable(R.drawable.img_res_gold);
					}
				}

				CraftingEntity.AvailableResource availableResource = model.getAvailableResources();

				// A cost is drawn red when the stock is below it; an equal amount counts as
				// enough.
				if (availableResource.getWood() >= craftCost) {
					ViewUtils.setTextColorRes(getResources(), wood, R.color.TextColorInDefaultBackground);
				} else {
					ViewUtils.setTextColorRes(getResources(), wood, R.color.TextColorRed);
				}
				if (availableResource.getIron() >= craftCost) {
					ViewUtils.setTextColorRes(getResources(), iron, R.color.TextColorInDefaultBackground);
				} else {
					ViewUtils.setTextColorRes(getResources(), iron, R.color.TextColorRed);
				}
				if (availableResource.getStone() >= craftCost) {
					ViewUtils.setTextColorRes(getResources(), stone, R.color.TextColorInDefaultBackground);
				} else {
					ViewUtils.setTextColorRes(getResources(), stone, R.color.TextColorRed);
				}
				if (isGoldResource) {
					// For level 10 and up, the fourth slot is compared against the model's scrap
					// rather than gold.
					if (model.getScrap() >= scrapCost) {
						ViewUtils.setTextColorRes(getResources(), gold, R.color.TextColorInDefaultBackground);
					} else {
						ViewUtils.setTextColorRes(getResources(), gold, R.color.TextColorRed);
					}
				} else {
					if (availableResource.getGold() >= craftCost) {
						ViewUtils.setTextColorRes(getResources(), gold, R.color.TextColorInDefaultBackground);
					} else {
						ViewUtils.setTextColorRes(getResources(), gold, R.color.TextColorRed);
					}
				}

				if (selectedRelic != null) {
					totemContainer.setAlpha(1);
					craftButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
				} else {
					totemContainer.setAlpha(0.5f);
					craftButton.setBackgroundResource(R.drawable.img_button_inactive_small);
				}

				//set the success rate view
				String successText;
				// The base chance is looked up by the target level (current plus one), defaulting
				// to 0. The totem bonus is the per-totem chance at the current level times the
				// count, so 5 per totem with 3 totems gives 15.
				int successRateInt = model.getCraftChanceByLevel().get(selectedRelicLevel + 1, 0);
				if (selectedTotems > 0) {
					//has selected totems: show alt success text and update totem view
					int totemCount = model.getTotemByLevel(selectedRelicLevel).getCraftChance() * selectedTotems;
					successText = getString(R.string.crafting_success_rate_totems, successRateInt, totemCount);
					//update totem view
					totemView.setImageResource(TotemFragment.getTotemImage(selectedRelicLevel));
					itemCount.setText(String.valueOf(selectedTotems));
					itemCount.setVisibility(View.VISIBLE);
				} else {
					//no selected totems: show simple success chance text
					successText = getString(R.string.crafting_success_rate, successRateInt);
					totemView.setImageResource(R.drawable.crafting_totem_add);
					itemCount.setVisibility(View.GONE);
				}
				// Collapses any doubled percent sign left in the formatted text into a single one.
				successText = successText.replace("%%", "%");
				successRate.setText(successText);
				successRate.setVisibility(View.VISIBLE);

				// Restarts the arrow shake from its rest position on every redraw so offsets do
				// not pile up.
				arrowOrnament.animate().cancel();
				arrowOrnament.setTranslationX(0);
				RelicCraftAnimator.shakeView(arrowOrnament, 1000, arrowOrnament.getWidth()/3.0f);
			}
		} else {
			resetCraftingState();
		}
	}

	@Override
	public void onCraftRevealed(CraftingEntity craftingEntity, boolean success) {
		if (craftingEntity != null) {
			model = craftingEntity;
			selectedTotems = 0;
			// forget the selected item if item was crafted
			if (success) {
				selectedRelic = null;
			}
		}
		handleEntityMessage(craftingEntity);
		refreshContent();
		if (success) {
			showToastResource(R.string.craft_successful);
		} else {
			showInfoToast(getString(R.string.craft_unsuccessful),
					R.drawable.img_system_messages_negative,
					0);
		}
		// Re-enables the input that onClick disabled when the craft started.
		super.enableRootView();
		enableLayout();
	}

	@Override
	public void onPrepareTab(Bundle params, TabContent<? extends Serializable, ? extends ViewController> tabContent) {
		// Each time the tab is prepared, the panel starts from the no-selection state.
		resetCraftingState();
	}

	@Override
	public int getLayoutId() {
		return R.layout.crafting_layout;
	}

	@Override
	public boolean shouldUseDefaultTransition() {
		return false;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		// Input stays disabled while the crafting data loads.
		disableRootView();
		disableLayout();
		if (params != null && params.containsKey("selectedTotems")) {
			selectedTotems = params.getInt("selectedTotems");
			// The key is removed after reading, so applying the same bundle again does not reapply
			// the totem count.
			params.remove("selectedTotems");
		}

		AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
				new CraftingItemsCallback(controller, controller.callback))
				.loadCrafing();
	}

	@Override
	public void onRevealStart(boolean animateWithResetImages) {
		selectedTotems = 0;
		totemContainer.setAlpha(0.5f);
		totemView.setImageResource(R.drawable.crafting_totem_add);
		itemCount.setVisibility(View.GONE);
		if (animateWithResetImages) {
			relicOneImage.setImageBitmap(null);
			relicTwoImage.setImageBitmap(null);
			relicOneLevel.setVisibility(View.GONE);
			relicTwoLevel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Input is disabled first; each branch that neither opens another screen nor starts a
		// craft re-enables it.
		disableRootView();
		disableLayout();
		switch (v.getId()) {
			case R.id.set_button:
				selectedRelic = adapter.selectedRelic;
				selectedTotems = 0;
				updateRelicDetails();
				super.enableRootView();
				enableLayout();
				break;
			case R.id.relic_img: {
				// The tag is the adapter position set in onBindViewHolder; it indexes the model's
				// array directly because refreshContent copies that array in the same order.
				int pos = (Integer)v.getTag();
				Relic relic = model.getRelics()[pos];
				RelicInfoDialog.newInstance(model.getRelicsInfo().get(relic.getType(), null)).show(getCallbackFragmentManager(), "RelicInfoDialog");
				super.enableRootView();
				enableLayout();
				break;
			}
			case R.id.totem_view:
				if (selectedRelic != null) {
					BaseController screenController = controller;
					BaseEntity craftingEntity = model;
					Bundle bundle = new Bundle();
					// The totem screen gets the current totem count and the selected relic's
					// level.
					bundle.putInt("selectedTotems", selectedTotems);
					bundle.putInt("selectedRelicLevel", selectedRelic.getLevel());
					craftingEntity.setMessages(null);
					ScreenRequest request = new ScreenRequest<>(TotemFragment.class, craftingEntity, bundle);
					screenController.callback.onResult(request);
				} else {
					showInfoToast(getString(R.string.crafting_select_relic_msg),
							R.drawable.img_system_messages_neutral,
							0);
					super.enableRootView();
					enableLayout();
				}
				break;
			case R.id.craft:
				if (selectedRelic != null) {
					CraftingEntity.AvailableResource availableResource = model.getAvailableResources();
					int selectedRelicLevel = selectedRelic.getLevel();
					long craftCost = selectedRelic.getCraftCost();
					// Below level 10, gold must also cover craftCost; from 10 up only wood, stone
					// and iron are checked here. For example, a cost of 500 with 400 gold fails at
					// level 5 but passes at level 12, where scrap is checked instead.
					boolean isGoldResource = selectedRelicLevel >= 10;

					boolean canCraft;
					if (isGoldResource) {
						canCraft = availableResource.getWood() >= craftCost
								&& availableResource.getStone() >= craftCost
								&& availableResource.getIron() >= craftCost;
					} else {
						canCraft = availableResource.getWood() >= craftCost
								&& availableResource.getStone() >= craftCost
								&& availableResource.getIron() >= craftCost
								&& availableResource.getGold() >= craftCost;
					}
					// relics of level 10 and above also need enough scrap
					boolean hasScrap = !isGoldResource || selectedRelic.getScrapCost() <= model.getScrap();

					if (canCraft && hasScrap) {
						// Clears the previous result so onResult and the reveal wait for this
						// craft's entity.
						animator.craftingEntity = null;
						animator.resultReady = false;
						animator.arrowOrnament.animate().cancel();
						animator.arrowOrnament.setTranslationX(0);
						int parentWidth = ((ViewGroup) animator.resultGroup.getParent()).getWidth();
						float resultX = animator.resultGroup.getX();
						int center = parentWidth / 2;
						// Offset from the result group's current x to the x that centers it in its
						// parent; with parent width 1000, group width 200 and x 700, the center is
						// 500, the centered x is 400, and slideDistance is 300.
						animator.slideDistance = resultX - (center - animator.resultGroup.getWidth() / 2);
						// Distance that brings the source group's center to the parent's center;
						// with source width 200 at x 100, this gives 500 - 100 - 100 = 300.
						float sourceOffset = center - animator.craftSource.getWidth() / 2 - animator.craftSource.getX();
						boolean rtl = LocaleHelper.isRtl;
						// moves the source relics to the center, then fades them out
						ValueAnimator mergeAnimator = ValueAnimator.ofFloat(0f, 1f);
						mergeAnimator.addUpdateListener(new ShakeListener(animator, rtl, sourceOffset));
						// The merge and the 200 ms arrow fade start together, and the 400 ms
						// source fade waits for the 700 ms merge, so the set ends at 1100 ms and
						// CraftEndListener fires then.
						mergeAnimator.setDuration(700);
						ObjectAnimator arrowFade = ObjectAnimator.ofFloat(animator.arrowOrnament, View.ALPHA, 1f, 0f);
						arrowFade.setDuration(200);
						ObjectAnimator sourceFade = ObjectAnimator.ofFloat(animator.craftSource, View.ALPHA, 1f, 0f);
						sourceFade.setDuration(400);
						sourceFade.setStartDelay(mergeAnimator.getDuration());
						AnimatorSet animatorSet = new AnimatorSet();
						animatorSet.playTogether(arrowFade, sourceFade, mergeAnimator);
						animatorSet.addListener(new CraftEndListener(animator));
						animatorSet.start();
						// The request is sent while the animation runs, so the response may arrive
						// before or after it ends; onResult covers both orders.
						AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
								new CraftingRequestCallback(controller, controller.callback))
								.craft(selectedRelic.getType(), selectedRelic.getLevel(), selectedTotems);
						break;
					}
					if (!canCraft) {
						// relics of level 10 and above cost scrap instead of gold
						long woodShort = availableResource.getWood() - craftCost;
						long goldShort = isGoldResource ? 0 : availableResource.getGold() - craftCost;
						long ironShort = availableResource.getIron() - craftCost;
						long stoneShort = availableResource.getStone() - craftCost;
						MissingResourceDialog.newInstance(woodShort, stoneShort, ironShort, goldShort, controller)
								.show(getCallbackFragmentManager(), "MissingResourcesDialog");
						super.enableRootView();
						enableLayout();
						break;
					}
					//not enough scrap
					if (isGoldResource) {
						showInfoToast(getString(R.string.scrap_not_enough),
								R.drawable.img_system_messages_neutral,
								0);
					}
					super.enableRootView();
					enableLayout();
					break;
				} else {
					// No break follows, so execution falls into default, which re-enables the
					// input.
					showInfoToast(getString(R.string.crafting_select_relic_msg), R.drawable.img_system_messages_neutral, 0);
				}
			default:
				super.enableRootView();
				enableLayout();
		}
	}

	@Override
	public void onDestroyView() {
		if (animator != null) {
			// Detaches the animator's listener before the view is torn down.
			animator.listener = null;
		}
		super.onDestroyView();
	}

	/**
	 * Binds relics to crafting_item rows; relics, relicInfos and selectedRelic are assigned by the
	 * fragment, and clicks on the image go back to it.
	 */
	public static class RelicsAdapter extends RecyclerView.Adapter {
		public ArrayList<Relic> relics;
		public SparseArray<RelicInfo> relicInfos;
		public View.OnClickListener clickListener;
		public int imageSize;
		public Relic selectedRelic;

		public RelicsAdapter(Context context, View.OnClickListener clickListener) {
			super();
			this.clickListener = clickListener;
			imageSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
		}

		@Override
		public int getItemCount() {
			// A null list counts as empty rather than failing.
			return relics == null ? 0 : relics.size();
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
			final RelicViewHolder holder = (RelicViewHolder) viewHolder;
			Relic relic = relics.get(i);
			String name;
			String description;

			RelicInfo relicInfo = relicInfos.get(relic.getType());

			Context context = holder.itemView.getContext();
			// Title comes from the relics_level format with the relic name and level.
			name = LocaleHelper.format(context.getString(R.string.relics_level), relicInfo.getName(), relic.getLevel());
			holder.levelText.setText(name);

			String descriptionPlaceholder = relicInfo.getDescription();
			// Level-specific values are keyed by the level as a string, so level 3 uses key "3" to
			// fill the %1$s placeholder.
			String placeholderValue = relicInfo.getLevels().get(String.valueOf(relic.getLevel())); // needs to be string
			description = descriptionPlaceholder.replace("%1$s", placeholderValue);
			holder.descriptionText.setText(description);
			holder.countText.setText(String.valueOf(relic.getCount()));
			holder.relicImage.loadUrl(relicInfo.getUrl(), imageSize, imageSize);
			// Position tag read back by the fragment's relic_img click handler.
			holder.relicImage.setTag(i);
			holder.relicImage.setOnClickListener(clickListener);

			//button text select/reset
			String buttonString = context.getString(relic.equals(selectedRelic) ? R.string.reset : R.string.set);
			holder.setButton.setText(buttonString);
			holder.setButton.setTag(i);
			// A fresh listener per bind carries the relic now shown in this row.
			holder.setButton.setOnClickListener(new RelicClickListener(this, relic));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.crafting_item, viewGroup, false);
			return new RelicViewHolder(view);
		}

	}

	/**
	 * Looks up each row's views once, when the holder is created.
	 */
	public static class RelicViewHolder extends RecyclerView.ViewHolder {
		public URLImageView relicImage;
		public TextView levelText;
		public TextView countText;
		public TextView descriptionText;
		public IOButton setButton;

		public RelicViewHolder(final View view) {
			super(view);

			relicImage = (URLImageView) view.findViewById(R.id.relic_img);
			levelText = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.title);
			countText = (TextView) view.findViewById(R.id.count);
			descriptionText = (TextView) view.findViewById(R.id.description);
			setButton = (IOButton) view.findViewById(R.id.set_button);
		}
	}
}
