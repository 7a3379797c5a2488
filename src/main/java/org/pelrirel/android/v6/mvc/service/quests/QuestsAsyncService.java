/*
 * Declares the quest and achievement requests, ids 48200 to 48204. Loading, opening a tab and
 * taking a reward all reply with QuestsEntity, so the quest view can update from any of them.
 */
package org.pelrirel.android.v6.mvc.service.quests;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface QuestsAsyncService extends AsyncService {

    @ServiceMethod("48200")
    QuestsEntity takeReward(@Param("categoryId") int categoryId, @Param("questId") int questId);

    /**
     * Shares id 48200 with the overload above. The two carry the same method id and differ only in
     * whether the srares array is posted with the category and quest ids.
     */
    @ServiceMethod("48200")
    QuestsEntity takeReward(@Param("categoryId") int categoryId, @Param("questId") int questId, @Param("srares") String[] srares);

    @ServiceMethod("48201")
    QuestsEntity loadQuests();

    @ServiceMethod("48202")
    AchievementsEntity loadAchievments();

    @ServiceMethod("48203")
    QuestsEntity openTab(@Param("tab") int tab);

    @ServiceMethod("48204")
    QuestNavigationEntity startNavigation(@Param("id") int id);
}
