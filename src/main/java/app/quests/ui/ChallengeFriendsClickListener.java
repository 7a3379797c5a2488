/*
 * Click handler that starts a friend challenge for one quest. It builds a QuestCompletedCallback
 * from the fragment's QuestRewardController and the quest id, then asks the Viber async service to
 * load friends for the challenge, with the results going to that callback.
 */
package app.quests.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

import l.a.a.a.r.a.quests.QuestCompletedCallback;
import l.a.a.a.r.a.quests.QuestRewardController;

public class ChallengeFriendsClickListener implements View.OnClickListener {
    public final QuestsFragment.QuestsAdapter adapter;
    public final QuestsEntity.Quest quest;

    public ChallengeFriendsClickListener(QuestsFragment.QuestsAdapter questsAdapter, QuestsEntity.Quest quest) {
        this.adapter = questsAdapter;
        this.quest = quest;
    }

    @Override
    public void onClick(View view) {
        // The adapter's fragment reference may be unset or empty once the fragment is gone; in
        // that case the click does nothing.
        if (this.adapter.fragmentRef != null && this.adapter.fragmentRef.get() != null) {
            QuestsFragment questsFragment = this.adapter.fragmentRef.get();
            int noId = QuestsFragment.NO_ID;
            QuestRewardController questRewardController = questsFragment.controller;
            QuestCompletedCallback questCompletedCallback = new QuestCompletedCallback(questRewardController, questRewardController.callback, this.quest.getId());
            AsyncServiceFactory.createAsyncService(ViberAsyncService.class, questCompletedCallback).loadFriendsForChallenge(0);
        }
    }
}
