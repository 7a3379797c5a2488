/*
 * Declares the server calls behind the system-message screens: loading the category list, paging
 * through one category, marking messages read, opening each kind of system message, and acting on
 * a message by replying to an invitation or declaring war. The ids run from 46550 to 46567, with
 * each used once. Each argument carries a @Param name equal to its Java name.
 */
package org.pelrirel.android.v6.mvc.service.messages.system;

import org.pelrirel.android.v6.mvc.entity.ConfirmationMessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBreakDynastyPeaceEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MessagesSystemAsyncService extends AsyncService {

    /**
     * Page requested first when a system-message category is opened.
     */
    int[] PAGE_FIRST = { 0 };

    /**
     * Shares its result type with respondToAllianceInvitation below, which takes the same
     * messageId plus a decision flag.
     */
    @ServiceMethod("46550")
    MessagesSystemAllianceInvitationEntity openAllianceInvitation(@Param("messageId") int messageId);

    /**
     * Takes no arguments. markAsRead returns the same MessagesSystemEntity type, so a mark-as-read
     * call yields data of the same shape as this full load.
     */
    @ServiceMethod("46551")
    MessagesSystemEntity loadSystemMessages();

    /**
     * Keyed by a plain id rather than a messageId, unlike most of the open calls around it.
     */
    @ServiceMethod("46552")
    ConfirmationMessageEntity getConfirmationMsg(@Param("id") int id);

    @ServiceMethod("46553")
    MessagesSystemBreakDynastyPeaceEntity breakDynastyPeace(@Param("messageId") int messageId);

    /**
     * ids is a boxed Integer array, unlike the int arguments elsewhere in this interface, and it
     * goes together with categoryId in a single call.
     */
    @ServiceMethod("46554")
    MessagesSystemEntity markAsRead(@Param("categoryId") int categoryId, @Param("ids") Integer[] ids);

    @ServiceMethod("46555")
    MessagesSystemAutomobilizedArmyEntity openAutomobilizedArmy(@Param("messageId") int messageId);

    @ServiceMethod("46556")
    MessagesSystemAllianceArmyArrivalEntity openAllianceArmyArrival(@Param("messageId") int messageId);

    @ServiceMethod("46557")
    MessagesSystemArmyArrivalEntity openArmyArrival(@Param("messageId") int messageId);

    @ServiceMethod("46558")
    MessagesSystemUnsuccessfulDynastyEspionageEntity loadUnsuccessfulDynastyEspionage(@Param("messageId") int messageId);

    /**
     * page is a plain int, while PAGE_FIRST holds the first page's value as a one-element array,
     * so that value is PAGE_FIRST[0].
     */
    @ServiceMethod("46559")
    MessagesSystemCategoryEntity openSystemCategoryMessages(@Param("categoryId") int categoryId, @Param("page") int page);

    /**
     * Identified by userId rather than a message id. openBabysitInvitation below needs messageId,
     * userId and babysitPersonId, and both return the same entity type.
     */
    @ServiceMethod("46560")
    MessagesSystemBabysitInvitationEntity respondToBabysitInvitation(@Param("userId") int userId, @Param("accept") boolean accept);

    @ServiceMethod("46561")
    MessagesSystemExpansionEntity openExpansion(@Param("messageId") int messageId);

    @ServiceMethod("46562")
    MessagesSystemBabysitInvitationEntity openBabysitInvitation(@Param("messageId") int messageId, @Param("userId") int userId, @Param("babysitPersonId") int babysitPersonId);

    @ServiceMethod("46563")
    MessagesSystemAllianceDonationEntity openAllianceDonation(@Param("messageId") int messageId);

    /**
     * Returns a MessageEntity from the map package rather than a system-message entity, and takes
     * a plain id.
     */
    @ServiceMethod("46564")
    MessageEntity declareWar(@Param("id") int id);

    @ServiceMethod("46565")
    MessagesSystemAllianceInvitationEntity respondToAllianceInvitation(@Param("messageId") int messageId, @Param("decision") boolean decision);

    @ServiceMethod("46566")
    StartFreeWarEntity loadFreeWar(@Param("messageId") int messageId);

    @ServiceMethod("46567")
    TelviDexCurrentEntity openTelviDex(@Param("messageId") int messageId);
}
