/*
 * Parses one entry of a recruit unit's "requirements" array into a RequirementsItem with an id, a
 * name and a level, using lookups on the shared BarracksRecruitDeserializer.
 */
package app.barracks.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

public final class BarracksRequirementAdapter implements JsonParserHelper.ElementParser<BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem> {

    public final BarracksRecruitDeserializer recruitParser;

    public BarracksRequirementAdapter(BarracksRecruitDeserializer recruitParser) {
        this.recruitParser = recruitParser;
    }

    @Override
    public BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem parse(JsonElement element) {
        // A null element is passed on as a null object; an element that is not a JSON object makes
        // getAsJsonObject throw.
        JsonObject object = element == null ? null : element.getAsJsonObject();
        BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem item = new BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem();
        JsonPrimitive id = recruitParser.getPrimitive(object, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = recruitParser.getPrimitive(object, "name");
        // Name falls back to null while id and level fall back to 0, so {"id":5} gives id 5, name
        // null and level 0.
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive level = recruitParser.getPrimitive(object, "level");
        item.setLevel(level != null ? level.getAsInt() : 0);
        return item;
    }
}
