package app.settings.solbelia;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaInviteEntity;

public class SolbeliaInviteDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(r json, Type type, n context) {
        SolbeliaInviteEntity solbeliaInviteEntity = new SolbeliaInviteEntity();
        // The key is capitalised "Rules", unlike the camelCase keys elsewhere, and must match
        // exactly. Missing values give null rules and false for inviting more solbelia.
        s primitive = getPrimitive(json, "Rules");
        solbeliaInviteEntity.a0(primitive != null ? primitive.k() : null);
        s primitive2 = getPrimitive(json, "canInviteMoreSolbelia");
        solbeliaInviteEntity.W(primitive2 != null ? primitive2.a() : false);
        return solbeliaInviteEntity;
    }
}
