package app.mvc.parser.premium;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;

/**
 * Reads holiday protection cost and state; absent numbers become 0, canActivate false and
 * activeUntil null.
 */
public class HolidayProtectionParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r response, Type type, n context) {
        HolidayProtectionEntity entity = new HolidayProtectionEntity();
        s primitive;

        primitive = getPrimitive(response, "availableDiamonds");
        entity.setAvailableDiamonds(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(response, "diamondsCost");
        entity.setDiamondsCost(primitive != null ? primitive.g() : 0);
        // A missing canActivate counts as false, so activation is offered only when the server
        // says so.
        primitive = getPrimitive(response, "canActivate");
        entity.setCanActivate(primitive != null ? primitive.a() : false);

        String activeUntil = null;
        if ((primitive = getPrimitive(response, "activeUntil")) != null) {
            activeUntil = primitive.k();
        }
        entity.setActiveUntil(activeUntil);

        return entity;
    }
}
