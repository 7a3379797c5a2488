package org.pelrirel.android.v6.mvc.service.commandcenter.donate;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.QuaneRaEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface QuaneRaAsyncService extends AsyncService {

    /**
     * One unit type and count to donate.
     */
    public static class Army implements Serializable {
        private String type;
        private int count;

        public Army() {
        }

        public Army(String type, int count) {
            this.type = type;
            this.count = count;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    @ServiceMethod("42250")
    MessageEntity quaneRa(@Param("holdingId") String holdingId, @Param("armies") Army[] armies);

    @ServiceMethod("42251")
    QuaneRaEntity load(@Param("armyId") String armyId);
}
