package org.pelrirel.android.v6.mvc.service.map;

import java.util.Set;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface GlobalMapLoadService extends AsyncService {

    @ServiceMethod("44300")
    BarbarianFastSearchEntity loadFastSearch(@Param("type") int type, @Param("order") String order);

    @ServiceMethod("44301")
    VillageEntity switchToVillage(@Param("id") String id, @Param("type") int type);

    @ServiceMethod("44302")
    GlobalMapImagesEntity loadImagesMap();

    @ServiceMethod("44303")
    GlobalMapEntity load(@Param("updated") Set<Integer> updated);
}
