/*
 * Shows the temple reward history tab, made of a header with the most recent reward and numbered
 * column labels, and one row per unlocked chest type. onHeaderReady captures the header views, and
 * refreshContent fills them from the first reward history entry. bindItemView draws each row's
 * opened and closed chests and, on the row that matches the model's current step, highlights the
 * next chest. Until onHeaderReady has stored the header views, refreshContent skips their empty
 * slots and shows nothing.
 */
package l.a.a.a.r.c.temple;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tabs.ListTabFragment;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

public class TempleHistoryView extends ListTabFragment {

	public TextView chestTypeLabel;
	/**
	 * Sized for a single reward slot, which limits refreshContent to one entry.
	 */
	public ImageView[] rewardIcons = new ImageView[1];
	public TextView[] rewardTexts = new TextView[1];
	public TextView[] labelViews = new TextView[7];
	public ImageView[] chestViews = new ImageView[6];
	public ImageView bonusChestView;

	@Override
	public void initUi(View v) {
		super.initUi(v);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		itemsEnabled = false;
	}

	@Override
	public void refreshContent() {
		super.refreshContent();

		TempleHistoryEntity.RewardHistoryItem[] items = ((TempleHistoryEntity) model).getRewardHistory();

		if (items != null) {
			// min(length, 1) shows at most the first reward: a history with one or more entries
			// fills slot 0, and an empty history fills nothing.
			int totalIcons = Math.min(items.length, 1);

			for (int i = 0; i < totalIcons; i++) {
				if (rewardIcons[i] == null || rewardTexts[i] == null) continue;

				TempleHistoryEntity.RewardHistoryItem rewardHistoryItem = ((TempleHistoryEntity) model).getRewardHistory()[i];
				String type = rewardHistoryItem.getType();

				// A null type leaves the slot's previous icon and text unchanged.
				if (type != null) {
					if (type.length() == 2) {
						//if the type is 2 letters long we have some kind of unit.
						Bitmap bitmap = BitmapUtils.getUnitBackground(getActivity(), type, true);
						rewardIcons[i].setImageBitmap(bitmap);
					} else {
						int resourceIcon = IconMapper.getHistoryResourceIcon(type);
						rewardIcons[i].setImageResource(resourceIcon);
					}

					// These reward types show only an icon; every other type also shows its
					// amount.
					if (type.equals("empty") || type.equals("happiness") || type.equals("cut_research_time")) {
						rewardTexts[i].setVisibility(View.GONE);
					} else {
						rewardTexts[i].setVisibility(View.VISIBLE);
						String amount = rewardHistoryItem.getAmount();
						rewardTexts[i].setText(amount);
					}
				}
			}
		}
	}

	@Override
	public Object[] loadItems() {
		return ((TempleHistoryEntity) model).getUnlockedChestTypes();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.temple_temple);
	}

	@Override
	public void bindItemView(View v, int position, Object item) {
		TempleHistoryEntity.UnlockedChestTypesItem uctItem = (TempleHistoryEntity.UnlockedChestTypesItem) item;
		// These fields are rebound to the current row's views on every call, so they refer only to
		// the last row bound.
		chestTypeLabel = v.findViewById(R.id.tvChestType);

		int openedChests = uctItem.getOpenedCount();
		int totalChests = uctItem.getTotalCount();
		chestTypeLabel.setText(uctItem.getName());


		bonusChestView = v.findViewById(R.id.ivBonusChest);

		chestViews[0] = v.findViewById(R.id.ivChest1);
		chestViews[1] = v.findViewById(R.id.ivChest2);
		chestViews[2] = v.findViewById(R.id.ivChest3);
		chestViews[3] = v.findViewById(R.id.ivChest4);
		chestViews[4] = v.findViewById(R.id.ivChest5);
		chestViews[5] = v.findViewById(R.id.ivChest6);

		// Rows with fewer than six chests hide the fifth and sixth slots; INVISIBLE keeps the
		// space those slots take up.
		if (totalChests < 6) {
			chestViews[4].setVisibility(View.INVISIBLE);
			chestViews[5].setVisibility(View.INVISIBLE);
		} else {
			chestViews[4].setVisibility(View.VISIBLE);
			chestViews[5].setVisibility(View.VISIBLE);
		}

		int type = uctItem.getImage();

		int normalChestResource = IconMapper.getChestIcon(type);
		int openedChestResource = IconMapper.getOpenedChestIcon(type);


		// Backgrounds are reset first because a reused row view may still carry the highlight. The
		// first openedChests slots get the opened icon; for example, 2 opened of 4 total draws two
		// opened and two closed chests.
		for (int i = 0; i < totalChests; i++) {
			chestViews[i].setBackgroundResource(android.R.color.transparent);
			if (i < openedChests) {
				chestViews[i].setImageDrawable(getResources().getDrawable(openedChestResource));
			} else {
				chestViews[i].setImageDrawable(getResources().getDrawable(normalChestResource));
			}
		}

		bonusChestView.setBackgroundResource(android.R.color.transparent);

		int currentStep = ((TempleHistoryEntity) model).getCurrentStep();

		// Only the row at the current step is highlighted. With 6 opened, or with 4 opened on step
		// 0, the bonus chest is highlighted; otherwise the slot at index openedChests is, which is
		// the first unopened chest (index 3 when three are opened).
		if (currentStep == position) {
			if (openedChests == 6 || (currentStep == 0 && openedChests == 4)) {
				bonusChestView.setBackgroundResource(R.drawable.img_reward_history_bgr_current);
			} else {
				chestViews[openedChests].setBackgroundResource(R.drawable.img_reward_history_bgr_current);
			}
		}
	}

	@Override
	public void onHeaderReady(View headerView) {
		rewardIcons[0] = headerView.findViewById(R.id.imageView1);
		rewardTexts[0] = headerView.findViewById(R.id.textView1);

		if (rewardIcons.length > 1 && rewardTexts.length > 1) {
			rewardIcons[1] = headerView.findViewById(R.id.imageView2);
			rewardTexts[1] = headerView.findViewById(R.id.textView2);
			rewardIcons[2] = headerView.findViewById(R.id.imageView3);
			rewardTexts[2] = headerView.findViewById(R.id.textView3);
			rewardIcons[3] = headerView.findViewById(R.id.imageView4);
			rewardTexts[3] = headerView.findViewById(R.id.textView4);
			rewardIcons[4] = headerView.findViewById(R.id.imageView5);
			rewardTexts[4] = headerView.findViewById(R.id.textView5);
		}

		for (int i = 0; i < labelViews.length; i++) {
			// Ids are resolved by name from tvLabel1 to tvLabel7; a name with no matching view
			// gives no view and is skipped by the null check.
			labelViews[i] = headerView.findViewById(getResources().getIdentifier(String.format("tvLabel%1$d", i + 1),
					"id", getActivity().getPackageName()));

			if (labelViews[i] != null) {
				// The last label gets the bonus text, and the others get their 1-based number
				// followed by a space, e.g. "3 " for i = 2.
				if (i == labelViews.length - 1) {
					labelViews[i].setText(R.string.daily_quests_prizes_label_bonus);
				} else {
					labelViews[i].setText(String.format("%1$d ", i + 1));
				}
			}
		}

	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.view_temple_history_tab;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.view_temple_history_holder;
	}
}
