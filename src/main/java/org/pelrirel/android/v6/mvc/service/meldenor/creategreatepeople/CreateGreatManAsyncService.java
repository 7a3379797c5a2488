/*
 * Declares the great-person creation requests. loadCreateGreatMan fetches a GreatManEntity for a
 * given type. createGreatMan sends the chosen avatar, gender, role, talents and first and last
 * name ids, and returns a CreatedManEntity.
 */
package org.pelrirel.android.v6.mvc.service.meldenor.creategreatepeople;

import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.CreatedManEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CreateGreatManAsyncService extends AsyncService {

    @ServiceMethod("45800")
    CreatedManEntity createGreatMan(@Param("avatarId") int avatarId, @Param("gender") int gender, @Param("role") int role, @Param("talent1") int talent1, @Param("talent2") int talent2, @Param("talent3") int talent3, @Param("talent4") int talent4, @Param("firstNameId") int firstNameId, @Param("lastNameId") int lastNameId);

    /**
     * Overloads the four-talent form on the same id 45800 and adds talent5, talent6 and itemType.
     * The overload a caller picks sets which keys the request carries.
     */
    @ServiceMethod("45800")
    CreatedManEntity createGreatMan(@Param("avatarId") int avatarId, @Param("gender") int gender, @Param("role") int role, @Param("talent1") int talent1, @Param("talent2") int talent2, @Param("talent3") int talent3, @Param("talent4") int talent4, @Param("talent5") int talent5, @Param("talent6") int talent6, @Param("itemType") int itemType, @Param("firstNameId") int firstNameId, @Param("lastNameId") int lastNameId);

    @ServiceMethod("45801")
    GreatManEntity loadCreateGreatMan(@Param("type") int type);
}
