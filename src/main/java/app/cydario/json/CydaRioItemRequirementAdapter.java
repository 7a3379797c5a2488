package app.cydario.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementEntity;

/**
 * Reads one "requirements" entry of a tree item into CydaRioRequirementEntity with the id, name
 * and level keys. Id and level fall back to 0, and name to null.
 */
public class CydaRioItemRequirementAdapter implements JsonParserHelper.ElementParser<CydaRioRequirementEntity> {

    public final CydaRioDeserializer treeParser;

    public CydaRioItemRequirementAdapter(CydaRioDeserializer treeParser) {
        this.treeParser = treeParser;
    }

    @Override
    public CydaRioRequirementEntity parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        CydaRioRequirementEntity requirement = new CydaRioRequirementEntity();
        JsonPrimitive id = treeParser.getPrimitive(object, "id");
        requirement.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = treeParser.getPrimitive(object, "name");
        requirement.setName(name != null ? name.getAsString() : null);
        JsonPrimitive level = treeParser.getPrimitive(object, "level");
        requirement.setLevel(level != null ? level.getAsInt() : 0);
        return requirement;
    }
}
