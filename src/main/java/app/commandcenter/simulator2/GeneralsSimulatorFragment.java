/*
 * Shows the generals tab of the simulator. For each side there is a list whose first row is that
 * side's general, or an empty slot, and whose remaining rows are its skills. rebuildLeftAdapter
 * and rebuildRightAdapter rebuild both lists from the fragment's side data and make a fresh item
 * list each time, so any change to a side's skills must be followed by one of them. A general is
 * loaded in two steps: applyParams sees a picked general id and asks the service for its info, and
 * onResult then applies the returned info to the side named in the response bundle. The add and
 * actions buttons open dialogs handled by TalentResultListener and ActionChoiceListener.
 */
package app.commandcenter.simulator2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.GeneralInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseTalentItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;
import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import tabs.TabContent;

public class GeneralsSimulatorFragment extends SimulatorTabFragment {

	/**
	 * True until the first refreshContent has applied the stored generals to both lists.
	 */
	public boolean needsReload = true;
	/**
	 * Static, so it is shared across instances; while it is set, the next refreshContent also
	 * reapplies the stored generals.
	 */
	public static boolean skillsDirty;
	public SimulatorAdapter leftAdapter;
	public SimulatorAdapter rightAdapter;

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle responseData) {
		super.onResult(result, responseData);
		if (result instanceof GeneralInfoEntity) {
			// The side flag is removed after it is read, so the bundle does not carry it into a
			// later result.
			boolean left = responseData.getBoolean("choosen_general_for_left_side");
			responseData.remove("choosen_general_for_left_side");
			SimulatorEntity.GeneralInfo info = ((GeneralInfoEntity) result).getGeneralInfo();
			// A general with id 0 is ignored and nothing changes.
			if (info.getId() != 0) {
				// super is called directly, skipping this class's override, and the matching list
				// is rebuilt right after, so the list is rebuilt only once.
				super.applyGeneralInfo(info, left);
				if (left) {
					rebuildLeftAdapter();
				} else {
					rebuildRightAdapter();
				}
			}
		}
	}

	@Override
	public void initUi(View view) {
		super.initUi(view);
		// The accounts info block is collapsed, and the handle shows its open image.
		collapseView(accountsInfoLayout, 0L);
		handleButton.setImageResource(R.drawable.simulator_open_handle);
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		updateSummaryTexts(true);
		updateSummaryTexts(false);
		// With neither flag set, the lists are only refreshed from the current data.
		if (!needsReload && !skillsDirty) {
			rebuildLeftAdapter();
			rebuildRightAdapter();
			return;
		}

		// The owner's stored general goes to the left list unless the sides are swapped, and the
		// opponent's goes to the other list. Each call runs this class's override, which already
		// rebuilds that side's list, so the two rebuilds below run once more.
		applyGeneralInfo(getSideInfo(isOwnerAttacker, isSwapped).getGeneral(), !isSwapped);
		applyGeneralInfo(getOpponentSideInfo(isOwnerAttacker, isSwapped).getGeneral(), isSwapped);

		rebuildLeftAdapter();
		rebuildRightAdapter();
		needsReload = false;
		skillsDirty = false;
	}

	@Override
	public void onPrepareTab(Bundle bundle, TabContent<? extends Serializable, ? extends ViewController> tabContent) {
		super.onPrepareTab(bundle, tabContent);
		// Only the limits already held here are passed on; unlike the army tab, they are not
		// recomputed. Dropping both adapters makes the next rebuild create and attach new ones.
		if (tabContent != null && tabContent instanceof SimulatorTabFragment) {
			SimulatorTabFragment t = (SimulatorTabFragment) tabContent;
			t.attackerLimits = attackerLimits;
			t.defenderLimits = defenderLimits;
			leftAdapter = null;
			rightAdapter = null;
		}
	}

	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		// The key is removed before the request so that the same id is not loaded again on a later
		// applyParams; the remaining params are passed to getSimulatorService.
		if (params.containsKey("choosen_general")) {
			int generalId = params.getInt("choosen_general");
			params.remove("choosen_general");
			controller.getSimulatorService(params).loadGeneralInfo(generalId);
		}
	}

	@Override
	public void applyGeneralInfo(SimulatorEntity.GeneralInfo info, boolean attacker) {
		super.applyGeneralInfo(info, attacker);
		if (attacker) {
			rebuildLeftAdapter();
		} else {
			rebuildRightAdapter();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.add_attacker_item:
			case R.id.add_defender_item:
				// Both add buttons share this path, and the clicked id picks left or right.
				final boolean left = view.getId() == R.id.add_attacker_item;
				ArrayList<ChooseTalentItem> chooseTalentItems = new ArrayList<>();
				// There is one choice per general skill in the parameters, marked when the side's
				// skills contain a model made from just that skill id.
				for (SimulatorEntity.GeneralSkill skill : model.getParameters().getGeneralSkills()) {
					ChooseTalentItem item = new ChooseTalentItem();
					item.setType(skill.getId());
					String type = skill.getId();
					item.setSelected((left ? getSkills(isOwnerAttacker, isSwapped) : getOpponentSkills(isOwnerAttacker, isSwapped)).contains(new SkillsModel(type)));
					chooseTalentItems.add(item);
				}
				// The bundle sets up the dialog's select and cancel buttons, its title and its
				// scrollable layout by resource id.
				Bundle talentData = new Bundle();
				talentData.putInt("positive_bnt_txt_id", R.string.attack_select);
				talentData.putBoolean("positive_bnt", true);
				talentData.putInt("negative_btn_txt_id", R.string.cancel);
				talentData.putBoolean("negative_bnt", true);
				talentData.putInt("title_txt_id", R.string.choose_skills);
				talentData.putInt("layout_r_id_scrollable", R.layout.simulator_choose_army);
				ChooseTalentDialog dialog = AppUtils.createDialogFragment(ChooseTalentDialog.class, talentData);
				dialog.talents = chooseTalentItems;
				// TalentResultListener later adds or removes skills on the chosen side and
				// rebuilds its list.
				dialog.listener = new TalentResultListener(this, left);
				dialog.show(getChildFragmentManager(), "choose_talent_tag");
				break;
			case R.id.attacker_actions:
			case R.id.defender_actions:
				final boolean leftSideActions = view.getId() == R.id.attacker_actions;
				// ActionChoiceListener handles codes 7, 4, 5 and 6: place a general, show all
				// skills, remove all and clear levels.
				List<ActionsDialog.ActionItem> items = Arrays.asList(
						new ActionsDialog.ActionItem(R.string.simulator_put_general, 7),
						new ActionsDialog.ActionItem(R.string.simulator_show_all, 4),
						new ActionsDialog.ActionItem(R.string.simulator_remove_all, 5),
						new ActionsDialog.ActionItem(R.string.simulator_clear_all, 6));
				ActionsDialog actionsDialog = ActionsDialog.newInstance(items);
				actionsDialog.listener = new ActionChoiceListener(this, leftSideActions);
				actionsDialog.show(getChildFragmentManager(), "choose_action");
				break;
			default:
				// Any other click only re-enables the root view.
				enableRootView();
				break;
		}
	}

	/**
	 * Builds a new list with the owner's general at index 0, possibly null, followed by its
	 * skills, so the adapter never shares the stored skill list. The first call creates and
	 * attaches the adapter; later calls swap in the new list and redraw everything.
	 */
	public final void rebuildLeftAdapter() {
		List<Serializable> items = new ArrayList<Serializable>();
		if (leftAdapter == null) {
			items.add(getGeneralInfo(isOwnerAttacker, isSwapped));
			items.addAll(getSkills(isOwnerAttacker, isSwapped));
			leftAdapter = new SimulatorAdapter(getContext(), items, true, new SkillSlotListener(this, true));
			attackerList.setAdapter(leftAdapter);
		} else {
			items.add(getGeneralInfo(isOwnerAttacker, isSwapped));
			items.addAll(getSkills(isOwnerAttacker, isSwapped));
			leftAdapter.items = items;
			leftAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Works like rebuildLeftAdapter, using the opponent's general and skills and the right list.
	 */
	public final void rebuildRightAdapter() {
		List<Serializable> items = new ArrayList<>();
		if (rightAdapter == null) {
			items.add(getOpponentGeneralInfo(isOwnerAttacker, isSwapped));
			items.addAll(getOpponentSkills(isOwnerAttacker, isSwapped));
			rightAdapter = new SimulatorAdapter(getContext(), items, false, new SkillSlotListener(this, false));
			defenderList.setAdapter(rightAdapter);
		} else {
			items.add(getOpponentGeneralInfo(isOwnerAttacker, isSwapped));
			items.addAll(getOpponentSkills(isOwnerAttacker, isSwapped));
			rightAdapter.items = items;
			rightAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows a side's general in row 0 and its skills after it. Rows cast their items by position,
	 * so index 0 must hold a GeneralInfo or null and every later index a SkillsModel.
	 */
	public static class SimulatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private static final int GENERAL_ITEM_TYPE = 0;
		private static final int NORMAL_ITEM_TYPE = 1;
		public LayoutInflater inflater;
		public List<Serializable> items;
		public Context context;
		public SlotListener listener;
		public boolean leftSide;

		public SimulatorAdapter(Context context, List<Serializable> items, boolean leftSide, SlotListener listener) {
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
			this.context = context;
			this.listener = listener;
			this.leftSide = leftSide;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == GENERAL_ITEM_TYPE) {
				View root = inflater.inflate(R.layout.simulator_general_item, parent, false);
				return new GeneralViewHolder(root);
			}
			View root = inflater.inflate(R.layout.simulator_talent_item, parent, false);
			return new TalentViewHolder(root);
		}

		@Override
		public int getItemViewType(int position) {
			// The view type depends only on position: row 0 is always the general row.
			if (position == 0)
				return GENERAL_ITEM_TYPE;
			return NORMAL_ITEM_TYPE;
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			int viewType = getItemViewType(position);
			if (viewType == GENERAL_ITEM_TYPE) {
				GeneralViewHolder holder = (GeneralViewHolder) viewHolder;
				SimulatorEntity.GeneralInfo generalInfo = (SimulatorEntity.GeneralInfo) items.get(position);
				// A null general shows the empty portrait with no close button, no level and no
				// click on the portrait; the crown is INVISIBLE, so it keeps its space.
				if (generalInfo == null) {
					holder.realPortrait.setImageResource(R.drawable.img_empty_portrait);
					holder.realPortrait.setOnClickListener(null);
					holder.closeButton.setVisibility(View.GONE);
					holder.crown.setVisibility(View.INVISIBLE);
					holder.levelText.setVisibility(View.GONE);
					holder.portrait.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
				} else {
					// The image path is the great_people/xhdpi/ folder followed by the general's
					// image name.
					String imgUrl = LocaleHelper.format("%s%s", "great_people/xhdpi/", generalInfo.getImg());
					Drawable drawable = BitmapUtils.loadDrawable(context, imgUrl);
					holder.realPortrait.setImageDrawable(drawable);
					holder.realPortrait.setOnClickListener(new GeneralProfileClickListener(this, position));

					// Emperor takes precedence over heir when both are set.
					if (generalInfo.isEmperor()) {
						holder.crown.setVisibility(View.VISIBLE);
						holder.crown.setImageResource(R.drawable.img_unit_crown);
					} else if (generalInfo.isHeir()) {
						holder.crown.setVisibility(View.VISIBLE);
						holder.crown.setImageResource(R.drawable.img_unit_crown_inheritor);
					} else {
						holder.crown.setVisibility(View.INVISIBLE);
					}

					String rarity = generalInfo.getRarity();
					// A null or unrecognised rarity keeps the normal border.
					int portraitBorder = R.drawable.img_great_man_border_normal;
					if (rarity != null) {
						switch (rarity) {
							case "divine":
								portraitBorder = R.drawable.img_great_man_border_divine;
								break;
							case "legendary":
								portraitBorder = R.drawable.img_great_man_border_legendary;
								break;
							case "epic":
								portraitBorder = R.drawable.img_great_man_border_epic;
								break;
							case "rare":
								portraitBorder = R.drawable.img_great_man_border_rare;
								break;
						}
					}
					holder.portrait.setImageResource(portraitBorder);

					holder.closeButton.setVisibility(View.VISIBLE);
					holder.closeButton.setOnClickListener(new ClearSkillsClickListener(this, position));
					holder.levelText.setVisibility(View.VISIBLE);
					holder.levelText.setText(String.valueOf(generalInfo.getLevel()));
				}
				// The change button gets its listener in both cases, including the empty slot.
				holder.changeButton.setOnClickListener(new AttackGeneralClickListener(this, position));
			} else {
				TalentViewHolder holder = (TalentViewHolder) viewHolder;
				SkillsModel skill = (SkillsModel) items.get(position);
				// The emperor, heir and disgraceful skills get a different icon and no level or
				// talent counts.
				boolean isNormalSkill = !(skill.getId().equals("emperor") || skill.getId().equals("heir") || skill.getId().equals("disgraceful"));
				Drawable drawable = BitmapUtils.getSkillDrawable(skill.getId(), isNormalSkill, context);
				holder.icon.setImageDrawable(drawable);
				if (isNormalSkill) {
					holder.infoGroup.setVisibility(View.VISIBLE);

					String countText = "-";
					// The level value is looked up by the selected level and shown only when a
					// selection and a non-empty level table both exist; otherwise it stays '-'.
					// Percent values get a '+' only above zero: 15 shows '+15%', 0 shows '0%' and
					// -5 shows '-5%'.
					if (skill.getSelectedLevel() != null && skill.getLevels() != null && skill.getLevels().size() > 0) {
						Integer count = skill.getLevels().get(skill.getSelectedLevel());
						if (count != null) {
							if (skill.isPercentage()) {
								if (count > 0) {
									countText = LocaleHelper.format("+%d%%", count);
								} else {
									countText = LocaleHelper.format("%d%%", count);
								}
							} else {
								countText = LocaleHelper.format("%d", count);
							}
						}
					}
					holder.levelCount.setText(countText);

					String pointText = "-";
					if (skill.getSelectedTalentInfo() != null && skill.getTalentInfo() != null && skill.getTalentInfo().size() > 0) {
						Integer count = skill.getTalentInfo().get(skill.getSelectedTalentInfo());
						// Unlike the level, a missing talent value shows as 0 once a talent is
						// selected, for example '0%' for a percentage skill.
						if (count == null) {
							count = 0;
						}

						if (skill.isPercentage()) {
							if (count > 0) {
								pointText = LocaleHelper.format("+%d%%", count);
							} else {
								pointText = LocaleHelper.format("%d%%", count);
							}
						} else {
							pointText = LocaleHelper.format("%d", count);
						}
					}
					holder.talentCount.setText(pointText);
				} else {
					// INVISIBLE keeps the row height the same as for normal skills.
					holder.infoGroup.setVisibility(View.INVISIBLE);
				}
				// These listeners keep the bound position, which stays correct only because rows
				// are rebound after a removal.
				holder.icon.setOnClickListener(new SkillEditClickListener(this, position));
				holder.closeButton.setOnClickListener(new SkillRemoveClickListener(this, position));
			}
		}

		/**
		 * Empty marker type; the click listeners cast it to SkillSlotListener to reach the owner
		 * fragment.
		 */
		public interface SlotListener {
		}

		public static class TalentViewHolder extends RecyclerView.ViewHolder {

			public ImageView icon;
			public ImageButton closeButton;
			public TextView talentCount;
			public TextView levelCount;
			public RelativeLayout infoGroup;

			public TalentViewHolder(View itemView) {
				super(itemView);
				this.icon = itemView.findViewById(R.id.talent_icon);
				this.closeButton = itemView.findViewById(R.id.close_button);
				this.talentCount = itemView.findViewById(R.id.talent_count);
				this.levelCount = itemView.findViewById(R.id.level_count);
				this.infoGroup = itemView.findViewById(R.id.info_group);
			}
		}

		public static class GeneralViewHolder extends RecyclerView.ViewHolder {

			public ImageView portrait;
			public ImageView realPortrait;
			public ImageButton closeButton;
			public ImageButton changeButton;
			public TextView levelText;
			public ImageView crown;

			public GeneralViewHolder(View itemView) {
				super(itemView);
				this.portrait = itemView.findViewById(R.id.general_image);
				this.realPortrait = itemView.findViewById(R.id.general_image_real);
				this.closeButton = itemView.findViewById(R.id.close_button);
				this.changeButton = itemView.findViewById(R.id.change_button);
				this.levelText = itemView.findViewById(R.id.general_level);
				this.crown = itemView.findViewById(R.id.crown);
			}
		}
	}
}
