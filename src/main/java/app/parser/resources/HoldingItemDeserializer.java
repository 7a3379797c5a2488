/*
 * Adapts ResourcesAllProvincesParser.readHolding to the element-parser interface, which
 * parseTypedArray uses for the holdings array.
 */
package app.parser.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;

public class HoldingItemDeserializer implements JsonParserHelper.ElementParser<ResourcesAllProvincesEntity.HoldingsItem> {
	public final ResourcesAllProvincesParser parser;

	public HoldingItemDeserializer(ResourcesAllProvincesParser parser) {
		this.parser = parser;
	}

    @Override
    public ResourcesAllProvincesEntity.HoldingsItem parse(JsonElement json) {
        // getAsJsonObject throws IllegalStateException when a holdings element is not a JSON
        // object, before readHolding is reached.
        JsonObject holdingObject = json.getAsJsonObject();
        return parser.readHolding(holdingObject);
    }
}
