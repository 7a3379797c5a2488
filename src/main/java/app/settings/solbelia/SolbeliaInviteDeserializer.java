package app.settings.solbelia;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaInviteEntity;

public class SolbeliaInviteDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        SolbeliaInviteEntity solbeliaInviteEntity = new SolbeliaInviteEntity();
        // The key is capitalised "Rules", unlike the camelCase keys elsewhere, and must match
        // exactly. Missing values give null rules and false for inviting more solbelia.
        JsonPrimitive rulesPrimitive = getPrimitive(json, "Rules");
        solbeliaInviteEntity.setRules(rulesPrimitive != null ? rulesPrimitive.getAsString() : null);
        JsonPrimitive canInviteMoreSolbeliaPrimitive = getPrimitive(json, "canInviteMoreSolbelia");
        solbeliaInviteEntity.setCanInviteMoreSolbelia(canInviteMoreSolbeliaPrimitive != null ? canInviteMoreSolbeliaPrimitive.getAsBoolean() : false);
        return solbeliaInviteEntity;
    }
}
