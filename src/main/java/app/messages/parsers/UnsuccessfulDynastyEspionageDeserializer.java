package app.messages.parsers;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;

/**
 * Builds the entity for an unsuccessful dynasty espionage message from one flat response object.
 */
public class UnsuccessfulDynastyEspionageDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n context) {
        // Each key is read on its own; a missing key leaves null for the text fields and 0 for
        // userId.
        MessagesSystemUnsuccessfulDynastyEspionageEntity entity = new MessagesSystemUnsuccessfulDynastyEspionageEntity();
        s s = getPrimitive(jsonObject, "userName");
        entity.setUserName(s != null ? s.k() : null);

        s = getPrimitive(jsonObject, "userId");
        entity.setUserId(s != null ? s.g() : 0);

        s = getPrimitive(jsonObject, "errorMessage");
        entity.setErrorMessage(s != null ? s.k() : null);
        return entity;
    }
}
