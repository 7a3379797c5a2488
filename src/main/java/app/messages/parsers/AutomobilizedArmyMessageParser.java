package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;

public class AutomobilizedArmyMessageParser extends BaseResponseParser {

    /**
     * The entity holds only the "locations" array. Each location, and the armies nested in it, is
     * parsed by helpers that share this instance.
     */
    @Override
    public BaseEntity createEntity(r object, Type typeOfT, n context) {
        MessagesSystemAutomobilizedArmyEntity entity = new MessagesSystemAutomobilizedArmyEntity();
        entity.setLocations(parseTypedArray(object, "locations", new AutomobilizedLocationParser(this)));
        return entity;
    }
}
