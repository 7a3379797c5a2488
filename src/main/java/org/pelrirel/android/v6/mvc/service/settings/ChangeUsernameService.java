package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The Interface ChangeUsernameService.
 */
public interface ChangeUsernameService extends AsyncService {

	/**
	 * Load change username entity.
	 *
	 * @return the change username entity
	 */
	@ServiceMethod("31104")
	ChangeUsernameEntity loadChangeUsername();

	/**
	 * Change username.
	 *
	 * @param userName the user name
	 * @return the change username entity
	 */
	@ServiceMethod("31105")
	ChangeUsernameEntity changeUsername(@Param("userName") String userName);

}
