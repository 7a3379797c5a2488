package org.pelrirel.android.v6.mvc.service.meldenor.profile;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.LevelUpController;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface LevelUpAsyncService extends AsyncService {

    @ServiceMethod("46250")
    LevelUpEntity useItem(@Param("item") ImperialItem item, @Param("oldParams") LevelUpController.OldParams oldParams);

    @ServiceMethod("46251")
    LevelUpEntity chooseSkill(@Param("personId") int personId, @Param("skillId") int skillId, @Param("tab") int tab);

    @ServiceMethod("46252")
    LevelUpEntity offerNew(@Param("personId") int personId, @Param("tab") int tab);

    @ServiceMethod("46253")
    LevelUpEntity load(@Param("personId") int personId, @Param("tab") int tab);
}
