/*
 * Builds each row of the build list from an ItemsItem and the fragment's current model. The icon
 * and action button are tagged with ItemTag and share one click listener, so the handler can tell
 * which part was tapped and for which item. The action label, enabled state, row highlight and
 * cost colours all come from comparing item costs with the model's available resources and queue
 * state. A recycled row is fully rebound, including text size and any leftover animation layer.
 */
package app.build.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.drasato.pocketkingdom.R;

import app.ui.adapter.ViewCreator;
import app.ui.glow.GlowHelper;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.listeners.ClickListenerSet;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.ItemsItem;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * View creator for the construction items of the build screen.
 */
public class BuildItemAdapter implements ViewCreator {

	/**
	 * Resolved once when the class loads, through PelriRelV6App.instance, so that instance must
	 * exist before the adapter class is first used.
	 */
	public static final int defaultTextColor;

	private static final int shortageTextColor;

	static {
		PelriRelV6App app = PelriRelV6App.instance;
		Resources res = app.getResources();
		shortageTextColor = res.getColor(R.color.TextColorRed);
		defaultTextColor = res.getColor(R.color.TextColorInDefaultBackground);
	}

	public View.OnClickListener clickListener;

	public BuildScreen fragment;

	public Context context;

	public BuildItemAdapter(Context context, View.OnClickListener clickListener, BuildScreen fragment) {
		this.clickListener = clickListener;
		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * Puts the bonus after the level, or before it for right-to-left locales. For example, level 5
	 * with bonus 2 gives "5 + 2", or "2 + 5" when RTL; with no bonus it is just "5".
	 */
	public static String getLevelText(ItemsItem target) {
		int level = target.getLevel();
		int bonus = target.getBonusLevel();
		if (bonus > 0) {
			if (LocaleHelper.isRtl) {
				return LocaleHelper.format("%s + %s", bonus, level);
			} else {
				return LocaleHelper.format("%s + %s", level, bonus);
			}
		} else {
			return String.valueOf(level);
		}
	}

	public static String getItemTitle(ItemsItem objItem) {
		return String.format("%s [%s]", objItem.getName(), getLevelText(objItem));
	}

	@Override
	public View createView(LayoutInflater inflater, int position, Object rowItem,
						   View convertView, ViewGroup parent) {
		ItemsItem objItem = (ItemsItem) rowItem;
		View view = convertView;
		// A recycled row is reused as is, so every view below must be reset, not just set on first
		// inflation.
		if (view == null) {
			view = inflater.inflate(R.layout.list_view_item_build_screen, null);
		}
		ImageView imageIconView = (ImageView) view.findViewById(R.id.imageViewIcon);
		// Type 1 marks the details icon; no position is needed for it.
		imageIconView.setTag(R.id.CLICK_INFO_KET, new ItemTag(objItem, 1));
		imageIconView.setOnClickListener(clickListener);

		Bitmap imageIcon = BitmapUtils.getDevelopmentImage(objItem.getItemTypeId(), false);
		imageIconView.setImageBitmap(imageIcon);

		BuildScreenEntity model = fragment.model;

		Button constructButton = (Button) view.findViewById(R.id.constructButton);
		final ClickListenerSet listenerSet;
		// Type 2 marks the action button and carries the row position. The ClickListenerSet
		// wrapping the shared listener is also stored under LISTENER_KEY so it can be found from
		// the button later.
		constructButton.setTag(R.id.CLICK_INFO_KET, new ItemTag(objItem, 2, position));
		listenerSet = new ClickListenerSet(clickListener);
		constructButton.setOnClickListener(listenerSet);
		constructButton.setTag(R.id.LISTENER_KEY, listenerSet);
		// Max level disables the button, but the next check re-enables it for an upgradable item
		// in an unlocked province, even at max level.
		if (objItem.isMaxLevel()) {
			constructButton.setEnabled(false);
		} else {
			constructButton.setEnabled(true);
		}
		if (objItem.isUpgradable() && !model.isProvinceLocked()) {
			constructButton.setEnabled(true);
		}
		int buttonBackgroundRes = R.drawable.button_default_selector_small;
		if (objItem.getItemTypeId() == BuildScreenEntity.BuildingType.GREAT_TOWERS
				.getId()) {
			buttonBackgroundRes = R.drawable.button_diamonds_selector_small;
		}
		constructButton.setBackground(ContextCompat.getDrawable(context, buttonBackgroundRes));
		boolean maxLevelReached = objItem.isMaxLevel();
		// Reset to 14 because a recycled row may still have the 11 set for the transport labels
		// below.
		constructButton.setTextSize(14);
		if (maxLevelReached) {
			constructButton.setText(R.string.max_level);
		} else {
			BuildScreenEntity.AvailableResources availableRes = fragment.model.getAvailableResources();
			long availableWood = availableRes.getWood();
			boolean hasWood = (objItem.getWood() <= availableWood);
			long availableIron = availableRes.getIron();
			boolean hasIron = (objItem.getIron() <= availableIron);
			long availableStone = availableRes.getStone();
			boolean hasStone = (objItem.getStone() <= availableStone);
			long availableGold = availableRes.getGold();
			boolean hasGold = (objItem.getGold() <= availableGold);
			boolean hasRequiredResourcesForBuild = hasWood && hasIron && hasStone && hasGold;
			// When any of the four resources is short and transport is available, the smaller
			// transport label is used: transport-and-build for a level-0 or non-upgradable item,
			// move-and-upgrade otherwise. Without transport, the fragment's normal label is kept.
			if (!hasRequiredResourcesForBuild) {
				if (objItem.isTransportAvailable()) {
					constructButton.setTextSize(11);
					if (objItem.getLevel() == 0 || !objItem.isUpgradable()) {
						constructButton.setText(R.string.transport_and_build);
					} else {
						constructButton.setText(R.string.move_and_upgrade);
					}
				} else {
					constructButton.setText(fragment.getActionTextRes(objItem));
				}
			} else {
				constructButton.setText(fragment.getActionTextRes(objItem));
			}
		}

		// The row is highlighted when the queue length equals 4 minus the fragment's reserved
		// slots, or when the item has requirements. Transport availability cancels this. For
		// example, with 1 reserved slot a queue of 3 entries triggers it.
		boolean shouldMarkDisabled = ((model.getQueue() != null && model.getQueue().length == 4 - fragment.reservedSlots)
				|| (objItem.getRequirements() != null && objItem.getRequirements().length > 0) || objItem.hasMissingRequirements())
				&& !objItem.isTransportAvailable();
		// A second reason to highlight: the model reports the queue full and it holds at least one
		// entry.
		boolean siteController = (model.isQueueFull() && model.getQueue() != null && model.getQueue().length > 0);

		if (shouldMarkDisabled || siteController) {
			view.findViewById(R.id.listItemBuild).setBackgroundResource(R.color.BackgroundTransparentGold);
		} else {
			view.findViewById(R.id.listItemBuild).setBackgroundResource(android.R.color.transparent);
		}

		String itemTitle = getItemTitle(objItem);
		((TextView) view.findViewById(R.id.textViewItemTitle)).setText(itemTitle);

		model = fragment.model;
		boolean isMaxLevel = objItem.isMaxLevel();
		long woodCost = objItem.getWood();
		BuildScreenEntity.AvailableResources availableRes = model.getAvailableResources();
		long woodAvailable = availableRes.getWood();
		bindResourceCost(view, R.id.th_wood, woodCost, woodAvailable, objItem, isMaxLevel);

		long ironCost = objItem.getIron();
		long ironAvailable = availableRes.getIron();
		bindResourceCost(view, R.id.th_iron, ironCost, ironAvailable, objItem, isMaxLevel);

		long stoneCost = objItem.getStone();
		long stoneAvailable = availableRes.getStone();
		bindResourceCost(view, R.id.th_stone, stoneCost, stoneAvailable, objItem, isMaxLevel);

		long goldCost = objItem.getGold();
		long goldAvailable = availableRes.getGold();
		bindResourceCost(view, R.id.th_gold, goldCost, goldAvailable, objItem, isMaxLevel);

		long diamondsCost = objItem.getDiamonds();
		View fourResources = view.findViewById(R.id.build_screen_four_resources_layout);
		TextView diamonds = (TextView) view.findViewById(R.id.diamonds_cost);
		// A diamond cost replaces the four resource costs. INVISIBLE keeps that row's space so the
		// layout does not shift.
		if (diamondsCost > 0) {
			fourResources.setVisibility(View.INVISIBLE);
			diamonds.setVisibility(View.VISIBLE);
			bindResourceCost(view, R.id.diamonds_cost, diamondsCost, model.getAvailableDiamonds(), objItem, isMaxLevel);
		} else {
			fourResources.setVisibility(View.VISIBLE);
			diamonds.setVisibility(View.GONE);
		}
		String timeText = objItem.getBuildTime();
		((TextView) view.findViewById(R.id.textViewTime)).setText(timeText);
		view.setTag(Integer.valueOf(objItem.getItemTypeId()));

		// remove an animation layer left on a recycled view
		ViewGroup group = (ViewGroup) view;
		GlowHelper glowHelper = GlowHelper.instance;
		AnimationLayerFrameLayout layout = (AnimationLayerFrameLayout) group.findViewById(741);
		if (layout != null) {
			layout.release();
			group.removeView(layout);
		}
		return view;
	}

	/**
	 * Writes the formatted cost and colours it red only when the cost exceeds the available amount
	 * and transport is available; max-level items and affordable costs stay default.
	 */
	public final void bindResourceCost(View dataView, int textViewId,
								  long cost, long os, ItemsItem objItem, boolean isMaxLevel) {
		TextView view = (TextView) dataView.findViewById(textViewId);
		view.setText(NumberUtils.formatObject(cost));
		if (isMaxLevel) {
			view.setTextColor(defaultTextColor);
		} else {
			boolean enoughResource = (cost <= os);
			if (!enoughResource && objItem.isTransportAvailable()) {
				view.setTextColor(shortageTextColor);
			} else {
				view.setTextColor(defaultTextColor);
			}
		}
	}

	/**
	 * Tag set on clickable views so the shared listener can find the item, the tapped part and,
	 * for the action button, the row position.
	 */
	public static class ItemTag {
		public BuildScreenEntity.ItemsItem item;
		/**
		 * 1 for the details icon, 2 for the action button
		 */
		public int type;

		public int position;

		public ItemTag(ItemsItem item, int type) {
			this.item = item;
			this.type = type;
			// -1 marks a tag created without a row position.
			this.position = -1;
		}

		public ItemTag(ItemsItem item, int type, int position) {
			this.item = item;
			this.type = type;
			this.position = position;
		}
	}
}
