package org.pelrirel.android.v6.mvc.service.meldenor.familytree;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface FamilyTreeAsyncService extends AsyncService {

    @ServiceMethod("45900")
    OffspringsEntity openOtherOffsprings(@Param("sheikId") int sheikId, @Param("governorId") int governorId);

    @ServiceMethod("45901")
    FamilyTreeEntity loadOtherFamilyTree(@Param("userId") int userId);

    @ServiceMethod("45902")
    FamilyTreeEntity loadFamilyTree();

    @ServiceMethod("45903")
    OffspringsEntity openOffsprings(@Param("sheikId") int sheikId);
}
