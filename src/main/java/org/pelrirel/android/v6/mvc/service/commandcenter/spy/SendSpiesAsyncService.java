/*
 * Declares the spy-sending calls, which fall into three groups: loaders, senders and paging calls.
 * Loaders fetch a target screen for a mission id or a map position. Senders post spy counts, and
 * each returns a MessageEntity. Senders for province and alliance targets take a list of Holdings,
 * each pairing a holding id with the spies sent from it, while camp and NPC senders take one id
 * and one count. Every paging call shares the id 9999 and differs only in its result type and
 * whether it carries "to".
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SendSpiesAsyncService extends AsyncService {

    /**
     * One holding and the spies sent from it.
     */
    public static class Holdings implements Serializable {
        /**
         * The holding's id. It is zero until set when the no-arg constructor is used.
         */
        private int id;
        /**
         * The spies to send from this holding. Neither the constructor nor the setter rejects zero
         * or negative values.
         */
        private int spyCount;

        public Holdings() {
        }

        /**
         * Example: new Holdings(12, 5) stands for five spies taken from holding 12.
         */
        public Holdings(int id, int spyCount) {
            this.id = id;
            this.spyCount = spyCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSpyCount() {
            return spyCount;
        }

        public void setSpyCount(int spyCount) {
            this.spyCount = spyCount;
        }
    }

    /**
     * Takes one id and one count under "id" and "spyCount", the same parameter names as
     * sendSpiesNPC, and differs from that call only in its id.
     */
    @ServiceMethod("42550")
    MessageEntity sendSpiesBarbarianCamp(@Param("id") int id, @Param("spyCount") int spyCount);

    @ServiceMethod("9999")
    EspionageCastleEntity loadPreviousCastle(@Param("to") String to);

    @ServiceMethod("9999")
    SendSpiesProvinceEntity loadNextProvince();

    /**
     * The whole list goes under "holdings". An empty list, or entries whose spyCount is zero, pass
     * through unchanged, since nothing here filters them.
     */
    @ServiceMethod("42551")
    MessageEntity sendSpiesProvince(@Param("userId") int userId, @Param("holdings") ArrayList<Holdings> holdings);

    @ServiceMethod("42552")
    MessageEntity sendSpiesNPC(@Param("id") int id, @Param("spyCount") int spyCount);

    @ServiceMethod("42553")
    EspionageCastleEntity loadSendSpiesCastle(@Param("missionId") int missionId, @Param("mapX") int mapX, @Param("mapY") int mapY);

    @ServiceMethod("9999")
    SendSpiesRallyPointEntity loadPreviousRallyPoint(@Param("to") String to);

    @ServiceMethod("9999")
    SendSpiesRallyPointEntity loadNextRallyPoint();

    /**
     * This overload and the next one share the id 42554. This form posts only "id", so a missionId
     * reaches the request only through the two-argument form.
     */
    @ServiceMethod("42554")
    SendSpiesProvinceEntity loadSendSpies(@Param("id") int id);

    @ServiceMethod("42554")
    SendSpiesProvinceEntity loadSendSpies(@Param("id") int id, @Param("missionId") int missionId);

    @ServiceMethod("42555")
    SendSpiesRallyPointEntity loadSendSpiesRallyPoint(@Param("missionId") int missionId, @Param("missionX") int missionX, @Param("missionY") int missionY);

    @ServiceMethod("9999")
    EspionageCastleEntity loadNextCastle();

    /**
     * Takes the same parameters as sendSpiesAllianceRallyPoint. Only the id, 42556 here and 42559
     * there, separates the two requests.
     */
    @ServiceMethod("42556")
    MessageEntity sendSpiesAllianceCastle(@Param("allianceId") int allianceId, @Param("type") int type, @Param("holdings") ArrayList<Holdings> holdings);

    @ServiceMethod("42557")
    SendSpiesNPCEntity loadSendSpiesNPC(@Param("missionId") int missionId, @Param("missionX") int missionX, @Param("missionY") int missionY);

    @ServiceMethod("9999")
    SendSpiesProvinceEntity loadPreviousProvince(@Param("to") String to);

    @ServiceMethod("9999")
    SendSpiesNPCEntity loadNextNPC();

    @ServiceMethod("42558")
    SendSpiesNPCEntity loadSendSpiesBarbarianCamp(@Param("missionId") int missionId);

    @ServiceMethod("9999")
    SendSpiesNPCEntity loadPreviousNPC(@Param("to") String to);

    @ServiceMethod("42559")
    MessageEntity sendSpiesAllianceRallyPoint(@Param("allianceId") int allianceId, @Param("type") int type, @Param("holdings") ArrayList<Holdings> holdings);
}
