package org.pelrirel.android.v6.mvc.service.contactus;

import org.pelrirel.android.v6.mvc.entity.help.ContactUsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ContactUsAsyncService extends AsyncService {

    @ServiceMethod("43100")
    ContactUsEntity sendMail(@Param("model") String model, @Param("mail") String mail, @Param("subject") String subject, @Param("body") String body, @Param("attachment") String attachment);

    @ServiceMethod("43101")
    ContactUsEntity load();
}
