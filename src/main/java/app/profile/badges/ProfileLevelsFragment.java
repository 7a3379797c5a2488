/*
 * Shows the profile levels tab: level history rows under a placeholder header row, a horizontal
 * list of level bonuses and an optional newborn-bonus countdown. initUi must run before
 * refreshContent, which writes to the views initUi finds. refreshContent rebuilds levelItems,
 * which loadItems hands to the base list, and the view-type and binding methods recognise the
 * header placeholder by its level of Integer.MIN_VALUE. Taps on level rows open a reward dialog,
 * taps on bonuses go through LevelBonusClickListener, and the countdown is reset when the view is
 * destroyed.
 */
package app.profile.badges;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Array;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import app.util.BundleFactory;
import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewHolders;
import tabs.ListTabFragment;
import app.ui.adapter.ArrayRecyclerAdapter;

import org.pelrirel.android.v6.custom.view.PlayerLevelProgressBar;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.NumberUtils;

public class ProfileLevelsFragment extends ListTabFragment {

    public View divider;
    public TextView bonusText;
    public TextView timerText;
    /**
     * Recreated on each refresh that has a newborn bonus; the old manager is reset first so only
     * one timer drives timerText.
     */
    public CountdownManager countdown;
    public CountdownManager.CountdownListener countdownListener;
    public RecyclerView bonusList;
    /**
     * Placeholder stored at index 0 of levelItems; its MIN_VALUE level marks it as the header row.
     */
    public MyProfileTabEntity.LevelHistoryItem headerItem
            = new MyProfileTabEntity.LevelHistoryItem();
    /**
     * Header placeholder followed by the model's level history; null until the first
     * refreshContent.
     */
    public MyProfileTabEntity.LevelHistoryItem[] levelItems;
    /**
     * Shared header progress bar, refreshed from the current level info whenever any level row is
     * bound.
     */
    public PlayerLevelProgressBar levelProgress;

    @Override
    public int getHeaderLayoutId() {
        return R.layout.sticky_header_profile_levels;
    }

    @Override
    public int getItemLayoutId(int itemPosition) {
        // After refreshContent, position 0 always holds the header placeholder, so it gets the
        // header layout.
        return itemPosition == 0 ? R.layout.list_item_profile_levels_header
                : R.layout.list_item_profile_levels;
    }

