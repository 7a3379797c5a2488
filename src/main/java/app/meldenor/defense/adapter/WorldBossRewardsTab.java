/*
 * Shows the world boss rewards as one list built by loadItems: a player header row, the user
 * rewards, an alliance header row, then the alliance rewards. Each position's view type comes from
 * the header flags, or from the special flag that loadItems sets by reward type. getItemLayoutId
 * maps view types 0 to 3 to four row layouts, and bindItemView fills each row by reward type.
 * refreshContent shows a footer with the special resource amount, its cost and an action button
 * when the boss has custom info and status 1, 3 or 5. Its icons and labels are chosen by boss
 * type.
 */
package app.meldenor.defense.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.ui.helpers.LocaleHelper;
import app.tutorial.ui.TutorialUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * A fragment which contains the rewards states information.
 * <p/>
 *
 * @see tabs.ListTabFragment
 */
public class WorldBossRewardsTab extends WorldBossRewardsBase {

    /**
     * The footer views are found in initUi from baseViewFooter, which super.initUi builds from the
     * world_boss_footer layout set in onCreate.
     */
    public IOButton cutShortButton;
    public TextView foundedPearlsValue;
    public DrawableSizeTextView neededPearlsValue;
    public ImageView pearlsImage;
    public ColonTextView pearlsLabel;

    @Override
    public void initUi(View view) {
        super.initUi(view);
        foundedPearlsValue = (TextView) baseViewFooter.findViewById(R.id.founded_pearls_value);
        neededPearlsValue = (DrawableSizeTextView) baseViewFooter.findViewById(R.id.needed_pearls_value);
        cutShortButton = (IOButton) baseViewFooter.findViewById(R.id.world_boss_cut_short_button);
        pearlsImage = (ImageView) baseViewFooter.findViewById(R.id.founded_pearls_image);
        pearlsLabel = (ColonTextView) baseViewFooter.findViewById(R.id.founded_pearls_str);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        int timeStatus = model.getTimeStatus();
        int type = model.getType();
        // Stays 0 for a boss type outside 2 to 5, and setImageResource(0) leaves the image empty.
        int ico = 0;
        WorldBossEntity.CustomInfo customInfo = model.getCustomInfo();

        // The footer needs custom info and a status of 1, 3 or 5; with any other status, or
        // without custom info, it is hidden.
        if (customInfo != null && (timeStatus == 1 || timeStatus == 3 || timeStatus == 5)) {
            showFooter();
            foundedPearlsValue.setText(NumberUtils.formatObject(customInfo.getCurrentSpecialResourceAmount()));

            switch (type) {
                case 2:
                    ico = R.drawable.white_pearls;
                    break;
                case 3:
                    ico = R.drawable.boss_scroll;
                    break;
                case 4:
                    ico = R.drawable.three_normal_totems;
                    break;
                case 5:
                    ico = R.drawable.medal;
                    break;
            }
            pearlsImage.setImageResource(ico);

            // Left empty for a boss type outside 2 to 5.
            String title = "";

            switch (type) {
                case 2:
                    title = getString(R.string.world_boss_founded_pearls);
                    break;
                case 3:
                    title = getString(R.string.world_boss_available_scrolls);
                    break;
                case 4:
                    title = getString(R.string.available_totems);
                    break;
                case 5:
                    title = getString(R.string.available_orders);
                    break;
            }
            pearlsLabel.setText(title);
            neededPearlsValue.setText(NumberUtils.formatObject(customInfo.getSpecialActionResourceCost()));
            // Types 3 and 5 use the same drawable as the footer image, while types 2 and 4 use a
            // different one; any other type keeps 0.
            int drawable = 0;
            switch (type) {
                case 2:
                    drawable = R.drawable.white_pearl;
                    break;
                case 3:
                    drawable = R.drawable.boss_scroll;
                    break;
                case 4:
                    drawable = R.drawable.normal_totem_small;
                    break;
                case 5:
                    drawable = R.drawable.medal;
                    break;
            }
            // The cost icon goes on the left in right-to-left layouts and on the right otherwise.
            if (LocaleHelper.isRtl) {
                neededPearlsValue.setLeftDrawable(drawable);
            } else {
                neededPearlsValue.setRightDrawable(drawable);
            }
            String cutShortButtonText = "";
            // Enabled from customInfo alone; the click listener is attached either way.
            cutShortButton.setEnabled(customInfo.isCanUseSpecialAction());
            switch (type) {
                case 2:
                case 3:
                    cutShortButtonText = getString(R.string.reduce_by_ten);
                    break;
                case 4:
                case 5:
                    cutShortButtonText = getString(R.string.label_btn_use);
                    break;
            }
            cutShortButton.setText(cutShortButtonText);
            // Each refresh attaches a new listener holding this fragment and the current
            // customInfo, so a click acts on the latest data.
            cutShortButton.setOnClickListener(new ReduceClickListener(this, customInfo));
        } else {
            hideFooter();
        }
    }

