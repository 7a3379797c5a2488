package app.settings;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;

public class RelocationParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r converted, Type returnType, n context) {
        RelocationEntity entity = new RelocationEntity();
        // The three permission flags default to false when absent, so a sparse response reads as
        // not allowed.
        s canGenLoc = getPrimitive(converted, "canGenerateLocation");
        entity.setCanGenerateLocation(canGenLoc != null && canGenLoc.a());
        s canChangeLoc = getPrimitive(converted, "canChangeLocation");
        entity.setCanChangeLocation(canChangeLoc != null && canChangeLoc.a());
        s canChangeLocCond = getPrimitive(converted, "canChangeLocationConditions");
        entity.setCanChangeLocationConditions(canChangeLocCond != null && canChangeLocCond.a());
        s distance = getPrimitive(converted, "distance");
        // distance, x and y default to 0. Colonies come from the "colony" array.
        entity.setDistance(distance == null ? 0 : distance.g());
        s x = getPrimitive(converted, "x");
        entity.setX(x == null ? 0 : x.g());
        s y = getPrimitive(converted, "y");
        entity.setY(y == null ? 0 : y.g());
        entity.setColony(parseTypedArray(converted, "colony", new ColonyItemParser(this)));
        return entity;
    }
}
