package org.pelrirel.android.v6.mvcfork.service;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.ApplyFormEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface FAllianceAplicationService extends AsyncService {

    @ServiceMethod("50100")
    CandidatesEntity loadAllianceCandidates(@Param("allianceId") int allianceId);

    @ServiceMethod("50101")
    ApplyFormEntity applyForAlliance(@Param("allianceId") int allianceId);

    @ServiceMethod("50101")
    ApplyFormEntity applyForAlliance(@Param("coverLetter") String coverLetter, @Param("allianceId") int allianceId);

    @ServiceMethod("50102")
    ApplyFormEntity loadApplyForm(@Param("id") int id);
}
