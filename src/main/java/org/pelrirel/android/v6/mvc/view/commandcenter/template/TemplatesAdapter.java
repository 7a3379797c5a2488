/*
 * Lists army presets as expandable rows whose expand and collapse are driven by the inherited
 * AnimatedRecyclerAdapter machinery. getItemView fills each row. An EmptyPreset placeholder gets a
 * numbered title and a create button. A real preset shows its name, cargo, pillage and formation
 * and, while expanded, a nested four-column ArmyAdapter grid of unit icons and counts. The arrow
 * animators and a duration that grows with the unit count shape the animation, and
 * onItemAnimationEnd then smooth-scrolls the owning TemplatesListFragment's list to the animated
 * row. The presets list must be assigned before rows are bound.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.template;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.adapter.AnimatedRecyclerAdapter;
import app.army.templates.DeletePresetClickListener;
import app.army.templates.NewTemplateClickListener;
import app.army.templates.SlotCheckClickListener;
import app.army.templates.SlowSmoothScroller;
import app.army.templates.TemplatesListFragment;
import app.ui.helpers.BitmapUtils;
import app.util.BundleFactory;
import ui.animation.RecycleAwareDrawable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.Unit;

public class TemplatesAdapter extends AnimatedRecyclerAdapter {

	/**
	 * Read by getItemCount and getItemView; null yields zero rows, and entries may be EmptyPreset
	 * placeholders standing for unused slots.
	 */
	public ArrayList<ArmyPresets.Preset> presets;
	/**
	 * onItemAnimationEnd casts this to TemplatesListFragment, so when non-null it must be that
	 * fragment.
	 */
	public TemplateListener listener;

	public TemplatesAdapter(TemplateListener listener) {
		super();
		// Marks position 0 as true in the inherited checkedItems map before any row is bound.
		checkedItems.put(0, true);
		this.listener = listener;
	}

	/**
	 * Only when updateData is false is the arrow snapped straight to 180 degrees, the same end
	 * value getCollapseAnimators animates to.
	 */
	@Override
	public void collapseView(@NonNull View itemView, RecyclerView.ViewHolder holder, int position, boolean updateData) {
		TemplateViewHolder armyHolder = (TemplateViewHolder) holder;
		super.collapseView(itemView, armyHolder, position, updateData);
		if (!updateData) {
			armyHolder.arrow.setRotation(180f);
		}
	}

	/**
	 * Mirror of collapseView: without a data update the arrow is set directly to 0 degrees, the
	 * end value of getExpandAnimators.
	 */
	@Override
	public void expandView(@NonNull View itemView, RecyclerView.ViewHolder holder, int position, boolean updateData) {
		TemplateViewHolder armyHolder = (TemplateViewHolder) holder;
		super.expandView(itemView, armyHolder, position, updateData);
		if (!updateData) {
			armyHolder.arrow.setRotation(0f);
		}
	}

	/**
	 * ObjectAnimator.ofFloat with a single value animates from the arrow's current rotation to
	 * 180, so it also works from a half-finished turn.
	 */
	@Override
	public List getCollapseAnimators(RecyclerView.ViewHolder holder, int position) {
		TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
		List<Animator> animators = new ArrayList<>();
		ObjectAnimator collapseRotation =  ObjectAnimator.ofFloat(templateViewHolder.arrow, View.ROTATION, 180f);
		animators.add(collapseRotation);
		return animators;
	}

	@Override
	public List getExpandAnimators(RecyclerView.ViewHolder holder, int position) {
		TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
		List<Animator> animators = new ArrayList<>();
		ObjectAnimator expandRotation = ObjectAnimator.ofFloat(templateViewHolder.arrow, View.ROTATION, 0f);
		animators.add(expandRotation);
		return animators;
	}

	/**
	 * A null preset or a null unit map leaves only the 300 ms base.
	 */
	@Override
	public int getAnimationDuration(int position) {
		// base duration plus 150 ms for each row of four units
		int durationTime = 0;
		ArmyPresets.Preset item = presets.get(position);
		if (item != null && item.getArmyConfiguration() != null) {
			int itemsCount = item.getArmyConfiguration().size();
			// Dividing by 4.0 keeps the fraction so ceil counts a partial row: 5 units give 1.25,
			// rounded to 2 rows, 300 ms extra, 600 ms total; 0 units give 300 ms.
			double rowsCount = itemsCount / 4.0;
			durationTime = (int) (Math.ceil(rowsCount) * 150);
		}
		return (300 + durationTime);
	}

	/**
	 * Scrolls only after an animation that changed data, and only while the fragment still has a
	 * context and a RecyclerView; the SlowSmoothScroller targets the row that was just animated.
	 */
	@Override
	public void onItemAnimationEnd(int position, boolean updateData) {
		if (listener != null) {
			TemplatesListFragment fragment = (TemplatesListFragment) listener;
			Context context = fragment.getContext();
			if (updateData) {
				if (context != null && fragment.recyclerView != null) {
					RecyclerView.SmoothScroller smoothScroller;
					smoothScroller = new SlowSmoothScroller(fragment, context);
					smoothScroller.setTargetPosition(position);
					RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
					layoutManager.startSmoothScroll(smoothScroller);
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		if (presets == null) {
			return 0;
		} else {
			return presets.size();
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View rootView = BundleFactory.inflate(viewGroup, R.layout.template_list_item,
				viewGroup, false);
		return new TemplateViewHolder(rootView);
	}

	/**
	 * Rebinds the section click each time with the current expanded flag and position, so the
	 * toggle listener on a recycled holder never carries another row's state. Returns
	 * expandedGroup as the view the base class expands or collapses.
	 */
	@Override
	public View getItemView(RecyclerView.ViewHolder holder, int position, boolean expanded, boolean updateData) {
		TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
		ArmyPresets.Preset preset = presets.get(position);
		templateViewHolder.section.setOnClickListener(
				new SlotCheckClickListener(this, expanded, position));
		if (preset instanceof EmptyPreset) {
			templateViewHolder.fullView.setVisibility(View.GONE);
			templateViewHolder.emptyView.setVisibility(View.VISIBLE);
			templateViewHolder.templateName.setTextColor(ContextCompat.getColor(templateViewHolder.itemView.getContext(), R.color.TextColorWhite));
			// The title is 1-based, so position 0 is formatted with 1.
			templateViewHolder.templateName.setText(templateViewHolder.itemView.getContext().getString(R.string.template_name, position+1));
			if (expanded) {
				// The create action is live only while expanded; collapsing clears it so a
				// recycled holder keeps no stale listener.
				templateViewHolder.createButton.setOnClickListener(
						new NewTemplateClickListener(this));
			} else {
				templateViewHolder.createButton.setOnClickListener(null);
			}
		} else {
			templateViewHolder.fullView.setVisibility(View.VISIBLE);
			templateViewHolder.emptyView.setVisibility(View.GONE);
			templateViewHolder.templateName.setTextColor(ContextCompat.getColor(templateViewHolder.itemView.getContext(), R.color.TextColorGold));
			templateViewHolder.templateName.setText(preset.getPresetName());
			templateViewHolder.cargoValue.setText(NumberUtils.formatObject(preset.getCargo()));
			templateViewHolder.formation.setText(preset.getFormationName());
			templateViewHolder.pillageValue.setText(NumberUtils.formatObject(preset.getPillage()));
			// The nested grid is refilled only for expanded rows; a collapsed row leaves the grid
			// adapter holding whatever was bound before.
			if (expanded) {
				ArmyAdapter armyAdapter = templateViewHolder.armyAdapter;
				HashMap<String, Integer> unitMap = preset.getArmyConfiguration();
				armyAdapter.unitCounts = unitMap;
				// A fresh SparseArray per bind stops unit keys from a preset previously bound to
				// this holder from lingering.
				armyAdapter.unitKeys = new SparseArray<>();
				if (unitMap != null) {
					// units are keyed by their ordinal so they are listed in unit order
					for (Map.Entry<String, Integer> entry : unitMap.entrySet()) {
						String key = entry.getKey();
						// Two codes with the same ordinal would share one slot, the later key
						// replacing the earlier one.
						int index = Unit.findByCode(key).ordinal();
						armyAdapter.unitKeys.put(index, key);
					}
				}
				// Both backing collections were just replaced, so a full refresh is needed rather
				// than per-item notifications.
				armyAdapter.notifyDataSetChanged();
				// The delete listener captures this preset object itself, not its position.
				templateViewHolder.deleteButton.setOnClickListener(
						new DeletePresetClickListener(this, preset));
			} else {
				templateViewHolder.deleteButton.setOnClickListener(null);
			}
		}
		return templateViewHolder.expandedGroup;
	}

	/**
	 * Has no members; its only use here is the cast in onItemAnimationEnd.
	 */
	public interface TemplateListener {

	}

	/**
	 * Looks up the row's views once and builds the nested unit grid, so binding only sets data and
	 * listeners.
	 */
	public static class TemplateViewHolder extends RecyclerView.ViewHolder {

		public TextView templateName;
		public View arrow;
		public View fullView;
		public View emptyView;
		public RecyclerView armyRecycler;
		public TextView cargoValue;
		public TextView pillageValue;
		public TextView formation;
		public IOButton deleteButton;
		public IOButton createButton;
		public ArmyAdapter armyAdapter;
		public View section;
		public View expandedGroup;

		public TemplateViewHolder(View itemView) {
			super(itemView);
			section = itemView.findViewById(R.id.section);
			templateName = itemView.findViewById(R.id.template_name);
			arrow = itemView.findViewById(R.id.arrow);
			expandedGroup = itemView.findViewById(R.id.expanded_group);
			armyRecycler = itemView.findViewById(R.id.army_recycler);
			// Nested scrolling is off so the inner grid lays out fully inside the outer list
			// instead of scrolling on its own.
			armyRecycler.setNestedScrollingEnabled(false);
			// Zero change duration and no change animations make notifyDataSetChanged in
			// getItemView redraw the grid at once, without cross-fades during the expand
			// animation.
			armyRecycler.getItemAnimator().setChangeDuration(0);
			((SimpleItemAnimator) armyRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
			// Four columns, matching the units-per-row divisor used in getAnimationDuration.
			armyRecycler.setLayoutManager(new RTLGridLayoutManager(itemView.getContext(), 4));
			// Starts with null data, so it reports zero items until getItemView assigns the unit
			// maps.
			armyAdapter = new ArmyAdapter(null);
			armyRecycler.setAdapter(armyAdapter);
			cargoValue = itemView.findViewById(R.id.cargo_value);
			pillageValue = itemView.findViewById(R.id.pillage_value);
			deleteButton = itemView.findViewById(R.id.delete);
			fullView = itemView.findViewById(R.id.full);
			emptyView = itemView.findViewById(R.id.empty);
			createButton = itemView.findViewById(R.id.create);
			formation = itemView.findViewById(R.id.formation);
		}
	}

	public static class ArmyViewHolder extends RecyclerView.ViewHolder {

		public ImageView icon;
		public TextView countView;

		public ArmyViewHolder(View itemView, SlotCheckClickListener listener) {
			super(itemView);
			icon = itemView.findViewById(R.id.imageViewIcon);
			countView = itemView.findViewById(R.id.textViewSelectedCount);
		}
	}

	/**
	 * Shows one icon and count per unit; unitKeys supplies the order and unitCounts the counts by
	 * code.
	 */
	public static class ArmyAdapter extends RecyclerView.Adapter {

		public SparseArray<String> unitKeys;
		public HashMap<String, Integer> unitCounts;

		public ArmyAdapter(SlotCheckClickListener listener) {
		}

		@Override
		public int getItemCount() {
			// Both maps must be set; the count comes from unitKeys alone.
			if (unitKeys == null || unitCounts == null) {
				return 0;
			}
			return unitKeys.size();
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			ArmyViewHolder armyHolder = (ArmyViewHolder) holder;
			// valueAt walks the SparseArray in ascending key order, so with units at ordinals 2
			// and 7, position 0 shows ordinal 2 and position 1 shows ordinal 7.
			String unitKey = unitKeys.valueAt(position);
			Context context = armyHolder.itemView.getContext();
			Bitmap icon = BitmapUtils.getUnitBackground(context, unitKey, false);
			armyHolder.icon.setImageDrawable(new RecycleAwareDrawable(context.getResources(), icon));
			BundleFactory.setCountText(unitCounts.get(unitKey), armyHolder.countView);
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
			View rootView = BundleFactory.inflate(viewGroup, R.layout.template_army_item,
					viewGroup, false);
			return new ArmyViewHolder(rootView, null);
		}


	}

	/**
	 * A marker subclass with no members; getItemView tests for it with instanceof to draw an empty
	 * slot.
	 */
	public static class EmptyPreset extends ArmyPresets.Preset {
	}
}
