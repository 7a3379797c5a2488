/*
 * Declares the general and governor tabs of a person's profile. Every call returns
 * GeneralGovernorTabEntity, so each train, instant train, skill reset or item use yields the tab's
 * new state. The general and governor sides mirror each other with load, train, instant-train and
 * reset-skills calls keyed by personId. useItem serves both sides and sends the item with the
 * controller's OldParams instead of a person id.
 */
package org.pelrirel.android.v6.mvc.service.meldenor.profile;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface GeneralGovernorTabAsyncService extends AsyncService {

    @ServiceMethod("46200")
    GeneralGovernorTabEntity instantTrainGeneral(@Param("personId") int personId);

    @ServiceMethod("46201")
    GeneralGovernorTabEntity resetSkillsGovernor(@Param("personId") int personId);

    @ServiceMethod("46202")
    GeneralGovernorTabEntity resetSkillsGeneral(@Param("personId") int personId);

    @ServiceMethod("46203")
    GeneralGovernorTabEntity loadGeneralTab(@Param("personId") int personId);

    @ServiceMethod("46204")
    GeneralGovernorTabEntity trainGeneral(@Param("personId") int personId);

    /**
     * Unlike the other calls, this sends two objects, an ImperialItem and a
     * GeneralGovernorTabController.OldParams, under the keys item and oldParams.
     */
    @ServiceMethod("46205")
    GeneralGovernorTabEntity useItem(@Param("item") ImperialItem item, @Param("oldParams") GeneralGovernorTabController.OldParams oldParams);

    @ServiceMethod("46206")
    GeneralGovernorTabEntity instantTrainGovernor(@Param("personId") int personId);

    @ServiceMethod("46207")
    GeneralGovernorTabEntity trainGovernor(@Param("personId") int personId);

    @ServiceMethod("46208")
    GeneralGovernorTabEntity loadGovernorTab(@Param("personId") int personId);
}
