package org.pelrirel.android.v6.mvc.service.polls;

import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PollsAsyncService extends AsyncService {

    @ServiceMethod("47500")
    PollsEntity loadPolls();

    @ServiceMethod("47501")
    PollsEntity sendAnswer(@Param("pollId") int pollId, @Param("answerId") int answerId);
}
