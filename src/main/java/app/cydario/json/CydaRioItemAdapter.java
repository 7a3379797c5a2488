/*
 * Maps one element of the tree response's "items" array to a CydaRioItemEntity. Most keys are
 * checked with has before being read, so an absent key leaves that field at the entity's own
 * default instead of writing 0 or null; "name" is set in every case. The two nested arrays are
 * parsed by their own adapters, built around the same CydaRioDeserializer.
 */
package app.cydario.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemEntity;

/**
 * Turns one "items" entry into a CydaRioItemEntity. The element must not be null because
 * element.i() is called on it directly.
 */
public class CydaRioItemAdapter implements JsonParserHelper.ElementParser<CydaRioItemEntity> {

    /**
     * Parser supplying getPrimitive and parseTypedArray; it is also passed to both nested
     * adapters.
     */
    public final CydaRioDeserializer treeParser;

    public CydaRioItemAdapter(CydaRioDeserializer treeParser) {
        this.treeParser = treeParser;
    }

    @Override
    public CydaRioItemEntity parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        CydaRioItemEntity entity = new CydaRioItemEntity();
        // Guarding with has means setId runs only when the key exists, so an item without "id"
        // keeps whatever the constructor set.
        if (object.has("id")) {
            JsonPrimitive id = treeParser.getPrimitive(object, "id");
            entity.setId(id != null ? id.getAsInt() : 0);
        }
        if (object.has("type")) {
            JsonPrimitive type = treeParser.getPrimitive(object, "type");
            entity.setType(type != null ? type.getAsString() : null);
        }
        // Name is set unconditionally, so a missing "name" stores null.
        JsonPrimitive name = treeParser.getPrimitive(object, "name");
        entity.setName(name != null ? name.getAsString() : null);
        if (object.has("currentLevel")) {
            JsonPrimitive currentLevel = treeParser.getPrimitive(object, "currentLevel");
            entity.setCurrentLevel(currentLevel != null ? currentLevel.getAsInt() : 0);
        }
        if (object.has("requirementsLevel")) {
            JsonPrimitive requirementsLevel = treeParser.getPrimitive(object, "requirementsLevel");
            entity.setRequirementsLevel(requirementsLevel != null ? requirementsLevel.getAsInt() : 0);
        }
        // Without the key, setRequireAvailableLevels is never called, leaving the field as
        // constructed rather than replacing it with parseTypedArray's result for an absent array.
        if (object.has("requireAvailableLevels")) {
            entity.setRequireAvailableLevels(treeParser.parseTypedArray(object, "requireAvailableLevels",
                    new RequireAvailableLevelAdapter(treeParser)));
        }
        if (object.has("requirements")) {
            entity.setRequirements(treeParser.parseTypedArray(object, "requirements",
                    new CydaRioItemRequirementAdapter(treeParser)));
        }
        return entity;
    }
}
