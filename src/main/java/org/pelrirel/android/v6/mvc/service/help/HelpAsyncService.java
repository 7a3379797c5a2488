/*
 * Declares the help-desk server calls. Ticket views and answers come back as ViewTicketEntity, and
 * ticket lists and new tickets as AskPlayerQuestionsEntity; FAQEntity and HelpHomeEntity serve
 * their own screens. Several calls carry an isCmTicket flag, so one call id covers both ticket
 * kinds.
 */
package org.pelrirel.android.v6.mvc.service.help;

import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface HelpAsyncService extends AsyncService {

    /**
     * Sends both ticketId and parsedTicketId alongside the rating, so callers must supply both
     * forms of the ticket id.
     */
    @ServiceMethod("43850")
    ViewTicketEntity rateAnswer(@Param("ticketId") int ticketId, @Param("rating") int rating, @Param("parsedTicketId") int parsedTicketId, @Param("isCmTicket") boolean isCmTicket);

    @ServiceMethod("43851")
    AskPlayerQuestionsEntity createTicket(@Param("subject") String subject, @Param("message") String message, @Param("typeId") int typeId, @Param("isCmTicket") boolean isCmTicket);

    /**
     * Replies to the ticket named by id with a subject and message, and the result comes back as a
     * ViewTicketEntity.
     */
    @ServiceMethod("43852")
    ViewTicketEntity createAnswer(@Param("subject") String subject, @Param("message") String message, @Param("id") int id, @Param("isCmTicket") boolean isCmTicket);

    /**
     * nextPage selects which page of the ticket list to fetch.
     */
    @ServiceMethod("43853")
    AskPlayerQuestionsEntity loadAskPlayerTicketsList(@Param("nextPage") int nextPage);

    @ServiceMethod("43854")
    AskPlayerQuestionsEntity loadCMTickets();

    @ServiceMethod("43855")
    FAQEntity loadFAQ();

    @ServiceMethod("43856")
    AskPlayerQuestionsEntity loadOwnTickets();

    @ServiceMethod("43857")
    HelpHomeEntity load();

    @ServiceMethod("43858")
    ViewTicketEntity viewTicket(@Param("entryId") int entryId, @Param("type") int type);
}
