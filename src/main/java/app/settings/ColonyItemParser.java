package app.settings;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;

/**
 * One colony entry for relocation. Efficiency is kept as text, unlike happiness. Missing numbers
 * become 0 and a missing efficiency stays null.
 */
public class ColonyItemParser implements JsonParserHelper.ElementParser {
    public final RelocationParser parser;

    public ColonyItemParser(RelocationParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();
        RelocationEntity.ColonyItem item = new RelocationEntity.ColonyItem();
        s colonyId = parser.getPrimitive(object, "colonyId");
        item.setColonyId(colonyId != null ? colonyId.g() : 0);
        s happiness = parser.getPrimitive(object, "happiness");
        item.setHappiness(happiness != null ? happiness.g() : 0);
        s efficiency = parser.getPrimitive(object, "efficiency");
        item.setEfficiency(efficiency != null ? efficiency.k() : null);
        return item;
    }
}
