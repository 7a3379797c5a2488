package app.settings.solbelia;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;

public class SolbeliaLogDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(r json, Type type, n context) {
        SolbeliaLogEntity solbeliaLogEntity = new SolbeliaLogEntity();
        // Uses the same "solbelia" key as the list response, but each item here holds only a
        // name and a date.
        solbeliaLogEntity.a0(parseTypedArray(json, "solbelia", new SolbeliaLogItemDeserializer(this)));
        return solbeliaLogEntity;
    }
}
