package app.cydario.json;

import e.e.d.n;
import e.e.d.r;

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
    public BaseEntity createEntity(r json, Type type, n ctx) {
        CydaRioEntity entity = new CydaRioEntity();
        entity.setItems(parseTypedArray(json, "items", new CydaRioItemAdapter(this)));
        return entity;
    }
}
