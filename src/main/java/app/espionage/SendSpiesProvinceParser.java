/*
 * Builds a SendSpiesProvinceEntity from a response object. The "user" object is deserialized as a
 * SpyUser through the Gson context. espionageLevel, spyCount and three more level keys are read as
 * ints that default to 0. The "holdings" array is mapped by HoldingItemProvinceReader, which sends
 * each element back to this parser's deserializeValue with the same context. Apart from "user", it
 * reads the same keys as SendSpiesNpcParser.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;

public class SendSpiesProvinceParser extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final JsonObject vo, final Type fieldType, final JsonDeserializationContext context) {
        SendSpiesProvinceEntity sendSpiesProvinceEntity = new SendSpiesProvinceEntity();
        // JsonObject.get returns null when "user" is missing, and that null is handed to
        // deserializeValue unchanged.
        sendSpiesProvinceEntity.setUser(deserializeValue(context, vo.get("user"), SpyUser.class));

        JsonPrimitive espionageLevel = getPrimitive(vo, "espionageLevel");
        sendSpiesProvinceEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.getAsInt() : 0);

        JsonPrimitive spyCount = getPrimitive(vo, "spyCount");
        sendSpiesProvinceEntity.setSpyCount(spyCount != null ? spyCount.getAsInt() : 0);
        // A fresh HoldingItemProvinceReader is built on each call because it holds this call's
        // deserialization context.
        sendSpiesProvinceEntity.setHoldings(parseTypedArray(vo, "holdings", new HoldingItemProvinceReader(this, context)));

        // Each level key is read separately; an absent one becomes 0, which matches a real level
        // of 0.
        JsonPrimitive espionageLevelOwn = getPrimitive(vo, "espionageLevelOwn");
        sendSpiesProvinceEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.getAsInt() : 0);

        JsonPrimitive espionageLevelAlliance = getPrimitive(vo, "espionageLevelAlliance");
        sendSpiesProvinceEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.getAsInt() : 0);

        JsonPrimitive espionageLevelEmperor = getPrimitive(vo, "espionageLevelEmperor");
        sendSpiesProvinceEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.getAsInt() : 0);
        return sendSpiesProvinceEntity;
    }
}
