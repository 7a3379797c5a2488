package app.alliance.polls.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;

/**
 * Parses one "archivePolls" entry: a numeric id that defaults to 0 and a text that defaults to
 * null.
 */
public class ArchivePollItemDeserializer implements JsonParserHelper.ElementParser {
    public final AlliancePollsArchiveDeserializer owner;

    public ArchivePollItemDeserializer(AlliancePollsArchiveDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable parse(p json) {
        AlliancePollsArchiveTabEntity.ArchivePollsItem archivePollsItem = new AlliancePollsArchiveTabEntity.ArchivePollsItem();
        r jsonObject = json.i();
        s primitive = owner.getPrimitive(jsonObject, "id");
        archivePollsItem.setId(primitive != null ? primitive.g() : 0);
        primitive = owner.getPrimitive(jsonObject, "text");
        archivePollsItem.setText(primitive != null ? primitive.k() : null);
        return archivePollsItem;
    }
}
