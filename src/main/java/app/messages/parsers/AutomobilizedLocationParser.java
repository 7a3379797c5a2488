package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity.LocationsItem;

public class AutomobilizedLocationParser implements ElementParser {

    public final AutomobilizedArmyMessageParser parser;

    public AutomobilizedLocationParser(AutomobilizedArmyMessageParser parser) {
        this.parser = parser;
    }

    /**
     * Each location has a name and its own nested "army" array. The nested items are parsed by
     * AutomobilizedArmyParser, which shares this same message parser.
     */
    @Override
    public Serializable parse(p element) {
        r object = element.i();
        LocationsItem entityItem = new LocationsItem();
        s field = parser.getPrimitive(object, "name");
        entityItem.setName(field != null ? field.k() : null);
        entityItem.setArmy(parser.parseTypedArray(object, "army", new AutomobilizedArmyParser(parser)));
        return entityItem;
    }
}
