/*
 * Builds the automobilized-army system message entity from a response whose only key read is the
 * locations array. Each location element goes to an AutomobilizedLocationParser, which receives
 * this instance so the nested parsers can use its field helpers.
 */
package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;

public class AutomobilizedArmyMessageParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject object, Type typeOfT, JsonDeserializationContext context) {
        MessagesSystemAutomobilizedArmyEntity entity = new MessagesSystemAutomobilizedArmyEntity();
        entity.setLocations(parseTypedArray(object, "locations", new AutomobilizedLocationParser(this)));
        return entity;
    }
}
