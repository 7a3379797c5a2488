package app.alliance.polls.json;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;

/**
 * The archive tab reads only the "archivePolls" array, handing each element to
 * ArchivePollItemDeserializer.
 */
public class AlliancePollsArchiveDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        AlliancePollsArchiveTabEntity entity = new AlliancePollsArchiveTabEntity();
        entity.setArchivePolls(parseTypedArray(jsonObject, "archivePolls", new ArchivePollItemDeserializer(this)));
        return entity;
    }
}
