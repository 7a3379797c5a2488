/*
 * Shared rewards tab for a special event, shown as a list whose first row is a rules header and
 * whose other rows come from the model's rewards. loadItems prepends a header marker item.
 * getListItemViewType and getItemLayoutId map positions to three row layouts, and bindItemView
 * fills each kind. A CountdownManager drives two countdowns: entry 1 for the event's remaining
 * time in the list header, and entry 2 for the next camp spawn inside the rules row. Subclasses
 * supply the top picture and the rule icon.
 */
package specialevent;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.countdown.CountdownManager;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import tabs.ListTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class SpecialEventRewardsFragment extends ListTabFragment {

    public ImageView topImageView;
    /**
     * Holds countdown entries keyed by id. refreshContent owns entry 1, bindItemView owns entry 2,
     * and onDestroyView resets the manager.
     */
    public CountdownManager timer;
    public TextView timerTextView;
    public TextView timerView;

    /**
     * Cleared on each refresh so that the next header bind restarts the spawn countdown from fresh
     * model data. After that first start it is set, so later binds only retarget the countdown.
     */
    public boolean jollyCampsTimerStarted;

    @Override
    public void initUi(View view) {
        super.initUi(view);
        hideDividerForRefresh();
        itemsEnabled = false;

        // Finished countdowns need no follow-up here, so the listener is empty.
        timer = new CountdownManager(new CountdownManager.CountdownListener() {
            @Override
            public void onCountdownFinished(int id) {
                // Nothing to do
            }
        });

        topImageView = (ImageView) view.findViewById(R.id.special_event_top_image);
        timerTextView = (TextView) headerLayout.findViewById(R.id.special_event_timer_text);
        timerView = (TextView) headerLayout.findViewById(R.id.special_event_timer);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        SpecialEventEntity entity = (SpecialEventEntity) model;
        SpecialEventEntity.TimerInfo timerInfo = entity.getTimerInfo();
        if (timerInfo != null) {
            timerTextView.setText(timerInfo.getText());

            // Seconds from the model become milliseconds in long arithmetic; for example 3600
            // becomes 3600000.
            long time = timerInfo.getTimeLeft() * 1000L;

            // Removing entry 1 before adding it keeps a single countdown on timerView when
            // refreshContent runs again with new data.
            timer.removeEntry(1);
            timer.addEntry(new CountdownManager.Entry2(time, 1, timerView));
        }
        jollyCampsTimerStarted = false;
    }

    @Override
    public int getListViewTypeCount() {
        return 3;
    }

    @Override
    public int getListItemViewType(int position) {
        // The array from loadItems already contains the header marker, so its length counts it.
        // With 4 rewards the length is 5: position 0 gives 2, position 4 gives 1, and positions 1
        // to 3 give 0. With no rewards the length is 1, and position 0 still gives 2 because that
        // check comes first.
        SpecialEventEntity.SpecialEventRewardItem[] worldBossRewardItems = loadItems();
        int length = worldBossRewardItems.length;
        if(position == 0) {
            return 2;
        }
        if(position == length - 1) {
            return 1;
        }
        return 0;
    }


    @Override
    public void bindItemView(View view, int position, Object item) {
        SpecialEventEntity.SpecialEventRewardItem rewardItem = (SpecialEventEntity.SpecialEventRewardItem) item;

        // The rules section is rebuilt on every bind, and clearing rulesLayout first keeps a
        // recycled row from stacking copies of the camp info and rules.
        if(rewardItem.isHeader()) {
            LinearLayout rulesLayout = (LinearLayout)view.findViewById(R.id.special_event_rules_layout);
            rulesLayout.removeAllViews();

            View campsInfoView = getActivity().getLayoutInflater().inflate(R.layout.view_jolly_camps_info, null);
            TextView timerTextView = (TextView)campsInfoView.findViewById(R.id.jolly_camps_next_spawn_timer);

            // The first header bind after a refresh starts entry 2 from the model's next-spawn
            // seconds times 1000. Later binds inflate a new text view, so they only point the
            // existing entry's weak reference at it, and the countdown carries on.
            if (!jollyCampsTimerStarted) {
                timer.removeEntry(2);
                timer.addEntry(new CountdownManager.Entry2(((SpecialEventEntity) model).getJollyInfo().getNextSpawnIn() * 1000, 2, timerTextView));
                jollyCampsTimerStarted = true;
            } else {
                CountdownManager.Entry2 spawnEntry = timer.entries.get(2);
                if (spawnEntry != null) {
                    // A WeakReference holds the view, so the manager does not keep an old inflated
                    // view alive.
                    spawnEntry.viewRef = new WeakReference<>(timerTextView);
                }
            }

            TextView destroyed = (TextView)campsInfoView.findViewById(R.id.destroyed_jolly_camps);
            destroyed.setText(String.valueOf(((SpecialEventEntity) model).getJollyInfo().getKilled()));

            rulesLayout.addView(campsInfoView);

            String mainRule = ((SpecialEventEntity) model).getGoal();

            View ruleView = getActivity().getLayoutInflater().inflate(R.layout.view_special_event_rules, null);
            TextView rulesTextView = (TextView)ruleView.findViewById(R.id.special_event_rule);
            int iconResId = getIconResId();
            // The goal row puts the event icon and a dp10 margin on the start side. That is the
            // left, with the layout left-aligned, in left-to-right locales, and the right in
            // right-to-left ones.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int marginEnd = (int) getResources().getDimension(R.dimen.dp10);
            if(!LocaleHelper.isRtl) {
                rulesTextView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
                layoutParams.setMargins(marginEnd, 0, 0, 0);
                layoutParams.gravity = Gravity.LEFT;
                rulesLayout.setGravity(Gravity.LEFT);
            } else {
                rulesTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
                layoutParams.setMargins(0, 0, marginEnd, 0);
                layoutParams.gravity = Gravity.RIGHT;
                rulesLayout.setGravity(Gravity.RIGHT);
            }
            rulesTextView.setText(mainRule);
            rulesTextView.setLayoutParams(layoutParams);
            // Only the goal row gets the dp14 top padding; the description rows below it do not.
            ruleView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp14), 0, 0);
            rulesLayout.addView(ruleView);

            // One rule row is added per description string, styled like the goal row.
            for (String description : ((SpecialEventEntity) model).getDescription()) {
                ruleView = getActivity().getLayoutInflater().inflate(R.layout.view_special_event_rules, null);
                rulesTextView = (TextView)ruleView.findViewById(R.id.special_event_rule);
                rulesTextView.setText(description);
                iconResId = getIconResId();
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                marginEnd = (int) getResources().getDimension(R.dimen.dp10);
                if(!LocaleHelper.isRtl) {
                    rulesTextView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
                    layoutParams.setMargins(marginEnd, 0, 0, 0);
                    rulesLayout.setGravity(Gravity.LEFT);
                    layoutParams.gravity = Gravity.LEFT;
                } else {
                    rulesTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
                    layoutParams.setMargins(0, 0, marginEnd, 0);
                    layoutParams.gravity = Gravity.RIGHT;
                    rulesLayout.setGravity(Gravity.RIGHT);
                }
                rulesTextView.setLayoutParams(layoutParams);
                rulesLayout.addView(ruleView);
            }
        }

        // Type 1 fills a rank-range reward row and type 3 the participation row; any other type
        // adds nothing here.
        int rewardItemType = rewardItem.getType();
        switch (rewardItemType) {
            case 1: {
                int piRank = rewardItem.getFromRank();
                int piToRank = rewardItem.getToRank();

                TextView piTextView = (TextView) view.findViewById(R.id.place_number);
                ImageView piImageView = (ImageView) view.findViewById(R.id.top_place_image);
                int resource = 0;
                // A single rank gets a medal image: 1 is gold, 2 silver and 3 bronze, and for any
                // other single rank the resource stays 0. A range such as 4 to 10 hides the image
                // and shows "4-10".
                if (piRank == piToRank) {
                    piImageView.setVisibility(View.VISIBLE);

                    piTextView.setText(String.valueOf(piRank));

                    switch (piRank) {
                        case 1:
                            resource = R.drawable.reward_gold;
                            break;
                        case 2:
                            resource = R.drawable.reward_silver;
                            break;
                        case 3:
                            resource = R.drawable.reward_bronze;
                            break;
                    }
                    piImageView.setImageResource(resource);
                } else {
                    piImageView.setVisibility(View.GONE);
                    piTextView.setText(piRank + "-" + piToRank);
                }
                WorldBossEntity.Item[] rewardSubItems = rewardItem.getItems();
                LinearLayout rewardItemsLayout = (LinearLayout) view.findViewById(R.id.reward_items_layout);
                // Cleared first so that a recycled row does not keep icons from a previous reward.
                rewardItemsLayout.removeAllViews();
                if (rewardSubItems != null) {
                    for (WorldBossEntity.Item subItem : rewardSubItems) {
                        // Sub-items of type 6 or 7 are left out of this row.
                        if(subItem.getType() == 6 || subItem.getType() == 7) {
                            continue;
                        }

                        View subView = getActivity().getLayoutInflater().inflate(R.layout.view_world_boss_place_reward, null);

                        int type = subItem.getType();
                        String amount = subItem.getAmount();

                        TextView rewardView = (TextView) subView.findViewById(R.id.reward_amount);
                        rewardView.setText(amount);
                        // The amount text keeps its background only for types 1 and 5; every other
                        // type drops it.
                        if(!(type == 1 || type == 5)) {
                            rewardView.setBackgroundResource(0);
                        }

                        int chestCategoryId = subItem.getChestCategoryId();
                        // The icon depends on both the item type and the chest category, through
                        // IconMapper.
                        int rewardRes = IconMapper.getRewardIcon(type, chestCategoryId);
                        ImageView rewardImageView = (ImageView) subView.findViewById(R.id.reward_image);
                        rewardImageView.setImageResource(rewardRes);

                        rewardItemsLayout.addView(subView);
                    }
                }
                break;
            }

            case 3: {
                TextView rewardTitleTextView = (TextView) view.findViewById(R.id.special_reward_title);
                rewardTitleTextView.setText(R.string.world_boss_participation_title);

                TextView rewardInfoTextView = (TextView) view.findViewById(R.id.special_reward_info);
                rewardInfoTextView.setText(R.string.world_boss_participation_info);

                WorldBossEntity.Item[] items = rewardItem.getItems();

                LinearLayout layout = (LinearLayout) view.findViewById(R.id.special_rewards_layout);
                TextView rewardValueTextView = (TextView) view.findViewById(R.id.special_reward_info_text);

                // The first two children of this layout stay. Anything after them, such as icons
                // appended by a previous bind, is removed before new icons are added.
                if(layout.getChildCount() > 2) {
                    layout.removeViews(2, layout.getChildCount() - 2);
                }

                for (WorldBossEntity.Item bossItem : items) {
                    int type = bossItem.getType();
                    int chestCategoryId = bossItem.getChestCategoryId();
                    switch (type) {
                        case 2: {
                            // Type 2 items also set the value text. An amount of 0 shows the
                            // item's own text at size 11, and any other amount shows the formatted
                            // number at size 22. The amount must be a decimal integer, or parseInt
                            // throws.
                            int amount = Integer.parseInt(bossItem.getAmount());
                            if(rewardValueTextView != null) {
                                if (amount == 0) {
                                    rewardValueTextView.setTextSize(11);
                                    String text = bossItem.getText();
                                    rewardValueTextView.setText(text);
                                } else {
                                    rewardValueTextView.setTextSize(22);
                                    String text = NumberUtils.parseAndFormat(String.valueOf(amount));
                                    rewardValueTextView.setText(text);
                                }
                            }
                            break;
                        }
                    }
                    // Every item, type 2 included, also gets an icon appended to the layout,
                    // centered with a dp10 left margin.
                    ImageView itemImageView = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp10), 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER;
                    itemImageView.setLayoutParams(layoutParams);
                    int retIcon = IconMapper.getRewardIcon(type, chestCategoryId);
                    itemImageView.setImageResource(retIcon);
                    layout.addView(itemImageView);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // timer stays null if initUi never ran; otherwise it is reset before the views are torn
        // down.
        if (timer != null) {
            timer.reset();
        }
        super.onDestroyView();
    }

    @Override
    public SpecialEventEntity.SpecialEventRewardItem[] loadItems() {
        SpecialEventEntity entity = (SpecialEventEntity) model;
        SpecialEventEntity.SpecialEventRewardItem[] rewardItems = entity.getRewards();
        // The rewards array is copied into a LinkedList so that a header marker item, created with
        // true, can be inserted at index 0. Position 0 is therefore always the rules header. This
        // copy is rebuilt on every call, including each getListItemViewType call.
        List<SpecialEventEntity.SpecialEventRewardItem> eventRewardItems = new LinkedList<>(Arrays.asList(rewardItems));
        eventRewardItems.add(0, new SpecialEventEntity.SpecialEventRewardItem(true));
        return eventRewardItems.toArray(new SpecialEventEntity.SpecialEventRewardItem[eventRewardItems.size()]);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.header_list_view_special_event_rewards;
    }

    @Override
    public int getItemLayoutId(int position) {
        // The values 2 and 1 are the same ones getListItemViewType returns for the header row and the
        // last row.
        int tp = position;
        // Any other value, such as the 0 used for middle rows, gets the place-reward layout.
        switch (tp) {
            case 2:
                return R.layout.list_item_special_event_rules;
            case 1:
                return R.layout.list_item_world_boss_special_reward;

            default:
                return R.layout.list_item_world_boss_place_reward;

        }
    }

    /**
     * Drawable id shown beside every rule line, on the start side.
     */
    public abstract int getIconResId();
}
