/*
 * A reward dialog that adds the reward's description, its resource amounts and a grid of reward
 * items to what the base RewardDialogFragment inflates. Diamonds become a local-image item in the
 * timed group, followed by the reward's IO items. onCreateView adds inner padding to the content
 * view.
 */
package app.tordatix;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public class SkillRewardsDialog extends RewardDialogFragment {
	@Override
	public void onViewInflated(View v) {
		super.onViewInflated(v);
		((TextView)v.findViewById(R.id.description)).setText(reward.getDescription());
		// This is a raw list because it mixes the diamond item, dummy placeholders and the
		// reward's IO items.
		ArrayList items = new ArrayList();

		// The resource block is shown only when the reward has resources, and each amount goes
		// into its own view inside it.
		if(reward.getResources() != null) {
			View resourcesRewards = v.findViewById(R.id.resource_rewards);

			setResourceReward(resourcesRewards, R.id.wood, reward.getResources().getWood(), 2);
			setResourceReward(resourcesRewards, R.id.iron, reward.getResources().getIron(), 3);
			setResourceReward(resourcesRewards, R.id.stone, reward.getResources().getStone(), 4);
			setResourceReward(resourcesRewards, R.id.gold, reward.getResources().getGold(), 1);

			resourcesRewards.setVisibility(View.VISIBLE);
		}

		if(reward.getDiamonds() != null) {
			TournamentProgressEntity.Diamond d = reward.getDiamonds();
			ItemsAdapter.ImperialItemLocalImage diamond =
					new ItemsAdapter.ImperialItemLocalImage();
			diamond.setGroup("timed");
			diamond.setTimeLeft(d.getExpirationTime());
			diamond.setExpirable(true);
			diamond.setQuantityVisual(NumberUtils.formatObject(d.getAmount()));
			diamond.setImageId(R.drawable.diamonds_reward);
			items.add(diamond);
		}
		if(reward.getIoItems() != null) {
			items.addAll(Arrays.asList(reward.getIoItems()));
		}

		// The grid has three columns. A single item gets a dummy before it, giving [dummy, item].
		// Two items in a right-to-left layout also get a dummy first, giving [dummy, a, b], which
		// fills the row.
		if(items.size() > 0) {
			// Insert a leading placeholder item
			if(items.size() == 1) {
				items.add(0, new ItemsAdapter.ImperialItemDummy());
			} else if(items.size() == 2 && LocaleHelper.isRtl) {
				items.add(0, new ItemsAdapter.ImperialItemDummy());
			}
			RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
			recyclerView.setNestedScrollingEnabled(false);

			recyclerView.setVisibility(View.VISIBLE);
			v.findViewById(R.id.recycler_divider).setVisibility(View.VISIBLE);
			GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
			recyclerView.setLayoutManager(mLayoutManager);
			// The item list is assigned after setAdapter, so notifyDataSetChanged is needed for
			// the grid to show it. Countdowns are turned off for every item.
			ItemsAdapter mAdapter = new ItemsAdapter(null);
			mAdapter.showCountdown = false;
			recyclerView.setAdapter(mAdapter);
			mAdapter.items = items;
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if(contentView != null) {
			Resources r = getResources();
			int px = r.getDimensionPixelSize(R.dimen.dp25);
			// Horizontal padding is 0.6 of the dp25 size and vertical padding the full size. For
			// example, 50 px gives 30 left and right and 50 top and bottom, and the cast truncates
			// any fraction.
			contentView.setPadding((int)(0.6f*px), px, (int)(0.6f*px), px);
		}
		return view;
	}
}
