/*
 * Shows nomad rewards as two list rows built from one item layout: main rewards by rank bracket,
 * then special rewards. loadItems turns the model into the two Section objects. bindItemView
 * empties the row's rewards layout and fills it again with one child view per reward. For main
 * rewards, addRewardItem then picks a chest view or a generic reward view for each item.
 */
package app.nomads.ranking;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.drasato.pocketkingdom.R;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ChestView;
import org.pelrirel.android.v6.custom.view.nomads.MainRewardView;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

import app.ui.helpers.LocaleHelper;
import tabs.ListTabFragment;

public class NomadsRewardsFragment extends ListTabFragment {
    @Override
    public void initUi(View rootView) {
        super.initUi(rootView);
        hideDividerForRefresh();
        this.dividerHidden = false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getItemLayoutId(int position) {
        return net.drasato.pocketkingdom.R.layout.nomads_reward_item;
    }

    @Override
    public Object[] loadItems() {
        // A null model gives a null array, not an empty one.
        if (this.model == null) {
            return null;
        }
        List<NomadsRewardsEntity.Section> objects = new ArrayList<>();
        // There are always exactly two sections, main first and special second, even when a reward
        // array is empty.
        objects.add(new NomadsRewardsEntity.Section(((NomadsRewardsEntity) this.model).getMainTitle(), ((NomadsRewardsEntity) this.model).getRewards().getMainRewards(), NomadsRewardsEntity.RewardType.MAIN));
        objects.add(new NomadsRewardsEntity.Section(((NomadsRewardsEntity) this.model).getSpecialTitle(), ((NomadsRewardsEntity) this.model).getRewards().getSpecialRewards(), NomadsRewardsEntity.RewardType.SPECIAL));
        return objects.toArray(new NomadsRewardsEntity.Section[0]);
    }

    @Override
    public void bindItemView(View view, int position, Object item) {
        NomadsRewardsEntity.Section section = (NomadsRewardsEntity.Section) item;
        ((TextView) view.findViewById(R.id.title)).setText(section.title);
        if (section.rewardType == NomadsRewardsEntity.RewardType.MAIN) {
            LinearLayout rewardsLinearLayout = (LinearLayout) view.findViewById(net.drasato.pocketkingdom.R.id.rewards_linear_layout);
            // The row is cleared first so that rebinding a row does not stack a second set of
            // children on the old ones.
            rewardsLinearLayout.removeAllViews();
            NomadsRewardsEntity.Reward[] mainRewards = section.rewards;
            for (NomadsRewardsEntity.Reward reward : mainRewards) {
                View mainRewardItemContent = View.inflate(getContext(), net.drasato.pocketkingdom.R.layout.nomads_main_reward_item, null);
                // Every reward in the main section must be a MainRewardItem, or this cast throws a
                // ClassCastException.
                NomadsRewardsEntity.MainRewardItem mainRewardsItem = (NomadsRewardsEntity.MainRewardItem) reward;
                int topRank = mainRewardsItem.getFromRank();
                int lowerRank = mainRewardsItem.getToRank();
                TextView placeNumber = (TextView) mainRewardItemContent.findViewById(net.drasato.pocketkingdom.R.id.place_number);
                ImageView topPlaceImage = (ImageView) mainRewardItemContent.findViewById(net.drasato.pocketkingdom.R.id.top_place_image);
                // A single-rank bracket shows a medal: 1 gold, 2 silver, any other rank bronze. A
                // range shows text instead, e.g. 4 and 10 give "4-10".
                if (topRank == lowerRank) {
                    int placeImageRes;
                    switch (topRank) {
                        case 1:
                            placeImageRes = net.drasato.pocketkingdom.R.drawable.reward_gold_small;
                            break;
                        case 2:
                            placeImageRes = net.drasato.pocketkingdom.R.drawable.reward_silver_small;
                            break;
                        default:
                            placeImageRes = net.drasato.pocketkingdom.R.drawable.reward_bronze_small;
                            break;
                    }
                    topPlaceImage.setVisibility(View.VISIBLE);
                    placeNumber.setVisibility(View.GONE);
                    topPlaceImage.setImageResource(placeImageRes);
                } else {
                    topPlaceImage.setVisibility(View.GONE);
                    placeNumber.setVisibility(View.VISIBLE);
                    placeNumber.setText(topRank + "-" + lowerRank);
                }
                WorldBossEntity.Item[] items = mainRewardsItem.getItems();
                LinearLayout rewardItemsLayout = (LinearLayout) mainRewardItemContent.findViewById(net.drasato.pocketkingdom.R.id.reward_items_layout);
                rewardItemsLayout.removeAllViews();
                // A null item array leaves the items layout empty.
                if (items != null) {
                    if (LocaleHelper.isRtl) {
                        for (WorldBossEntity.Item mainReward : items) {
                            addRewardItem(mainRewardItemContent, mainReward, rewardItemsLayout);
                        }
                    } else {
                        // In left-to-right layouts items are added last to first, so A, B, C
                        // appear as C, B, A. Right-to-left layouts add them in array order.
                        for (int i = items.length; i > 0; i--) {
                            addRewardItem(mainRewardItemContent, items[i - 1], rewardItemsLayout);
                        }
                    }
                }
                rewardsLinearLayout.addView(mainRewardItemContent);
            }
            // After all brackets, one centred text view with the model's main text closes the
            // section.
            View textView = View.inflate(getContext(), net.drasato.pocketkingdom.R.layout.component_text_view, null);
            TextView footer = (TextView) textView.findViewById(net.drasato.pocketkingdom.R.id.text_view);
            footer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            footer.setText(((NomadsRewardsEntity) this.model).getMainText());
            rewardsLinearLayout.addView(textView);
            // The return keeps the special-reward code below from running for the main section.
            return;
        }
        // Any section that is not MAIN is drawn as special rewards.
        LinearLayout specialRewardsLinearLayout = (LinearLayout) view.findViewById(net.drasato.pocketkingdom.R.id.rewards_linear_layout);
        specialRewardsLinearLayout.removeAllViews();
        NomadsRewardsEntity.Reward[] specialRewards = section.rewards;
        int length = specialRewards.length;
        for (int i = 0; i < length; i++) {
            NomadsRewardsEntity.Reward reward = specialRewards[i];
            View specialRewardItemContent = View.inflate(getContext(), net.drasato.pocketkingdom.R.layout.nomads_special_reward_item, null);
            // Every reward here must be a SpecialRewardItem, or this cast throws a
            // ClassCastException.
            NomadsRewardsEntity.SpecialRewardItem specialRewardsItem = (NomadsRewardsEntity.SpecialRewardItem) reward;
            TextView specialReward = (TextView) specialRewardItemContent.findViewById(net.drasato.pocketkingdom.R.id.special_reward_description);
            String rewardString = String.format("%s - %s", specialRewardsItem.getTitle(), specialRewardsItem.getDescription());
            SpannableString spannableString = new SpannableString(rewardString);
            // Only the title part is coloured white, from index 0 up to the first " - ". For
            // "Banner - Flies high", just "Banner" is coloured. If the title itself contains " -
            // ", the colour stops at that point.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), net.drasato.pocketkingdom.R.color.TextColorWhite)), 0, rewardString.indexOf(" - "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            specialReward.setText(spannableString, TextView.BufferType.SPANNABLE);
            URLImageView specialImage = (URLImageView) specialRewardItemContent.findViewById(net.drasato.pocketkingdom.R.id.reward_image);
            // The dp70 dimension is converted to pixels, and the image is loaded as a square of
            // that size.
            int imageSizePx = view.getContext().getResources().getDimensionPixelSize(net.drasato.pocketkingdom.R.dimen.dp70);
            String imageUrl = specialRewardsItem.getImage();
            view.getContext();
            specialImage.loadUrl(imageUrl, imageSizePx, imageSizePx);
            View divider = specialRewardItemContent.findViewById(net.drasato.pocketkingdom.R.id.divider);
            // Dividers separate entries. The last one is INVISIBLE rather than GONE, so it
            // keeps its space.
            if (i < specialRewards.length - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.INVISIBLE);
            }
            specialRewardsLinearLayout.addView(specialRewardItemContent);
        }
    }

    /**
     * Items of type 1 or 5 are shown as a ChestView. Every other type gets a MainRewardView bound
     * to the given view and item.
     */
    public final void addRewardItem(View view, WorldBossEntity.Item reward, LinearLayout rewardItemsLayout) {
        int type = reward.getType();
        if (type == 1 || type == 5) {
            ChestView chestView = new ChestView(view.getContext());
            chestView.setChest(reward);
            rewardItemsLayout.addView(chestView);
            return;
        }
        MainRewardView mainRewardView = new MainRewardView(view.getContext());
        mainRewardView.bind(view, reward);
        rewardItemsLayout.addView(mainRewardView);
    }
}
