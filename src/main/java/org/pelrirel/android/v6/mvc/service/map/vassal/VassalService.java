package org.pelrirel.android.v6.mvc.service.map.vassal;

import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.MyVassalEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface VassalService extends AsyncService {

    @ServiceMethod("45450")
    EnemyVassalEntity loadEnemyVassal(@Param("tileId") String tileId, @Param("x") int x, @Param("y") int y);

    @ServiceMethod("45451")
    MyVassalEntity loadMyVassal(@Param("tileId") String tileId, @Param("x") int x, @Param("y") int y);

    @ServiceMethod("45452")
    AllyVassalEntity loadAllyVassal(@Param("tileId") String tileId, @Param("x") int x, @Param("y") int y);
}
