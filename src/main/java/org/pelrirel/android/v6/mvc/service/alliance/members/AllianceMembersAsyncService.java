package org.pelrirel.android.v6.mvc.service.alliance.members;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface AllianceMembersAsyncService extends AsyncService {

    @ServiceMethod("40550")
    AllianceMembersEntity loadMembers();

    @ServiceMethod("40550")
    AllianceMembersEntity loadMembers(@Param("allianceId") Integer allianceId);

    @ServiceMethod("40551")
    AllianceMemberEconomyEntity loadUserEconomy(@Param("id") String id);

    @ServiceMethod("40552")
    AllianceMemberBattlesEntity loadBattles(@Param("id") String id, @Param("page") int page);

    @ServiceMethod("40553")
    AllianceMembersEntity loadArmies(@Param("userId") String userId);

    @ServiceMethod("40554")
    AllianceMemberGroupsEntity loadMyGroup();

    @ServiceMethod("40555")
    AllianceMembersEntity unassign(@Param("playerId") int playerId);

    @ServiceMethod("40556")
    AllianceMemberGroupsEntity loadGroups(@Param("playerId") int playerId);

    @ServiceMethod("40557")
    AvailablePositionsEntity availablePositions(@Param("id") String id);

    @ServiceMethod("40558")
    AllianceMembersEntity expelMember(@Param("id") String id);

    @ServiceMethod("40559")
    AllianceMembersEntity leave();

    @ServiceMethod("40560")
    AllianceMembersEntity applyForLeader();

    @ServiceMethod("40561")
    AllianceMemberAssignToGroupEntity assign(@Param("userId") int userId, @Param("commanderId") int commanderId);

    @ServiceMethod("40562")
    AllianceMembersEntity changePosition(@Param("userId") String userId, @Param("positionId") int positionId);
}
