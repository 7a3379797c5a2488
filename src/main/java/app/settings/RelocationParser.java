/*
 * Reads a relocation response into a RelocationEntity. It copies three permission flags, a
 * distance and x and y coordinates. It then hands the colony array to parseTypedArray, with
 * ColonyItemParser converting each element. Missing flags become false and missing numbers become
 * 0.
 */
package app.settings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;

public class RelocationParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        RelocationEntity entity = new RelocationEntity();
        JsonPrimitive canGenLoc = getPrimitive(converted, "canGenerateLocation");
        // Each flag short-circuits, so getAsBoolean is only called on a primitive that exists.
        entity.setCanGenerateLocation(canGenLoc != null && canGenLoc.getAsBoolean());
        JsonPrimitive canChangeLoc = getPrimitive(converted, "canChangeLocation");
        entity.setCanChangeLocation(canChangeLoc != null && canChangeLoc.getAsBoolean());
        JsonPrimitive canChangeLocCond = getPrimitive(converted, "canChangeLocationConditions");
        entity.setCanChangeLocationConditions(canChangeLocCond != null && canChangeLocCond.getAsBoolean());
        JsonPrimitive distance = getPrimitive(converted, "distance");
        entity.setDistance(distance == null ? 0 : distance.getAsInt());
        JsonPrimitive x = getPrimitive(converted, "x");
        // Missing coordinates default to 0, which can't be told apart from a real position at 0.
        entity.setX(x == null ? 0 : x.getAsInt());
        JsonPrimitive y = getPrimitive(converted, "y");
        entity.setY(y == null ? 0 : y.getAsInt());
        // The colony array is parsed last, but it is independent of the scalar fields above, so
        // moving it changes nothing.
        entity.setColony(parseTypedArray(converted, "colony", new ColonyItemParser(this)));
        return entity;
    }
}
