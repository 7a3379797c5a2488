/*
 * Reads the list of generals available for an attack. The generals array is converted element by
 * element by an AttackGeneralsItemParser that reuses this parser's helpers, and nothing else in
 * the response is read.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

public class AttackGeneralParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AttackGeneralEntity entity = new AttackGeneralEntity();

        entity.setGenerals(parseTypedArray(jsonObject, "generals", new AttackGeneralsItemParser(this)));

        return entity;
    }
}
