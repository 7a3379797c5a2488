package app.cydario.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioEntity;

/**
 * Parses the tree response. Its only field is the "items" array, and CydaRioItemAdapter handles
 * each item.
 */
public class CydaRioDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        CydaRioEntity entity = new CydaRioEntity();
        entity.setItems(parseTypedArray(json, "items", new CydaRioItemAdapter(this)));
        return entity;
    }
}
