/*
 * Reads one entry of the requirements response's "requirements" array into a
 * CydaRioRequirementEntity, using lookups on the CydaRioRequirementsDeserializer that creates this
 * adapter.
 */
package app.cydario.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementEntity;

/**
 * Reads one top-level "requirements" entry, matching CydaRioItemRequirementAdapter key for key. A
 * null primitive gives 0 for id and level and null for name.
 */
public class CydaRioRequirementAdapter implements JsonParserHelper.ElementParser<CydaRioRequirementEntity> {

    /**
     * Parser providing getPrimitive; it is set once in the constructor and shared by every element
     * this adapter parses.
     */
    public final CydaRioRequirementsDeserializer requirementsParser;

    public CydaRioRequirementAdapter(CydaRioRequirementsDeserializer requirementsParser) {
        this.requirementsParser = requirementsParser;
    }

    @Override
    public CydaRioRequirementEntity parse(JsonElement element) {
        // There is no null check here: a null element throws NullPointerException, and an element
        // that is not an object makes getAsJsonObject throw IllegalStateException.
        JsonObject object = element.getAsJsonObject();
        CydaRioRequirementEntity entity = new CydaRioRequirementEntity();
        JsonPrimitive id = requirementsParser.getPrimitive(object, "id");
        entity.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = requirementsParser.getPrimitive(object, "name");
        entity.setName(name != null ? name.getAsString() : null);
        JsonPrimitive level = requirementsParser.getPrimitive(object, "level");
        entity.setLevel(level != null ? level.getAsInt() : 0);
        return entity;
    }
}
