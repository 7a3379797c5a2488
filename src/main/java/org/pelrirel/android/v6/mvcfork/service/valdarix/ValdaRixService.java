/*
 * Declares an asynchronous service with a single call that loads a ValdaRixEntity through its
 * ServiceMethod binding.
 */
package org.pelrirel.android.v6.mvcfork.service.valdarix;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.valdarix.ValdaRixEntity;

public interface ValdaRixService extends AsyncService {

    @ServiceMethod("1144")
    ValdaRixEntity loadValdaRix();
}
