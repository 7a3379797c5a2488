package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;

/**
 * Parses the send-spies reply for a province target. Unlike the NPC variant, it also carries the
 * spying user.
 */
public class SendSpiesProvinceParser extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final r vo, final Type fieldType, final n context) {
        SendSpiesProvinceEntity sendSpiesProvinceEntity = new SendSpiesProvinceEntity();
        // The "user" object is deserialized by type through the context, not read key by key.
        sendSpiesProvinceEntity.setUser(deserializeValue(context, vo.o("user"), SpyUser.class));

        s espionageLevel = getPrimitive(vo, "espionageLevel");
        sendSpiesProvinceEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.g() : 0);

        s spyCount = getPrimitive(vo, "spyCount");
        sendSpiesProvinceEntity.setSpyCount(spyCount != null ? spyCount.g() : 0);
        // Holdings map one element at a time through HoldingItemProvinceReader. The level keys
        // below default to 0 when missing.
        sendSpiesProvinceEntity.setHoldings(parseTypedArray(vo, "holdings", new HoldingItemProvinceReader(this, context)));

        s espionageLevelOwn = getPrimitive(vo, "espionageLevelOwn");
        sendSpiesProvinceEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.g() : 0);

        s espionageLevelAlliance = getPrimitive(vo, "espionageLevelAlliance");
        sendSpiesProvinceEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.g() : 0);

        s espionageLevelEmperor = getPrimitive(vo, "espionageLevelEmperor");
        sendSpiesProvinceEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.g() : 0);
        return sendSpiesProvinceEntity;
    }
}
