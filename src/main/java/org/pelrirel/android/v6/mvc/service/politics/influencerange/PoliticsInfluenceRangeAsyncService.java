package org.pelrirel.android.v6.mvc.service.politics.influencerange;

import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PoliticsInfluenceRangeAsyncService extends AsyncService {

    @ServiceMethod("47400")
    PoliticsInfluenceRangeEntity loadInfuluenceRange();
}
