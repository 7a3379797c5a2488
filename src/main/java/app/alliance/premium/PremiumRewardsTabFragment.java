/*
 * Rewards tab of the alliance premium screen. initUi sets up a three-column grid and its items
 * adapter; refreshContent then merges the model's army, resources and items into one list for that
 * adapter, shows the divider and claim button only when resources exist, and picks the info
 * message. Tapping claim asks the premium async service to claim the rewards, with the reply
 * handled by a tab callback built on the controller's callback.
 */
package app.alliance.premium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumRewardsTabEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;

import app.mvc.controller.alliance.premium.AllianceBonusScreen;
import app.mvc.controller.alliance.premium.PremiumTabCallback;
import tabs.BaseTabFragment;

public final class PremiumRewardsTabFragment extends BaseTabFragment<AlliancePremiumRewardsTabEntity, AllianceBonusScreen> implements View.OnClickListener {
	public ItemsAdapter rewardsAdapter;
	public TextView infoText;

	@Override
	public final void initUi(View view) {
		RecyclerView recyclerView = null;
		this.infoText = view == null ? null : (TextView) view.findViewById(R.id.info_message);
		if (view != null) {
			recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
		}
		if (recyclerView != null) {
			recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		}
		// The adapter is created even when no recycler view is found, so refreshContent can still
		// hand it items.
		this.rewardsAdapter = new ItemsAdapter(false, null);
		if (recyclerView != null) {
			recyclerView.setAdapter(this.rewardsAdapter);
		}
	}

	@Override
	public final void refreshContent() {
		String message;
		// Order is army first, then resources, then items: an army plus two resources and one item
		// gives four cells, with the army in the first.
		ArrayList rewardList = new ArrayList();
		ImperialItem army = this.model.getArmy();
		if (army != null) {
			rewardList.add(army);
		}
		ImperialItem[] resources = this.model.getResources();
		if (resources != null) {
			Collections.addAll(rewardList, resources);
		}
		ImperialItem[] items = this.model.getItems();
		if (items != null) {
			Collections.addAll(rewardList, items);
		}
		ItemsAdapter itemsAdapter = this.rewardsAdapter;
		if (itemsAdapter != null) {
			itemsAdapter.items = rewardList;
			itemsAdapter.notifyDataSetChanged();
		}
		View view = getView();
		Button claimButton = view == null ? null : (Button) view.findViewById(R.id.claim_button);
		ImageView divider = view == null ? null : (ImageView) view.findViewById(R.id.component_divider);
		// The divider and the claim button depend only on
		// resources, not on army or items.
		if (this.model.getResources() == null) {
			if (divider != null) {
				divider.setVisibility(View.GONE);
			}
			if (claimButton != null) {
				claimButton.setVisibility(View.GONE);
			}
		} else {
			if (divider != null) {
				divider.setVisibility(View.VISIBLE);
			}
			if (claimButton != null) {
				claimButton.setVisibility(View.VISIBLE);
			}
			if (claimButton != null) {
				claimButton.setText(getStringRes(R.string.claim));
			}
			if (claimButton != null) {
				// The fragment is the listener; onClick checks the view id before sending a claim.
				claimButton.setOnClickListener(this);
			}
		}
		// Claimed wins over the other cases, even when rewards are listed; a null claimed flag
		// counts as not claimed.
		if (this.model.getIsClaimed() != null && Boolean.TRUE.equals(this.model.getIsClaimed())) {
			message = getStringRes(R.string.ap_rewards_already_taken_message);
		} else if (this.model.getResources() == null && this.model.getArmy() == null && this.model.getItems() == null) {
			String title;
			// Title wording follows the remote config flag, the same choice PremiumTabsFragment
			// makes for its title.
			if (PelriRelV6App.isRemoteConfigLoaded) {
				title = getStringRes(R.string.title_alliance_premium);
			} else {
				title = getStringRes(R.string.alliance_subscription);
			}
			message = String.format(getStringRes(R.string.ap_no_rewards_message), title);
		} else {
			message = getStringRes(R.string.ap_rewards_message);
		}
		TextView infoView = this.infoText;
		if (infoView != null) {
			infoView.setText(message);
		}
	}

	@Override
	public final void onClick(View view) {
		// A null view gives a null id, and the click is ignored.
		Integer clickedId = view == null ? null : Integer.valueOf(view.getId());
		if (clickedId != null) {
			if (clickedId.intValue() == R.id.claim_button) {
				AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService.class, new PremiumTabCallback(this.controller.callback)).claimRewards();
			}
		}
	}

	@Override
	public final boolean canGoBack() {
		return false;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_alliance_premium_rewards_tab;
	}
}
