/*
 * Maps one archived poll element to an ArchivePollsItem holding an integer id and its text, for
 * the list assembled by AlliancePollsArchiveDeserializer.
 */
package app.alliance.polls.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;

public class ArchivePollItemDeserializer implements JsonParserHelper.ElementParser<AlliancePollsArchiveTabEntity.ArchivePollsItem> {
    /**
     * Used only for its getPrimitive helper; the owner type ties this parser to the archive
     * response.
     */
    public final AlliancePollsArchiveDeserializer owner;

    public ArchivePollItemDeserializer(AlliancePollsArchiveDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public AlliancePollsArchiveTabEntity.ArchivePollsItem parse(JsonElement json) {
        AlliancePollsArchiveTabEntity.ArchivePollsItem archivePollsItem = new AlliancePollsArchiveTabEntity.ArchivePollsItem();
        // getAsJsonObject throws IllegalStateException when an element is not an object.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonPrimitive primitive = owner.getPrimitive(jsonObject, "id");
        // A missing id becomes 0 and missing text becomes null.
        archivePollsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = owner.getPrimitive(jsonObject, "text");
        archivePollsItem.setText(primitive != null ? primitive.getAsString() : null);
        return archivePollsItem;
    }
}
