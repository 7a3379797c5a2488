package org.pelrirel.android.v6.mvc.service.alliance.treasury;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryAllDonationsTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryDonateTabEntity;
import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController.Resource;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceTreasuryAsyncService extends AsyncService {

    @ServiceMethod("40800")
    AllianceTreasuryDonateTabEntity donate(@Param("resource") Resource resource);

    @ServiceMethod("40801")
    AllianceTreasuryAllDonationsTabEntity loadAllDonations();

    @ServiceMethod("40802")
    AllianceTreasuryDonateTabEntity loadDonate();
}
