/*
 * Declares the court and relatives requests. Lists for the current user come from calls with no
 * argument, while the same lists for another user take a userId. pendingMarriages and
 * pendingToCourt keep both forms on one id each. Relatives use separate ids, 46006 and 46000, and
 * so do court members, 46005 and 46003. acceptToCourt returns a PendingEntity, the same type as
 * the pending-to-court list.
 */
package org.pelrirel.android.v6.mvc.service.meldenor.familytree;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface OtherSetsAsyncService extends AsyncService {

    @ServiceMethod("46000")
    RelativesEntity otherRelatives(@Param("userId") int userId);

    @ServiceMethod("46001")
    PendingEntity pendingMarriages();

    @ServiceMethod("46001")
    PendingEntity pendingMarriages(@Param("userId") int userId);

    @ServiceMethod("46002")
    PendingEntity pendingToCourt();

    @ServiceMethod("46002")
    PendingEntity pendingToCourt(@Param("userId") int userId);

    @ServiceMethod("46003")
    CourtEntity otherCourtMembers(@Param("userId") int userId);

    @ServiceMethod("46004")
    PendingEntity acceptToCourt(@Param("id") int id);

    @ServiceMethod("46005")
    CourtEntity courtMembers();

    @ServiceMethod("46006")
    RelativesEntity relatives();
}
