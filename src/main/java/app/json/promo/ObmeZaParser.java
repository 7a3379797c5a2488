/*
 * Builds an ObmeZaEntity from the response's content object. Title, header image and footer text
 * come from content itself, and image, title, description and remaining time come from its nested
 * currentPromo object.
 */
package app.json.promo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.obmeZa.ObmeZaEntity;

public class ObmeZaParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        ObmeZaEntity obmeZaEntity = new ObmeZaEntity();
        // content is required here: it is dereferenced directly on the next lines to reach
        // currentPromo.
        JsonObject content = jsonObject.getAsJsonObject("content");
        obmeZaEntity.setTitle(getString(content, "title"));
        obmeZaEntity.setHeaderImageUrl(getString(content, "imageUrl"));
        obmeZaEntity.setFooterDescription(getString(content, "footerText"));
        JsonObject currentPromo = content.getAsJsonObject("currentPromo");
        obmeZaEntity.setCurrentPromoImageUrl(getString(currentPromo, "imageUrl"));
        obmeZaEntity.setCurrentPromoTitle(getString(currentPromo, "title"));
        obmeZaEntity.setCurrentPromoDescription(getString(currentPromo, "description"));
        // leftSeconds is read as an int and stored unchanged as the time left.
        obmeZaEntity.setTimeLeft(getInt(currentPromo, "leftSeconds"));
        return obmeZaEntity;
    }
}
