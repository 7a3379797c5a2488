package org.pelrirel.android.v6.mvc.service.map.terrain;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TerrainService extends AsyncService {

    @ServiceMethod("45400")
    RequestResultEntity addBookmark(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

    @ServiceMethod("45401")
    TerrainEntity loadTerrainInfo(@Param("tileId") String tileId, @Param("x") int x, @Param("y") int y);
}
