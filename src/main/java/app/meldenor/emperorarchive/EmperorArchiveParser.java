/*
 * Parses one page of the emperor archive: an isLastPage flag and an array of emperors.
 * EmperorItemParser converts each emperor, using this parser's getPrimitive.
 */
package app.meldenor.emperorarchive;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.emperorarchive.EmperorArchiveEntity.EmperorsItem;

public class EmperorArchiveParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        EmperorArchiveEntity entity  = new EmperorArchiveEntity();

        JsonPrimitive primitive = getPrimitive(json, "isLastPage");
        // A missing isLastPage gives false, so a response without it reads as having more pages.
        entity.setLastPage(primitive != null && primitive.getAsBoolean());

        // parseTypedArray is given the key and an element parser that turns each entry of the
        // "emperors" array into an EmperorsItem.
        EmperorsItem[] items = parseTypedArray(json, "emperors", new EmperorItemParser(this));
        entity.setEmperors(items);

        return entity;
    }
}
