package app.throne.parse;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.PelveTorEntity;

public class PelveTorParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        final PelveTorEntity pelveTorEntity = new PelveTorEntity();
        s hasHoldingOnSpecialResource = getPrimitive(jsonObject, "hasHoldingOnSpecialResource");
        // The && short-circuits, so a() is never called on a missing key, which reads as false.
        pelveTorEntity.setHasHoldingOnSpecialResource(
                hasHoldingOnSpecialResource != null && hasHoldingOnSpecialResource.a());
        return pelveTorEntity;
    }

}
