/*
 * Fills a reward dialog from the reward entity. The description is always set, then at most one
 * reward kind is shown, checked in order: resources in their own row group, otherwise item
 * rewards, otherwise diamonds. Item and diamond rewards appear as cells in a three-column grid.
 */
package app.tordatix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public class RewardDialogFragment extends ButtonDialog {

	/**
	 * Must be set before onViewInflated runs, since its description is read without a null check.
	 */
	public TournamentProgressEntity.Reward reward;

	@Override
	public void onViewInflated(View root) {
		((TextView) root.findViewById(R.id.description)).setText(reward.getDescription());

		ArrayList items = null;

		if (reward.getResources() != null) {
			View resourcesView = root.findViewById(R.id.resource_rewards);
			// The last argument is a resource code for IconMapper, not a drawable id.
			setResourceReward(resourcesView, R.id.wood, reward.getResources().getWood(), 2);
			setResourceReward(resourcesView, R.id.iron, reward.getResources().getIron(), 3);
			setResourceReward(resourcesView, R.id.stone, reward.getResources().getStone(), 4);
			setResourceReward(resourcesView, R.id.gold, reward.getResources().getGold(), 1);
			resourcesView.setVisibility(View.VISIBLE);
		} else if (reward.getIoItems() != null) {
			items = new ArrayList<>();
			// A single item gets a placeholder cell in front so it lands in the second of the
			// three columns; two or more items fill from the first column.
			if (reward.getIoItems().length == 1) {
				items.add(new ItemsAdapter.ImperialItemDummy());
			}

			items.addAll(Arrays.asList(reward.getIoItems()));
		}
		else if (reward.getDiamonds() != null) {
			TournamentProgressEntity.Diamond lDiamonds = reward.getDiamonds();
			ItemsAdapter.ImperialItemLocalImage item = new ItemsAdapter.ImperialItemLocalImage();
			item.setGroup("timed");
			item.setTimeLeft(lDiamonds.getExpirationTime());
			String format = NumberUtils.formatObject(lDiamonds.getAmount());
			item.setQuantityVisual(format);
			item.setImageId(R.drawable.diamonds_reward);
			item.setExpirable(true);
			items = new ArrayList<>();
			// Same placeholder as for a single item, putting the diamonds cell in the second
			// column.
			items.add(new ItemsAdapter.ImperialItemDummy());
			items.add(item);
		}
		// Still null when the reward had resources or no reward kind at all, so the grid stays
		// hidden.
		if (items != null) {

			RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler);
			recyclerView.setNestedScrollingEnabled(false);
			recyclerView.setVisibility(View.VISIBLE);
			recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
			ItemsAdapter recyclerAdapter = new ItemsAdapter(null);
			recyclerAdapter.showCountdown = false;
			recyclerView.setAdapter(recyclerAdapter);

			// Items are attached after setAdapter, so notifyDataSetChanged is what makes the grid
			// draw them.
			recyclerAdapter.items = items;
			recyclerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Looks up one resource row inside the group by id and fills its icon and formatted amount.
	 */
	public void setResourceReward(View root, @IdRes int id, long value, int imageRes) {
		View view = root.findViewById(id);
		ImageView imageView = (ImageView) view.findViewById(R.id.item_tutorial_reward_icon);
		TextView textView = (TextView) view.findViewById(R.id.item_tutorial_reward_text);
		imageView.setImageResource(IconMapper.getResourceFlagIcon(imageRes));
		textView.setText(NumberUtils.formatObject(value));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);

		if (contentView != null) {
			// Uses the full dimension as top and bottom padding but 60% of it at the sides,
			// truncated to int; for example 50 px gives 30 px left and right.
			int padding = getResources().getDimensionPixelSize(R.dimen.dp25);
			contentView.setPadding((int) (padding * 0.6f), padding, (int) (padding * 0.6f), padding);
		}

		return root;
	}
}
