/*
 * Declares two server calls, each through two overloads that share one @ServiceMethod id. The id
 * picks the server action, and the overload decides which argument keys go with it.
 */
package org.pelrirel.android.v6.mvc.service.fyber;

import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface FyberAsyncService extends AsyncService {

    @ServiceMethod("43700")
    FyberEntity loadFyberData(@Param("type") int type, @Param("page") int page, @Param("sdkVersion") String sdkVersion, @Param("appKey") String appKey);

    /**
     * Shares id 43700 with the overload above. Java tells them apart by the fourth parameter,
     * String appKey there and int defaultMode here, and the sent key changes with it.
     */
    @ServiceMethod("43700")
    FyberEntity loadFyberData(@Param("type") int type, @Param("page") int page, @Param("sdkVersion") String sdkVersion, @Param("defaultMode") int defaultMode);

    @ServiceMethod("43701")
    FyberEntity sendFyberStats(@Param("type") int type, @Param("userAction") int userAction, @Param("sdkVersion") String sdkVersion, @Param("defaultMode") int defaultMode);

    /**
     * Shares id 43701 with the overload above but sends a different key set: transactionId,
     * virtualVPCAmount, placement, defaultMode and userId. Only defaultMode appears in both.
     */
    @ServiceMethod("43701")
    FyberEntity sendFyberStats(@Param("transactionId") int transactionId, @Param("virtualVPCAmount") int virtualVPCAmount, @Param("placement") String placement, @Param("defaultMode") int defaultMode, @Param("userId") int userId);
}
