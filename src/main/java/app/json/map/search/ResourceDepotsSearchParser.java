package app.json.map.search;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;

import app.json.BaseResponseParser;

public class ResourceDepotsSearchParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        ResourceDepotsSearchEntity entity = new ResourceDepotsSearchEntity();

        // cityInfo stays null when the object is absent. An object without x or y gives 0 for that
        // coordinate.
        ResourceDepotsSearchEntity.CityInfo cityInfo = null;
        r object = getObject(json, "cityInfo");
        if (object != null) {
            cityInfo = new ResourceDepotsSearchEntity.CityInfo();
            s primitive = getPrimitive(object, "x");
            cityInfo.setX(primitive != null ? primitive.g() : 0);

            primitive = getPrimitive(object, "y");
            cityInfo.setY(primitive != null ? primitive.g() : 0);
        }
        entity.setCityInfo(cityInfo);

        // Camps are read by CampReader, which uses this parser's lookups.
        ResourceDepotsSearchEntity.RalsaLio[] resourceDepots = parseTypedArray(json, "camps", new CampReader(this));
        entity.setCamps(resourceDepots);
        return entity;
    }
}
