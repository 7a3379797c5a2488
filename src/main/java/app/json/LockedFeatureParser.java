/*
 * Turns one blockedFeatures value into a LockedFeatureInfo holding its title and description. The
 * map key that names the feature is supplied by parseMap, not read here.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.pelrirel.android.v6.mvc.entity.GlobalData;

public class LockedFeatureParser implements JsonParserHelper.ElementParser<GlobalData.LockedFeatureInfo> {

    public final BaseResponseParser parser;

    public LockedFeatureParser(BaseResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public GlobalData.LockedFeatureInfo parse(JsonElement element) {
        // Returning null for JSON null or non-object values makes parseMap store a null for that
        // key instead of failing the whole response.
        if (element == null || !(element instanceof JsonObject)) return null;
        JsonObject o = element.getAsJsonObject();
        GlobalData.LockedFeatureInfo data = new GlobalData.LockedFeatureInfo();
        JsonPrimitive primitive = parser.getPrimitive(o, "title");
        data.setTitle(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(o, "description");
        data.setDescription(primitive != null ? primitive.getAsString() : null);
        return data;
    }
}
