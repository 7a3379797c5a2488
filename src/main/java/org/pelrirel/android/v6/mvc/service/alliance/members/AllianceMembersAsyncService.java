/*
 * Declares the alliance member calls as a proxy interface: each method's @ServiceMethod id and
 * @Param names fix what is posted. Actions on a single member, such as assign, expelMember or
 * changePosition, answer with a MessageEntity. Loads answer with an entity for their screen.
 * Member ids are typed as int in some methods and as String in others, so callers must pass the
 * type each method declares.
 */
package org.pelrirel.android.v6.mvc.service.alliance.members;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceMembersAsyncService extends AsyncService {

    @ServiceMethod("40550")
    MessageEntity assign(@Param("userId") int userId, @Param("commanderId") int commanderId);

    /**
     * userId is posted as text here. page is posted as given, and nothing here checks its range.
     */
    @ServiceMethod("40551")
    AllianceMemberBattlesEntity loadBattles(@Param("userId") String userId, @Param("page") int page);

    @ServiceMethod("40552")
    AvailablePositionsEntity availablePositions(@Param("id") String id);

    @ServiceMethod("40553")
    MessageEntity leave();

    @ServiceMethod("40554")
    AllianceMembersEntity applyForLeader();

    @ServiceMethod("40555")
    MessageEntity expelMember(@Param("id") String id);

    /**
     * Names its argument playerId, so the server receives that key rather than userId.
     */
    @ServiceMethod("40556")
    MessageEntity unassign(@Param("playerId") int playerId);

    @ServiceMethod("40557")
    AllianceMemberGroupsEntity loadMyGroup();

    @ServiceMethod("40558")
    MessageEntity changePosition(@Param("userId") String userId, @Param("positionId") int positionId);

    @ServiceMethod("40559")
    AllianceMemberEconomyEntity loadUserEconomy(@Param("id") String id);

    @ServiceMethod("40560")
    AllianceMemberAmiesEntity loadArmies(@Param("userId") String userId);

    @ServiceMethod("40561")
    AllianceMemberAssignToGroupEntity loadGroups(@Param("playerId") int playerId);

    /**
     * Both loadMembers overloads post method id 40562. This one sends no allianceId.
     */
    @ServiceMethod("40562")
    AllianceMembersEntity loadMembers();

    /**
     * allianceId is an Integer, so a caller may pass null here.
     */
    @ServiceMethod("40562")
    AllianceMembersEntity loadMembers(@Param("allianceId") Integer allianceId);
}
