/*
 * Turns the response's wars array into a PoliticsActiveWarsEntity. Each element goes to a
 * WarsItemReader that reuses this parser's lookup helpers, and the resulting array is cast to
 * WarsItem[] before it is stored.
 */
package app.politics.wars;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;

public class PoliticsActiveWarsDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        PoliticsActiveWarsEntity entity = new PoliticsActiveWarsEntity();
        entity.setWars((PoliticsActiveWarsEntity.WarsItem[]) parseTypedArray(json, "wars",
                new WarsItemReader(this)));
        return entity;
    }
}
