/*
 * Declares the private messaging requests: paging the message list, marking, reporting and
 * ignoring messages by id, opening a thread, sending, and deleting. List actions return
 * MessagesPrivateEntity, and thread actions return MessagesPrivateConversationEntity. The nested
 * UserId class pairs a player id with a message id, and the second deleteMsg form sends one such
 * pair per message.
 */
package org.pelrirel.android.v6.mvc.service.messages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MessagesPrivateAsyncService extends AsyncService {

    /**
     * Player and message id of one selected private message.
     */
    public static class UserId implements Serializable {
        /**
         * Both ids stay 0 when the no-argument constructor is used and no setter follows.
         */
        private int playerId;
        private int messageId;

        /**
         * The empty constructor plus the setters let an instance be filled in one field at a time.
         */
        public UserId() {
        }

        public UserId(int playerId, int messageId) {
            this.playerId = playerId;
            this.messageId = messageId;
        }

        public int getPlayerId() {
            return playerId;
        }

        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }
    }

    @ServiceMethod("46400")
    MessagesPrivateEntity ignoreMsg(@Param("ids") Integer[] ids);

    @ServiceMethod("46401")
    MessagesPrivateEntity loadPrivate(@Param("page") int page);

    @ServiceMethod("46402")
    MessagesPrivateEntity markAsRead(@Param("userId") int userId, @Param("ids") Integer[] ids);

    @ServiceMethod("46403")
    MessagesPrivateEntity reportMsg(@Param("ids") Integer[] ids);

    @ServiceMethod("46404")
    MessagesPrivateConversationEntity sendMessage(@Param("fromId") int fromId, @Param("message") String message);

    @ServiceMethod("46405")
    MessagesPrivateConversationEntity openPrivateMessageThread(@Param("playerId") int playerId, @Param("reportId") int reportId);

    @ServiceMethod("46406")
    MessagesPrivateConversationEntity deleteMsg(@Param("ids") Integer[] ids);

    /**
     * Overloads the Integer[] form on the same id 46406 and the same ids key. Here each entry is a
     * UserId, so it carries a playerId together with its messageId.
     */
    @ServiceMethod("46406")
    MessagesPrivateConversationEntity deleteMsg(@Param("ids") UserId[] ids);
}
