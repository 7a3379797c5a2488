/*
 * Maps one animation element from a village response into an AnimationsItem with integer
 * coordinates and a src string, reading each through the VillageParser's getPrimitive.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class AnimationParser implements JsonParserHelper.ElementParser<VillageEntity.AnimationsItem> {
    public final VillageParser parent;

    public AnimationParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.AnimationsItem parse(JsonElement element) {
        VillageEntity.AnimationsItem animationsItem = new VillageEntity.AnimationsItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        // The keys passed are upper-case X and Y, unlike the lower-case keys used by the other
        // parsers. Each coordinate defaults to 0.
        JsonPrimitive xPrimitive = parent.getPrimitive(asJsonObject, "X");
        animationsItem.setX(xPrimitive != null ? xPrimitive.getAsInt() : 0);
        JsonPrimitive yPrimitive = parent.getPrimitive(asJsonObject, "Y");
        animationsItem.setY(yPrimitive != null ? yPrimitive.getAsInt() : 0);
        JsonPrimitive srcPrimitive = parent.getPrimitive(asJsonObject, "src");
        // src stays null when absent.
        animationsItem.setSrc(srcPrimitive != null ? srcPrimitive.getAsString() : null);
        return animationsItem;
    }
}
