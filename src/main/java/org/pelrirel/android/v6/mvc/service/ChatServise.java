/*
 * Declares chat message sending as a service call: through AsyncServiceInvocationHandler it posts
 * method "9101" with "chatId" and "message", and the result reaches the callback.
 */
package org.pelrirel.android.v6.mvc.service;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ChatServise extends AsyncService {

	@ServiceMethod(value = "9101")
	RequestResultEntity sendChatMessage(@Param("chatId") int chatId, @Param("message") String message);

}
