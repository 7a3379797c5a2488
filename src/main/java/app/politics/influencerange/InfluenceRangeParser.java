package app.politics.influencerange;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;

/**
 * Builds the influence-range page: current lords, lordsFor, allianceRelationId and the alliance
 * list.
 */
public class InfluenceRangeParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r response, Type type, n context) {
		PoliticsInfluenceRangeEntity influenceRangeEntity = new PoliticsInfluenceRangeEntity();

		// currentLordsOfRealm stays null when absent, while lordsFor and allianceRelationId fall
		// back to 0.
		s currentLordsOfRealm = getPrimitive(response, "currentLordsOfRealm");
		influenceRangeEntity.setCurrentLordsOfRealm(currentLordsOfRealm == null ? null
				: currentLordsOfRealm.k());

		s lordsFor = getPrimitive(response, "lordsFor");
		influenceRangeEntity.setLordsFor(lordsFor == null ? 0 : lordsFor.g());

		s allianceRelationId = getPrimitive(response, "allianceRelationId");
		influenceRangeEntity.setAllianceRelationId(allianceRelationId == null ? 0 : allianceRelationId.g());

		// Each entry comes from AlliancesItemDeserializer, which does not check its element for
		// null.
		Serializable[] alliances = parseTypedArray(response, "alliances", new AlliancesItemDeserializer(this));
		influenceRangeEntity.setAlliances(alliances);

		return influenceRangeEntity;
	}
}
