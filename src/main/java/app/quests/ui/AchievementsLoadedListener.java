/*
 * Last step of the achievements load chain: it turns the Play Games achievement buffer into panel
 * rows and installs the adapter. A JSON string resource maps each Play Games achievement id to a
 * key in the model's achievement item map. Only achievements found in both become QuestItems,
 * which combine model data (quest, image, tab and flags) with Play Games data (description and
 * XP). The list it fills is the one created in AchievementsFragment's sign-in callback.
 */
package app.quests.ui;

import android.content.Context;

import com.google.android.gms.common.data.DataBufferIterator;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

import app.animation.flash.AppUtils;

public class AchievementsLoadedListener implements OnSuccessListener {
    public final Context context;
    public final ArrayList achievementList;
    public final AchievementsPanel.QuestActionListener actionListener;
    public final AchievementsPanel.PlayerSummary playerSummary;
    public final AchievementsPanel presenter;

    public AchievementsLoadedListener(AchievementsPanel achievementsPanel, Context context, ArrayList achievementList, AchievementsPanel.PlayerSummary playerSummary, AchievementsPanel.QuestActionListener questActionListener) {
        this.presenter = achievementsPanel;
        this.context = context;
        this.achievementList = achievementList;
        this.playerSummary = playerSummary;
        this.actionListener = questActionListener;
    }

    @Override
    public void onSuccess(Object result) {
        AnnotatedData annotatedData = (AnnotatedData) result;
        // A null result or a null buffer ends the chain silently, leaving the recycler view
        // without an adapter.
        if (annotatedData != null) {
            AchievementBuffer buffer = (AchievementBuffer) annotatedData.get();
            if (buffer != null) {
                // The map is parsed again on every load; AchievementMapToken supplies the
                // HashMap<String, String> type that Gson needs.
                HashMap hashMap = (HashMap) AppUtils.getCachedHelper().fromJson(this.context.getString(R.string.map_achivements), new AchievementMapToken(this).getType());
                HashMap<String, AchievementsEntity.AchievementItem> achievementItems = this.presenter.achievements.getAchievementItems();
                DataBufferIterator iterator = new DataBufferIterator<>(buffer);
                int claimedCount = 0;
                while (iterator.hasNext()) {
                    Achievement achievement = (Achievement) iterator.next();
                    String achievementId = achievement.getAchievementId();
                    // Two lookups filter the rows. For example, with buffer ids A, B and C, where
                    // only A and B are in the JSON map and only A's key is in the model, the list
                    // gets one item.
                    if (hashMap.containsKey(achievementId)) {
                        String itemKey = (String) hashMap.get(achievementId);
                        if (achievementItems.containsKey(itemKey)) {
                            AchievementsEntity.AchievementItem achievementItem = achievementItems.get(itemKey);
                            AchievementsPanel.QuestItem questItem = new AchievementsPanel.QuestItem();
                            questItem.questIndex = achievementItem.getQuestId();
                            questItem.completed = achievementItem.isCurrent();
                            questItem.unlocked = achievementItem.isFinished();
                            boolean isTaken = achievementItem.isTaken();
                            // An item counts as claimed only if the model's taken flag is set and
                            // Play Games reports state 0, which is Achievement.STATE_UNLOCKED.
                            if (isTaken) {
                                isTaken = achievement.getState() == 0;
                            }
                            questItem.claimed = isTaken;
                            questItem.imageId = achievementItem.getImageId();
                            questItem.cityIndex = achievementItem.getTab();
                            questItem.questId = achievementId;
                            achievement.getName();
                            questItem.description = achievement.getDescription();
                            questItem.points = achievement.getXpValue();
                            // claimedCount counts claimed items and is passed to the adapter.
                            if (isTaken) {
                                claimedCount++;
                            }
                            this.achievementList.add(questItem);
                        }
                    }
                }
                // Every value is copied into the QuestItem before release, so no Achievement from
                // the buffer is read after the buffer is freed.
                buffer.release();
                // Sorts by QuestItem's natural ordering, so QuestItem must be Comparable.
                Collections.sort(this.achievementList);
                this.presenter.recyclerView.setAdapter(new AchievementsPanel.AchievementsAdapter(this.context, this.achievementList, this.playerSummary, this.actionListener, claimedCount));
            }
        }
    }
}
