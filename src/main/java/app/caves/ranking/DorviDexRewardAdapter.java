/*
 * Renders reward tiers as rows. Each row shows the rank or rank range its tier covers, plus a
 * one-row grid of reward items built from the tier's income, diamonds and item list. The owner
 * replaces the rewards array and then calls notifyDataSetChanged. Each binding gives the row a new
 * nested ItemsAdapter and a layout manager sized to that row's item count, and moves a guideline
 * according to the item count and text direction.
 */
package app.caves.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.LocaleHelper;

import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexReward;
import org.pelrirel.android.v6.mvc.entity.dorviDex.IncomeItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.Reward;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public final class DorviDexRewardAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is zero before any data arrives. Callers assign a new array
     * and then call notifyDataSetChanged, since nothing else here notifies.
     */
    public DorviDexReward[] rewards = new DorviDexReward[0];

    @Override
    public int getItemCount() {
        return this.rewards.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView.ViewHolder boundHolder = viewHolder;
        // The cast holds because onCreateViewHolder always returns a RewardViewHolder.
        RewardViewHolder holder = (RewardViewHolder) boundHolder;
        DorviDexReward dorviDexReward = this.rewards[position];
        int fromPlace = dorviDexReward.getFromRank();
        int toPlace = dorviDexReward.getToRank();
        // A tier covering a single rank gets a medal: rank 1 is gold, rank 2 silver, and any other
        // single rank bronze. A range, for example ranks 4 to 10, shows the text "4-10" instead.
        if (fromPlace == toPlace) {
            holder.topPlaceImage.setImageResource(fromPlace != 1 ? fromPlace != 2 ? R.drawable.reward_bronze_small : R.drawable.reward_silver_small : R.drawable.reward_gold_small);
            // Exactly one of the medal and the place text is
            // shown.
            holder.topPlaceImage.setVisibility(View.VISIBLE);
            holder.placeNumber.setVisibility(View.GONE);
        } else {
            holder.topPlaceImage.setVisibility(View.GONE);
            holder.placeNumber.setText(fromPlace + "-" + toPlace);
            holder.placeNumber.setVisibility(View.VISIBLE);
        }
        Reward reward = dorviDexReward.getRewards();
        // Items are added in this order: income first, then diamonds, then the tier's own items.
        // That is also their order in the grid.
        ArrayList<ImperialItem> rewardItems = new ArrayList<>();
        if (reward != null) {
            IncomeItem income = reward.getIncome();
            if (income != null) {
                ItemsAdapter.ImperialItemLocalImage incomeItem = new ItemsAdapter.ImperialItemLocalImage();
                // The income quantity is used as the raw value, while the diamond amount below
                // goes through NumberUtils.formatObject.
                incomeItem.setQuantityVisual(income.getValue());
                incomeItem.setGroup("other");
                incomeItem.setImageId(R.drawable.resources_income_reward);
                incomeItem.setResourcesReward(true);
                rewardItems.add(incomeItem);
            }
        }
        if (reward != null) {
            TournamentProgressEntity.Diamond diamond = reward.getDiamonds();
            if (diamond != null) {
                ItemsAdapter.ImperialItemLocalImage diamondItem = new ItemsAdapter.ImperialItemLocalImage();
                diamondItem.setQuantityVisual(NumberUtils.formatObject(diamond.getAmount()));
                diamondItem.setGroup("timed");
                diamondItem.setImageId(R.drawable.diamonds_reward);
                diamondItem.setExpirable(true);
                diamondItem.setTimeLeft(diamond.getExpirationTime());
                rewardItems.add(diamondItem);
            }
        }
        if (reward != null) {
            ImperialItem[] items = reward.getItems();
            if (items != null) {
                for (ImperialItem item : items) {
                    rewardItems.add(item);
                }
            }
        }
        // Guideline position by item count: one item 0.72, two items 0.46, three items 0.2, and
        // right-to-left uses one minus each value. With zero items, or four or more, the guideline
        // is not touched, so a recycled row keeps the position from its previous binding.
        boolean isRtl = LocaleHelper.isRtl;
        Guideline guideline = holder.itemView.findViewById(R.id.guideline_1);
        int size = rewardItems.size();
        if (size != 1) {
            if (size != 2) {
                if (size == 3) {
                    guideline.setGuidelinePercent(isRtl ? 0.8f : 0.2f);
                }
            } else if (isRtl) {
                guideline.setGuidelinePercent(0.54f);
            } else {
                guideline.setGuidelinePercent(0.46f);
            }
        } else if (isRtl) {
            guideline.setGuidelinePercent(0.28f);
        } else {
            guideline.setGuidelinePercent(0.72f);
        }
        // The grid span equals the item count (at least 1), so all rewards of a tier share one row.
        if (isRtl) {
            Context rtlContext = holder.itemView.getContext();
            // An empty tier still gets a span of 1, because GridLayoutManager rejects spans below
            // one.
            holder.rewardItemsList.setLayoutManager(new RTLGridLayoutManager(rtlContext, Math.max(1, rewardItems.size())));
        } else {
            Context ltrContext = holder.itemView.getContext();
            holder.rewardItemsList.setLayoutManager(new GridLayoutManager(ltrContext, Math.max(1, rewardItems.size())));
        }
        // A new ItemsAdapter is made for every binding. Its items are assigned after setAdapter,
        // and notifyDataSetChanged then makes the grid draw them.
        ItemsAdapter itemsAdapter = new ItemsAdapter(false, null);
        holder.rewardItemsList.setAdapter(itemsAdapter);
        itemsAdapter.items = rewardItems;
        itemsAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.caves_of_conquest_reward_item, parent, false);
        return new RewardViewHolder(rowView);
    }
}
