package app.alliance.createalliance;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

import app.json.BaseResponseParser;

public class CreateJoinAllianceParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        CreateJoinAllianceEntity entity = new CreateJoinAllianceEntity();
        s hasOpenedAlliances = getPrimitive(json, "hasOpenedAlliances");
        // A missing flag reads as false, and a missing goldPrice becomes 0.
        entity.setHasOpenedAlliances(hasOpenedAlliances != null ? hasOpenedAlliances.a() : false);
        s goldPrice = getPrimitive(json, "goldPrice");
        entity.setGoldPrice(goldPrice != null ? goldPrice.g() : 0);
        // Each entry goes through JoinAllianceItemParser, which returns null for a null element.
        entity.setAlliancesList(parseTypedArray(json, "alliancesList", new JoinAllianceItemParser(this)));
        return entity;
    }
}
