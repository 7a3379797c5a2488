package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TelviDexDetailsAsyncService extends AsyncService {

    /**
     * Units of one holding to assemble, by type, from the garrison and from the field.
     */
    public static class Army implements Serializable {
        private HashMap<String, Integer> garrison;
        private HashMap<String, Integer> field;

        public HashMap<String, Integer> getGarrison() {
            return garrison;
        }

        public void setGarrison(HashMap<String, Integer> garrison) {
            this.garrison = garrison;
        }

        public HashMap<String, Integer> getField() {
            return field;
        }

        public void setField(HashMap<String, Integer> field) {
            this.field = field;
        }
    }

    @ServiceMethod("42800")
    TelviDexDetailsEntity loadArmyDetails();

    @ServiceMethod("42801")
    TelviDexDetailsEntity assembleArmies(@Param("armies") HashMap<String, Army> armies);

    @ServiceMethod("9999")
    TelviDexDetailsEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    TelviDexDetailsEntity loadNext();
}
