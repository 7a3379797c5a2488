/*
 * Declares the festival server calls as annotated interface methods. Each method carries a
 * @ServiceMethod id, and each argument is named by its @Param key rather than its Java parameter
 * name. Ids run one per method from 43650 to 43663, with no repeats in this file. Every call
 * answers with a FestivalsEntity, so start, subscribe, load and start-all requests all read the
 * same result type.
 */
package org.pelrirel.android.v6.mvc.service.festivals;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface FestivalsAsyncService extends AsyncService {

    /**
     * Sends provinceId and size. startBigGradualSingle and startSingleBigInstant send the same
     * pair under other ids, so only the id separates these actions.
     */
    @ServiceMethod("43650")
    FestivalsEntity startSmallGradualSingle(@Param("provinceId") int provinceId, @Param("size") int size);

    @ServiceMethod("43651")
    FestivalsEntity unSubscribeBigGradual(@Param("id") int id);

    @ServiceMethod("43652")
    FestivalsEntity startSmallGradualStartAll();

    @ServiceMethod("43653")
    FestivalsEntity loadSmallInstant(@Param("holdingId") int holdingId);

    @ServiceMethod("43654")
    FestivalsEntity startBigGradualSingle(@Param("provinceId") int provinceId, @Param("size") int size);

    @ServiceMethod("43655")
    FestivalsEntity loadBigGradual(@Param("holdingId") int holdingId);

    @ServiceMethod("43656")
    FestivalsEntity startAllBigGradual();

    @ServiceMethod("43657")
    FestivalsEntity loadSmallGradual(@Param("holdingId") int holdingId);

    @ServiceMethod("43658")
    FestivalsEntity loadBigInstant(@Param("holdingId") int holdingId);

    @ServiceMethod("43659")
    FestivalsEntity subscribeBigGradual(@Param("provinceId") int provinceId);

    @ServiceMethod("43660")
    FestivalsEntity startSmallInstantSingle(@Param("durationId") int durationId, @Param("provinceId") int provinceId);

    @ServiceMethod("43661")
    FestivalsEntity startSingleBigInstant(@Param("provinceId") int provinceId, @Param("size") int size);

    @ServiceMethod("43662")
    FestivalsEntity startAllBigInstant();

    @ServiceMethod("43663")
    FestivalsEntity startSmallInstantStartAll();
}