    @Override
    public void initUi(View rootView) {
        super.initUi(rootView);
        bonusText = (TextView) rootView.findViewById(R.id.header_profile_levels_tv_bonus);
        timerText = (TextView) rootView.findViewById(R.id.header_profile_levels_tv_timer);
        divider = rootView.findViewById(R.id.header_profile_levels_divider);
        bonusList = (RecyclerView) rootView.findViewById(R.id.profile_levels_recycler_bonuses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        bonusList.setLayoutManager(layoutManager);
        levelProgress = (PlayerLevelProgressBar) rootView.findViewById(R.id.header_profile_levels_progress);
        // The header row is backed by a placeholder item with this level.
        headerItem.setLevel(Integer.MIN_VALUE);
    }

    @Override
    public void refreshContent() {
        // Prepend the header placeholder to the level history.
        MyProfileTabEntity.LevelHistoryItem[] historyItems = ((MyProfileTabEntity) model).getLevelHistoryItems();
        MyProfileTabEntity.LevelHistoryItem header = headerItem;
        Objects.requireNonNull(historyItems, "Array is null");
        Objects.requireNonNull(header, "Item is null");
        if (historyItems.length < 0) {
            throw new IllegalArgumentException("Position is out of bounds");
        }
        // Array.newInstance creates a real LevelHistoryItem[] at runtime, which is why the cast
        // when assigning levelItems succeeds; a plain Object[] would fail that cast. Example: 5
        // history items give a 6-slot array, with the header at 0 and item i at i+1.
        Object[] combined = (Object[]) Array.newInstance(MyProfileTabEntity.LevelHistoryItem.class, historyItems.length + 1);
        combined[0] = header;
        for (int index = 0; index < historyItems.length; index++) {
            combined[index + 1] = historyItems[index];
        }
        levelItems = (MyProfileTabEntity.LevelHistoryItem[]) combined;
        // levelItems is filled before this call, so anything the base refresh reads through
        // loadItems sees the new array.
        super.refreshContent();

        // A new bonus adapter is built on every refresh over the model's current bonus array.
        bonusList.setAdapter(new LevelBonusAdapter(((MyProfileTabEntity) model).getLevelBonuses()));
        MyProfileTabEntity.NewbornBonus bonusTimer = ((MyProfileTabEntity) model).getNewbornBonus();
        if (((MyProfileTabEntity) model).getNewbornBonus() == null) {
            bonusText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
        } else {
            bonusText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.VISIBLE);
            bonusText.setText(bonusTimer.getDescription());
            // Resetting the previous manager before it is replaced keeps an old countdown from
            // running alongside the new one.
            if (countdown != null) {
                countdown.reset();
            }
            countdownListener = new ProfileRetryListener(this);
            countdown = new CountdownManager(countdownListener);
            // Entry id 215 links the removal to the new entry. The time left is multiplied by
            // 1000, treating it as seconds: 90 becomes 90000 ms.
            countdown.removeEntry(215);
            countdown.addEntry(new CountdownManager.Entry2(
                    bonusTimer.getTimeLeft() * 1000L,
                    215,
                    timerText));
        }

        int currentLevel = ((MyProfileTabEntity) model).getLevelInfo().getLevel();
        // A level of 0 or less skips scrolling. Otherwise the row at position currentLevel is
        // scrolled to 150 pixels below the top; the header holds position 0.
        if (currentLevel > 0) {
            listView.smoothScrollToPositionFromTop(currentLevel, 150);
        }
    }

    @Override
    public void onItemSelected(View view, int position, Object item) {
        MyProfileTabEntity.LevelHistoryItem dataToOpen = (MyProfileTabEntity.LevelHistoryItem) item;
        // Null items, and items without any reward info, open no dialog.
        if ((dataToOpen == null)
                || (dataToOpen.getInfoItems() == null)
                || (dataToOpen.getInfoItems().length == 0)) {
            return;
        }

        int rewardMessage = R.string.dialog_title_profile_level_reward;
        int rewardMessageListId = R.layout.dialog_profile_level_reward;
        // Keys and values alternate: the title string id, then the scrollable layout the dialog
        // inflates.
        Bundle bundle = BundleFactory.createBundle(
                "title_txt_id", rewardMessage,
                "layout_r_id_scrollable", rewardMessageListId
        );

        ButtonDialog dialog = AppUtils.createDialog(bundle, new LevelRewardDialogListener(this, dataToOpen));
        dialog.show(getFragmentManager(), "dialog_tag_level_rewards");
    }

    @Override
    public Object[] loadItems() {
        return levelItems;
    }

    @Override
    public int getListViewTypeCount() {
        // Two view types: 0 for the header placeholder and 1 for level rows, matching
        // getListItemViewType.
        return 2;
    }

    @Override
    public int getListItemViewType(int position) {
        // The MIN_VALUE level set in initUi identifies the header; this relies on levelItems
        // having been filled by refreshContent.
        return ((levelItems[position].getLevel() == Integer.MIN_VALUE) ? 0 : 1);
    }

