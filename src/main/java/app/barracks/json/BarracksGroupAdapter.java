package app.barracks.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

public final class BarracksGroupAdapter implements JsonParserHelper.ElementParser {

    public final BarracksRecruitDeserializer recruitParser;

    public BarracksGroupAdapter(BarracksRecruitDeserializer recruitParser) {
        this.recruitParser = recruitParser;
    }

    @Override
    public Serializable parse(p element) {
        // A null element becomes a null object handed to getPrimitive instead of failing here.
        r object = element == null ? null : element.i();
        // Reads one "groups" entry. Each of the five counters falls back to 0 when its primitive
        // is null.
        BarracksRecruitEntity.GroupsItem item = new BarracksRecruitEntity.GroupsItem();
        s maxTrainings = recruitParser.getPrimitive(object, "maxTrainings");
        item.setMaxTrainings(maxTrainings != null ? maxTrainings.g() : 0);
        s availableTrainings = recruitParser.getPrimitive(object, "availableTrainings");
        item.setAvailableTrainings(availableTrainings != null ? availableTrainings.g() : 0);
        s unitsPerTraining = recruitParser.getPrimitive(object, "unitsPerTraining");
        item.setUnitsPerTraining(unitsPerTraining != null ? unitsPerTraining.g() : 0);
        s maxUnits = recruitParser.getPrimitive(object, "maxUnits");
        item.setMaxUnits(maxUnits != null ? maxUnits.g() : 0);
        s availableUnits = recruitParser.getPrimitive(object, "availableUnits");
        item.setAvailableUnits(availableUnits != null ? availableUnits.g() : 0);
        // The units reuse recruitParser, so the nested entries go through the same
        // parseTypedArray.
        BarracksRecruitEntity.GroupsItem.UnitsItem[] units =
                recruitParser.parseTypedArray(object, "units", new BarracksUnitAdapter(recruitParser));
        item.setUnits(units);
        return item;
    }
}
