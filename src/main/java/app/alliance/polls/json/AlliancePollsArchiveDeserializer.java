/*
 * Builds the archive tab entity for alliance polls from a single "archivePolls" array. Each
 * element becomes an ArchivePollsItem via ArchivePollItemDeserializer, which reads fields through
 * this parser.
 */
package app.alliance.polls.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;

public class AlliancePollsArchiveDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        AlliancePollsArchiveTabEntity entity = new AlliancePollsArchiveTabEntity();
        // No other top-level field is read from the response.
        entity.setArchivePolls(parseTypedArray(jsonObject, "archivePolls", new ArchivePollItemDeserializer(this)));
        return entity;
    }
}
