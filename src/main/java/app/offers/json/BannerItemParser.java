/*
 * Builds one BannerItem from a JSON element by reading the string fields title, percent and img.
 * It uses the primitive lookup of the BigThreePromotionParser it is handed, not a helper of its
 * own. Each key whose lookup returns null leaves its field null.
 */
package app.offers.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BannerItem;

final class BannerItemParser implements JsonParserHelper.ElementParser<BannerItem> {

    private final BigThreePromotionParser parser;

    BannerItemParser(BigThreePromotionParser parser) {
        this.parser = parser;
    }

    @Override
    public BannerItem parse(JsonElement jsonElement) {
        // A null element is passed on as a null object; a non-object element makes getAsJsonObject
        // throw IllegalStateException.
        JsonObject jsonObject = jsonElement == null ? null : jsonElement.getAsJsonObject();
        JsonPrimitive temp;
        String title = null;
        temp = parser.getPrimitive(jsonObject, "title");
        if (temp != null) {
            title = temp.getAsString();
        }
        String percent = null;
        temp = parser.getPrimitive(jsonObject, "percent");
        if (temp != null) {
            percent = temp.getAsString();
        }
        String image = null;
        temp = parser.getPrimitive(jsonObject, "img");
        if (temp != null) {
            image = temp.getAsString();
        }
        // Example: {"title":"Sale","img":"a1"} gives BannerItem("Sale", null, "a1").
        return new BannerItem(title, percent, image);
    }
}
