/*
 * Declares the premium server calls: holiday protection, premium activation or extension,
 * Vacantion mode, the premium home view and the vault. The load and activate calls for a feature
 * come in pairs that return the same entity type, such as loadHoliday and activateHoliday or
 * loadVacantion and activateVacantion.
 */
package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PremiumAsyncService extends AsyncService {

    @ServiceMethod("47750")
    HolidayProtectionEntity loadHoliday();

    @ServiceMethod("47751")
    PremiumActivateExtendEntity loadPremium();

    @ServiceMethod("47752")
    VacantionModEntity activateVacantion();

    @ServiceMethod("47753")
    VacantionModEntity loadVacantion();

    @ServiceMethod("47754")
    PremiumHomeEntity loadPremiumHomeView();

    /**
     * The only call here with an argument. type is a String, and the result is the same type
     * loadPremium returns.
     */
    @ServiceMethod("47755")
    PremiumActivateExtendEntity activateOrExtend(@Param("type") String type);

    @ServiceMethod("47756")
    VaultEntity loadVault();

    @ServiceMethod("47757")
    HolidayProtectionEntity activateHoliday();
}
