package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem;

public class AutomobilizedArmyParser implements ElementParser {

    public final AutomobilizedArmyMessageParser parser;

    public AutomobilizedArmyParser(AutomobilizedArmyMessageParser parser) {
        this.parser = parser;
    }

    /**
     * Reads only type, name, descriptionArray and count, a subset of the army-move item fields. A
     * missing count becomes 0 and a missing text field stays null.
     */
    @Override
    public Serializable parse(p element) {
        r object = element.i();
        ArmyItem entityItem = new ArmyItem();
        s field = parser.getPrimitive(object, "type");
        entityItem.setType(field != null ? field.k() : null);
        field = parser.getPrimitive(object, "name");
        entityItem.setName(field != null ? field.k() : null);
        field = parser.getPrimitive(object, "descriptionArray");
        entityItem.setDescriptionArray(field != null ? field.k() : null);
        field = parser.getPrimitive(object, "count");
        entityItem.setCount(field != null ? field.g() : 0);
        return entityItem;
    }
}
