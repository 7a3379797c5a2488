package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface PremiumAsyncService extends AsyncService {

    @ServiceMethod("47750")
    VaultEntity loadPremiumHomeView();

    @ServiceMethod("47751")
    VaultEntity loadPremium();

    @ServiceMethod("47752")
    VaultEntity loadVault();

    @ServiceMethod("47753")
    VaultEntity activateHoliday();

    @ServiceMethod("47754")
    VacantionModEntity loadVacantion();

    @ServiceMethod("47755")
    VaultEntity loadHoliday();

    @ServiceMethod("47756")
    VaultEntity activateOrExtend(@Param("type") String type);

    @ServiceMethod("47757")
    VacantionModEntity activateVacantion();
}
