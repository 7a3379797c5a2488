package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesNPCEntity;

/**
 * Parses the send-spies reply for an NPC target: espionage levels, spy count and holdings.
 */
public class SendSpiesNpcParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(final r vo, final Type fieldType, final n context) {

		SendSpiesNPCEntity sendSpiesNPCEntity = new SendSpiesNPCEntity();
		s espionageLevel = getPrimitive(vo, "espionageLevel");
		sendSpiesNPCEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.g() : 0);

		s spyCount = getPrimitive(vo, "spyCount");
		sendSpiesNPCEntity.setSpyCount(spyCount != null ? spyCount.g() : 0);
		// Holdings are parsed one element at a time through HoldingItemParser, which needs this
		// parser and the context.
		sendSpiesNPCEntity.setHoldings(parseTypedArray(vo, "holdings", new HoldingItemParser(this, context)));

		s espionageLevelOwn = getPrimitive(vo, "espionageLevelOwn");
		sendSpiesNPCEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.g() : 0);

		s espionageLevelAlliance = getPrimitive(vo, "espionageLevelAlliance");
		sendSpiesNPCEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.g() : 0);

		// Every missing level key defaults to 0, so an absent emperor level reads the same as
		// level 0.
		s espionageLevelEmperor = getPrimitive(vo, "espionageLevelEmperor");
		sendSpiesNPCEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.g() : 0);
		return sendSpiesNPCEntity;
	}
}