    /**
     * Returned values must match the cases in getItemLayoutId and stay below getListViewTypeCount.
     * The header flags are checked before isSpecial. loadItems rebuilds the whole array on every
     * call, so each position pays for a full copy.
     */
    @Override
    public int getListItemViewType(int position) {
        WorldBossEntity.BossRewardItem[] items = loadItems();
        // For example, position 0 is always the player header added by loadItems, so it returns 2.
        if (items[position].isPlayerTitle()) {
            return 2;
        } else if (items[position].isAllianceTitle()) {
            return 3;
        } else if (items[position].isSpecial()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void bindItemView(View itemView, int position, WorldBossEntity.BossRewardItem rewardItem) {
        WorldBossEntity.BossRewardItem item = rewardItem;
        int itemType = item.getType();
        // Reward type 1 fills a ranked row; types 2, 4 and 5, and types 3, 6 and 7, fill special
        // rows. Any other type binds nothing here, but the alliance block below still runs.
        switch (itemType) {
            case 1:
                int from = item.getFromRank();
                int to = item.getToRank();

                TextView placeNumber = (TextView) itemView.findViewById(R.id.place_number);
                ImageView topImg = (ImageView) itemView.findViewById(R.id.top_place_image);

                // A single rank gets an image: rank 1 and rank 2 each have their own, and rank 3
                // or any other rank falls to the default. A range shows its bounds as text, for
                // example 4-10.
                if (from == to) {
                    topImg.setVisibility(View.VISIBLE);
                    placeNumber.setVisibility(View.GONE);
                    int defaultDrawable;
                    switch (from) {
                        case 1:
                            defaultDrawable = R.drawable.reward_gold_small;
                            break;
                        case 2:
                            defaultDrawable = R.drawable.reward_silver_small;
                            break;
                        case 3:
                        default:
                            defaultDrawable = R.drawable.reward_bronze_small;
                            break;
                    }
                    topImg.setImageResource(defaultDrawable);
                } else {
                    topImg.setVisibility(View.GONE);
                    placeNumber.setVisibility(View.VISIBLE);
                    placeNumber.setText(from + "-" + to);
                }

                WorldBossEntity.Item[] items = item.getItems();
                LinearLayout layoutRewards = (LinearLayout) itemView.findViewById(R.id.reward_items_layout);
                // Cleared first because addRewardItem only appends, and the row may already hold
                // items from an earlier bind.
                layoutRewards.removeAllViews();

                if (items != null) {
                    // Right-to-left layouts walk the array backwards; both loops keep only item
                    // types 1, 5, 6 and 16.
                    if (LocaleHelper.isRtl) {
                        for (int i = items.length - 1; i >= 0; i--) {
                            WorldBossEntity.Item current = items[i];
                            int type = current.getType();
                            if (type == 1
                                    || type == 5
                                    || type == 6
                                    || type == 16) {
                                addRewardItem(itemView, current, layoutRewards);
                            }
                        }
                    } else {
                        for (int i = 0; i < items.length; i++) {
                            WorldBossEntity.Item current = items[i];
                            int type = current.getType();
                            if (type == 1
                                    || type == 5
                                    || type == 6
                                    || type == 16) {
                                addRewardItem(itemView, current, layoutRewards);
                            }
                        }
                    }
                }

                break;
            case 2:
            case 4:
            case 5:
                TextView t = (TextView) itemView.findViewById(R.id.special_reward_title);
                TextView info = (TextView) itemView.findViewById(R.id.special_reward_info);

                // These titles follow the boss type, not the reward type. Boss types 2 and 3 have
                // their own texts, and every other boss type uses the last-hit texts.
                if (model.getType() == 2) {
                    t.setText(getStringRes(R.string.world_boss_the_black_pearl));
                    info.setText(getStringRes(R.string.world_boss_the_black_pearl_info));
                } else if (model.getType() == 3) {
                    t.setText(getStringRes(R.string.world_boss_ancient_scroll));
                    info.setText(getStringRes(R.string.world_boss_ancient_scroll_info));
                } else {
                    t.setText(getStringRes(R.string.world_boss_last_hit_title));
                    info.setText(getStringRes(R.string.world_boss_last_hit_info));
                }

                showSpecialRewards(itemView, item.getItems());
                break;
            case 3:
            case 6:
            case 7:

                // Reuses t and info from the case above, since all cases of a switch share one
                // scope.
                t = (TextView) itemView.findViewById(R.id.special_reward_title);
                String title = "";
                switch (item.getType()) {
                    case 3:
                        title = getStringRes(R.string.world_boss_participation_title);
                        break;
                    case 6:
                        title = getStringRes(R.string.golden_totem);
                        break;
                    case 7:
                        title = getStringRes(R.string.scepter_of_power);
                        break;
                }
                t.setText(title);

                info = (TextView) itemView.findViewById(R.id.special_reward_info);
                String text = "";
                switch (item.getType()) {
                    case 3:
                        text = getStringRes(R.string.world_boss_participation_info);
                        break;
                    case 6:
                        text = getStringRes(R.string.golden_totem_info_msg);
                        break;
                    case 7:
                        text = String.format(getString(R.string.scepter_of_power_info_msg));
                        break;
                }
                info.setText(text);

                showSpecialRewards(itemView, item.getItems());
                break;
        }
        // Only the alliance header row, view type 3, gets the time reduction and fragments texts;
        // getListItemViewType rebuilds the items again here.
        if (getListItemViewType(position) == 3) {
            String time = model.getAllianceTimeReduce();
            String info = model.getAllianceBossFragmentsInfo();
            TextView allianceTimeReduce = (TextView) itemView.findViewById(R.id.alliance_time_reduce);
            TextView allianceFragmentsInfo = (TextView) itemView.findViewById(R.id.alliance_fragments_info);
            View divider = itemView.findViewById(R.id.divider);

            // The null check covers row layouts without these views. Both strings must be
            // non-empty for the three views to show; if either is null or empty, all three are
            // hidden.
            if (allianceTimeReduce != null) {
                if (time == null || time.equals("") || info == null || info.equals("")) {
                    allianceTimeReduce.setVisibility(View.GONE);
                    allianceFragmentsInfo.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else {
                    allianceTimeReduce.setText(time);
                    allianceTimeReduce.setVisibility(View.VISIBLE);

                    allianceFragmentsInfo.setText(info);
                    allianceFragmentsInfo.setVisibility(View.VISIBLE);

                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Must cover every value getListItemViewType returns, which is 0 to 3.
     */
    @Override
    public int getListViewTypeCount() {
        // For example, the alliance header returns 3, which is the highest value.
        return 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the base footer layout with the one whose views initUi looks up.
        baseFooterLayout = R.layout.world_boss_footer;
    }

    @Override
    public int getItemLayoutId(int type) {
        // Any type outside 0 to 3 falls back to the main reward layout.
        int layout = R.layout.nomads_main_reward_item;
        switch (type) {
            case 0:
                layout = R.layout.nomads_main_reward_item;
                break;
            case 1:
                layout = R.layout.list_item_world_boss_special_reward;
                break;
            case 2:
                layout = R.layout.header_list_view_personal_rewards;
                break;
            case 3:
                layout = R.layout.header_list_view_alliance_rewards;
                break;
        }
        return layout;
    }

    @Override
    public WorldBossEntity.BossRewardItem[] loadItems() {
        // getReward and its user rewards must be non-null. They are copied into a LinkedList
        // because the list from Arrays.asList has a fixed size and cannot take inserts.
        WorldBossEntity.BossRewardItem[] items = model.getReward().getUserRewards();
        List<WorldBossEntity.BossRewardItem> itemsList = new LinkedList<>(Arrays.asList(items));
        // header items for the player and the alliance sections
        itemsList.add(0, new WorldBossEntity.BossRewardItem(true, false));

        // Adding at size() appends. For example, 3 user rewards give the player header, the 3
        // rewards, the alliance header, then the alliance rewards.
        itemsList.add(itemsList.size(), new WorldBossEntity.BossRewardItem(false, true));
        // Marks reward types 2 to 7 as special so that getListItemViewType gives them the special
        // row layout. The alliance rewards appended below do not pass through this loop.
        for (WorldBossEntity.BossRewardItem item : itemsList) {
            int type = item.getType();
            if (type == 2
                    || type == 6
                    || type == 3
                    || type == 4
                    || type == 5
                    || type == 7) {
                item.setSpecial(true);
            }
        }

        // Joins the list and the alliance rewards array into one typed array, in that order.
        return TutorialUtils.concatArrays(WorldBossEntity.BossRewardItem.class,
                itemsList.toArray(new WorldBossEntity.BossRewardItem[itemsList.size()]),
                new WorldBossEntity.BossRewardItem[][]{model.getReward().getAllianceRewards()});
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
