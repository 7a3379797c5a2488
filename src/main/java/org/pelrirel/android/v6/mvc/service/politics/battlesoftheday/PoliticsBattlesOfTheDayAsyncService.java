package org.pelrirel.android.v6.mvc.service.politics.battlesoftheday;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PoliticsBattlesOfTheDayAsyncService extends AsyncService {

    @ServiceMethod("47350")
    PoliticsBattlesOfTheDayEntity showBattlesOfTheDay(@Param("pageOffset") int pageOffset);

    @ServiceMethod("47351")
    WarriorOfTheDayEntity showWarriorOfTheDay(@Param("date") String date);
}
