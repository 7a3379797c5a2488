/*
 * Declares the server calls behind the espionage tabs, and each call has its own id from 42500 to
 * 42505. Some calls return the same entity type as another call. The espionage tab and the log
 * both come back as EspionageAllTabEntity, and the scouting tab comes back as
 * EspionageScoutingEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface EspionageTabAsyncService extends AsyncService {

    @ServiceMethod("42500")
    RetreatAllSpiesEntity retreatAllSpies();

    /**
     * The tab index goes out under "tab" as given, and this interface puts no bound on it.
     */
    @ServiceMethod("42501")
    EspionageAllTabEntity loadEspionageTab(@Param("tab") int tab);

    @ServiceMethod("42502")
    CounterEspionageEntity loadCounterEspionageTab();

    @ServiceMethod("42503")
    EspionageScoutingEntity loadScoutingTab();

    /**
     * Returns the same type as loadEspionageTab but has its own id, and sends its flag under
     * "isLog".
     */
    @ServiceMethod("42504")
    EspionageAllTabEntity loadEspionageLog(@Param("isLog") boolean isLog);

    /**
     * The name is posted under "playerName" as given, and the reply uses the search entity type
     * rather than an espionage one.
     */
    @ServiceMethod("42505")
    SearchPlayerEntity checkCanSpyPlayer(@Param("playerName") String playerName);
}
