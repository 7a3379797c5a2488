/*
 * Parses the pending response into a PendingEntity: an array of MeldeNorItem entries, each
 * converted by PendingGreatPersonParser, and the user name.
 */
package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity.MeldeNorItem;

public class PendingParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        PendingEntity entity = new PendingEntity();

        // The element parser is bound to this instance and reads every item field through its
        // getPrimitive.
        MeldeNorItem[] meldeNor = parseTypedArray(json, "meldeNor",  new PendingGreatPersonParser(this));
        entity.setMeldeNor(meldeNor);

        JsonPrimitive primitive = getPrimitive(json, "userName");
        // A missing userName is stored as null.
        entity.setUserName(primitive != null ? primitive.getAsString() : null);

        return entity;
    }
}
