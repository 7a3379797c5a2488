package org.pelrirel.android.v6.mvc.service.login;

import java.util.Map;

import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.entity.huawei.HuaweiUserData;
import org.pelrirel.android.v6.mvc.entity.login.GuestRegisterEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvc.entity.stats.PlayerStatsGoogle;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The Interface LoginAsyncService.
 */
public abstract interface LoginAsyncService extends AsyncService {

    /**
     * These are the values passed as partnerId to partnerLogin. They are sent unchanged, so
     * renumbering one changes the id the request carries. The values 1–10 are distinct.
     */
    int PARTNER_FACEBOOK = 1,
    PARTNER_ODNK = 2,
    PARTNER_ODNK_ARAB = 3,
    PARTNER_VK = 4,
    PARTNER_Y8 = 5,
    PARTNER_YAHOO = 6,
    PARTNER_XIAOMI = 7,
    PARTNER_CAFEBAZAAR = 8,
    PARTNER_FACEBOOK_BT = 9,
    PARTNER_VIBER = 10;

    /**
     * The influencerName is forwarded unchanged. It is also sent by partnerLogin (as ref),
     * guestRegister and googleSignIn, but not by huaweiSignIn.
     */
    @ServiceMethod("101")
    LoginEntity login(@Param("username") String username, @Param("password") String password,
            @Param("influencerName") String influencerName);

    /**
     * Partner login.
     *
     * @param userData  the user data
     * @param partnerId the partner id
     * @param ref       the ref
     * @return the login entity
     */
    @ServiceMethod("1015")
    LoginEntity partnerLogin(@Param("userData") UserData userData,
            @Param("partnerId") int partnerId, @Param("influencerName") String ref);

    /**
     * Guest register.
     *
     * @param supportedViews the supported views
     * @return the guest entity
     */
    @ServiceMethod("1017")
    GuestRegisterEntity guestRegister(@Param("influencerName") String influencerName,
            @Param("supportedViews") Map<String, Map<String, String>> supportedViews);

    /**
     * Guest login.
     *
     * @param username       the username
     * @param supportedViews the supported views
     * @return the village entity
     */
    @ServiceMethod("1018")
    VillageEntity guestLogin(@Param("username") String username,
            @Param("supportedViews") Map<String, Map<String, String>> supportedViews);

    /**
     * Shares id 10170 with huaweiSignIn. The two calls differ in their parameters: token,
     * influencerName and playerStats here, userData there, with "signWith" in both.
     */
    @ServiceMethod("10170")
    LoginEntity googleSignIn(@Param("token") String token,
            @Param("influencerName") String influencerName,
            @Param("signWith") String signWith,
            @Param("playerStats") PlayerStatsGoogle playerStats);

    /**
     * Sends no influencerName, unlike every other sign-in call in this interface.
     */
    @ServiceMethod("10170")
    LoginEntity huaweiSignIn(@Param("userData") HuaweiUserData userData,
            @Param("signWith") String signWith);


    /**
     * Load terms.
     *
     * @return the load terms entity
     */
    @ServiceMethod("31101")
    TermsOfUseEntity loadTerms();
}
