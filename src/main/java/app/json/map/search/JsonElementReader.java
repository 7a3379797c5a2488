/*
 * Reads each army map value as an Integer through Gson's getAsInt for RalsaLioParser's parseMap
 * call; the constructor's parser argument is not stored.
 */
package app.json.map.search;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class JsonElementReader implements JsonParserHelper.ElementParser<Integer> {

    public JsonElementReader(RalsaLioParser parser) {
    }

    @Override
    public Integer parse(JsonElement element) {
        return element.getAsInt();
    }
}
