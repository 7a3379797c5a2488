package org.pelrirel.android.v6.mvc.service.commandcenter.campaign;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.Units;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CampaingAsyncService extends AsyncService {

    @ServiceMethod("42100")
    SendCampaignEntity sendCampaign(@Param("seconds") int seconds, @Param("units") Units[] units);

    @ServiceMethod("42101")
    AttackEntity openCampaign();

    @ServiceMethod("9999")
    AttackEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    AttackEntity loadNext();
}
