package org.pelrirel.android.v6.mvcfork.service.sanctuaries;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SanctuaryAsyncService extends AsyncService {

    /**
     * Relic type, level and count donated to a sanctuary.
     */
    public static class DonateRelic implements Serializable {
        private int type;
        private int level;
        private int count;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    @ServiceMethod("50250")
    SanctuaryEntity donate(@Param("sanctuaryId") int sanctuaryId, @Param("donateRelic") DonateRelic donateRelic);

    @ServiceMethod("50251")
    SanctuaryEntity activate(@Param("sanctuaryId") int sanctuaryId, @Param("bonusId") int bonusId);

    @ServiceMethod("50252")
    SanctuaryEntity load(@Param("sanctuaryId") int sanctuaryId);
}
