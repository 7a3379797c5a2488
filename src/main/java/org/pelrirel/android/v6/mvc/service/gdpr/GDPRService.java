/*
 * Declares the privacy server calls. Most answer with a RequestResultEntity, while the two export
 * calls return PrivacyEntity and sendEmail returns RecordEmailEntity.
 */
package org.pelrirel.android.v6.mvc.service.gdpr;

import java.util.ArrayList;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;

import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.RecordEmailEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface GDPRService extends AsyncService {

    @ServiceMethod("43750")
    RequestResultEntity cancelErasure();

    @ServiceMethod("43751")
    RequestResultEntity eraseData();

    /**
     * Shares id 43751 with the no-argument eraseData and adds a password key. Callers pick the
     * variant by whether they pass a password.
     */
    @ServiceMethod("43751")
    RequestResultEntity eraseData(@Param("password") String password);

    @ServiceMethod("43752")
    RequestResultEntity updateSetting(@Param("setting") int setting, @Param("value") boolean value);

    @ServiceMethod("43753")
    PrivacyEntity exportPrivateData(@Param("mail") String mail);

    /**
     * settingIds is sent as one list of Integer ids. The parameter is ArrayList rather than List,
     * so callers must pass that concrete type.
     */
    @ServiceMethod("43754")
    RequestResultEntity agreeSettings(@Param("settingIds") ArrayList<Integer> settingIds);

    @ServiceMethod("43755")
    PrivacyEntity cancelExportPrivateData();

    @ServiceMethod("43756")
    RecordEmailEntity sendEmail(@Param("email") String email);
}
