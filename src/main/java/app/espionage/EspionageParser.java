package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;

/**
 * Parses the espionage overview: status flags, the spying user, holdings and four espionage
 * levels.
 */
public class EspionageParser extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final r vo, final Type fieldType, final n context) {
        EspionageEntity espionageEntity = new EspionageEntity();
        // Each flag defaults to false when its key is missing.
        s haveSpiesInfiltrated = getPrimitive(vo, "haveSpiesInfiltrated");
        espionageEntity.setHaveSpiesInfiltrated(haveSpiesInfiltrated != null ? haveSpiesInfiltrated.a() : false);
        s isLastReportAvailable = getPrimitive(vo, "isLastReportAvailable");
        espionageEntity.setLastReportAvailable(isLastReportAvailable != null ? isLastReportAvailable.a() : false);
		s canMassInfiltrate = getPrimitive(vo, "canMassInfiltrate");
		espionageEntity.setCanMassInfiltrate(canMassInfiltrate != null ? canMassInfiltrate.a() : false);
        // The "user" object is handed to the context by type instead of being read key by key.
        espionageEntity.setUser(deserializeValue(context, vo.o("user"), SpyUser.class));
        // Holdings are mapped one element at a time through HoldingItemReader, which keeps this
        // parser and the context.
        espionageEntity.setHoldings(parseTypedArray(vo, "holdings", new HoldingItemReader(this, context)));

        // Missing level keys give 0, the same as a real level 0.
        s espionageLevel = getPrimitive(vo, "espionageLevel");
        espionageEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.g() : 0);

        s espionageLevelOwn = getPrimitive(vo, "espionageLevelOwn");
        espionageEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.g() : 0);

        s espionageLevelAlliance = getPrimitive(vo, "espionageLevelAlliance");
        espionageEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.g() : 0);

        s espionageLevelEmperor = getPrimitive(vo, "espionageLevelEmperor");
        espionageEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.g() : 0);
        return espionageEntity;
    }
}
