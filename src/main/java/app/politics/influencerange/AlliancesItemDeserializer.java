package app.politics.influencerange;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;

/**
 * Builds one AlliancesItem from an element of the "alliances" array. The alliance id is read from
 * the key "id".
 */
public class AlliancesItemDeserializer implements JsonParserHelper.ElementParser {
	public final InfluenceRangeParser parser;

	public AlliancesItemDeserializer(InfluenceRangeParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p element) {
		r object = element.i();

		s name = parser.getPrimitive(object, "name");
		s percent = parser.getPrimitive(object, "percent");
		s castles = parser.getPrimitive(object, "castles");
		s allianceId = parser.getPrimitive(object, "id");

		PoliticsInfluenceRangeEntity.AlliancesItem alliancesItem = new PoliticsInfluenceRangeEntity.AlliancesItem();

		// A missing name becomes null. Missing percent, castles or id become 0, so a zero is
		// indistinguishable from an absent value.
		alliancesItem.setName(name == null ? null : name.k());

		alliancesItem.setPercent(percent == null ? 0 : percent.l());

		alliancesItem.setCastles(castles == null ? 0 : castles.g());

		alliancesItem.setAllianceId(allianceId == null ? 0 : allianceId.g());

		return alliancesItem;
	}
}