    @Override
    public void applyParams(Bundle arguments) {
        super.applyParams(arguments);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void bindItemView(View rootView, int itemPosition, Object item) {
        MyProfileTabEntity.LevelHistoryItem data = (MyProfileTabEntity.LevelHistoryItem) item;
        // The header placeholder's layout is left as inflated.
        if ((data != null)
                && (data.getLevel() == Integer.MIN_VALUE)) {
            return;
        }

        View seeRewardText = ViewHolders.getCachedChildView(
                rootView, R.id.list_item_profile_levels_lbl_see_reward);
        View seeRewardRightDivider = ViewHolders.getCachedChildView(
                rootView, R.id.list_item_profile_levels_iv_right_divider);
        View seeRewardArrow = ViewHolders.getCachedChildView(
                rootView, R.id.list_item_profile_levels_iv_arrow);
        // The see-reward hint shows only above level 1: level 1 hides it, level 2 shows it.
        // INVISIBLE keeps its space so the rows stay aligned.
        int visibility = (data.getLevel() > 1) ? View.VISIBLE : View.INVISIBLE;
        seeRewardText.setVisibility(visibility);
        seeRewardRightDivider.setVisibility(visibility);
        seeRewardArrow.setVisibility(visibility);

        TextView levelText = (TextView) ViewHolders.getCachedChildView(
                rootView, R.id.profile_levels_tv_level);
        String levelStr = String.valueOf(data.getLevel());
        levelText.setText(levelStr);

        TextView experienceText = (TextView) ViewHolders.getCachedChildView(
                rootView, R.id.profile_levels_tv_experience);
        String experienceStr = NumberUtils.formatCompactString(String.valueOf(data.getExperience()));
        experienceText.setText(experienceStr);

        // The progress bar is fed from the model's current level info, not from this row, so every
        // bind sets the same values.
        levelProgress.updateProgress(
                ((MyProfileTabEntity) model).getLevelInfo().getExperience(),
                ((MyProfileTabEntity) model).getLevelInfo().getExperienceToNextLevel());
        levelProgress.setLevel(((MyProfileTabEntity) model).getLevelInfo().getLevel());

        View lockedDim = ViewHolders.getCachedChildView(
                rootView, R.id.profile_levels_dim);
        // Locked levels get a dim overlay; unlocked ones drop it with GONE.
        lockedDim.setVisibility(data.isLocked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it no longer updates timerText once the views are gone.
        if (countdown != null) {
            countdown.reset();
        }
        super.onDestroyView();
    }

    /**
     * An inner class, so that click listeners can reach the fragment through getFragment.
     */
    public class LevelBonusAdapter extends ArrayRecyclerAdapter {

        public LevelBonusAdapter(MyProfileTabEntity.LevelBonusInfoItem[] dataArray) {
            super(dataArray);
        }

        public ProfileLevelsFragment getFragment() {
            return ProfileLevelsFragment.this;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_profile_bonus;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new BonusViewHolder(view);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, final Object item, int index) {
            BonusViewHolder bonusViewHolder = (BonusViewHolder) holder;
            MyProfileTabEntity.LevelBonusInfoItem levelBonus = (MyProfileTabEntity.LevelBonusInfoItem) item;

            String levelText = String.valueOf(levelBonus.getCurrentLevel());
            bonusViewHolder.levelText.setText(levelText);

            // The bonus id is mapped to a LevelsReward and then to a drawable resource.
            int levelsRewardIcon = IconMapper.getLevelsRewardIcon(
                    LevelsReward.fromRewardCode(levelBonus.getId()));
            bonusViewHolder.bonusImage.setImageResource(levelsRewardIcon);
            bonusViewHolder.itemView.setOnClickListener(new LevelBonusClickListener(this, levelBonus));
        }

        /**
         * Looks up the level text and image once per inflated item view and keeps them for later
         * binds.
         */
        public class BonusViewHolder extends RecyclerView.ViewHolder {

            public TextView levelText;
            public ImageView bonusImage;

            public BonusViewHolder(View itemView) {
                super(itemView);
                TextView tvLevelText = (TextView) itemView.findViewById(R.id.profile_bonus_tv_level);
                ImageView imgBonusImage = (ImageView) itemView.findViewById(R.id.profile_bonus_iv_image);
                levelText = tvLevelText;
                bonusImage = imgBonusImage;
            }
        }
    }
}
