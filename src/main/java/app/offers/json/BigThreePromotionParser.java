/*
 * Turns a big-three promotion response into a BigThreePromotionEntity. It reads timeLeft as a long
 * that defaults to 0 and infoText as a string that defaults to null. Each element of the banners
 * array goes to a BannerItemParser, which reads its fields back through this parser.
 */
package app.offers.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BannerItem;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BigThreePromotionEntity;

public final class BigThreePromotionParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject source, Type typeOfSrc, JsonDeserializationContext context) {
        JsonPrimitive temp;
        long timeLeft = 0;
        temp = getPrimitive(source, "timeLeft");
        if (temp != null) {
            timeLeft = temp.getAsLong();
        }
        String infoText = null;
        temp = getPrimitive(source, "infoText");
        if (temp != null) {
            infoText = temp.getAsString();
        }
        // Passing this lets the element parser reuse the inherited getPrimitive helper.
        BannerItem[] banners = parseTypedArray(source, "banners", new BannerItemParser(this));
        return new BigThreePromotionEntity(timeLeft, infoText, banners);
    }
}
