/*
 * Converts one JSON object from the special rewards list into a SpecialRewardItem with a title,
 * description and image string. Lookups go through the owning RewardsParser.
 */
package app.nomads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;

public class SpecialRewardItemParser implements JsonParserHelper.ElementParser<NomadsRewardsEntity.SpecialRewardItem> {
    /**
     * This is the rewards parser whose getPrimitive reads each field.
     */
    public final RewardsParser parser;

    public SpecialRewardItemParser(RewardsParser parser) {
        this.parser = parser;
    }

    @Override
    public NomadsRewardsEntity.SpecialRewardItem parse(JsonElement element) {
        // There is no null branch here, unlike the ranking and wave item parsers, so the element
        // must be a JSON object.
        JsonObject e = element.getAsJsonObject();
        NomadsRewardsEntity.SpecialRewardItem entity = new NomadsRewardsEntity.SpecialRewardItem();
        JsonPrimitive titlePrimitive = parser.getPrimitive(e, "title");
        entity.setTitle(titlePrimitive == null ? null : titlePrimitive.getAsString());
        JsonPrimitive descriptionPrimitive = parser.getPrimitive(e, "description");
        entity.setDescription(descriptionPrimitive == null ? null : descriptionPrimitive.getAsString());
        JsonPrimitive imagePrimitive = parser.getPrimitive(e, "image");
        // Each of the three strings is null when its key is absent.
        entity.setImage(imagePrimitive == null ? null : imagePrimitive.getAsString());
        return entity;
    }
}
