package org.pelrirel.android.v6.mvc.service.zendaZo;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ZendaZoAsyncService extends AsyncService {

    @ServiceMethod("109")
    ZendaZoEntity load(@Param("supportedViews") Map<String, Map<String, String>> supportedViews);

    @ServiceMethod("50050")
    ZendaZoEntity updateViews(@Param("data") Map<String, Map<String, String>> data);
}
