package app.barracks.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.UnitsItem;

public final class BarracksDisbandDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        s provincePopulation = getPrimitive(json, "provincePopulation");
        int population = provincePopulation != null ? provincePopulation.g() : 0;
        UnitsItem[] units = parseTypedArray(json, "units", new BarracksUnitsItemAdapter(this));
        return new BarracksDisbandEntity(units, population);
    }
}
