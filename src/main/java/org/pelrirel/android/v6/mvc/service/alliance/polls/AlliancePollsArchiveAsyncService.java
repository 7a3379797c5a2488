package org.pelrirel.android.v6.mvc.service.alliance.polls;

import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AlliancePollsArchiveAsyncService extends AsyncService {

    @ServiceMethod("40600")
    AlliancePollsArchiveTabEntity loadArchivePolls();

    @ServiceMethod("40601")
    AlliancePollsSinglePollLoadEntity loadSinglePoll(@Param("pollId") int pollId);
}
