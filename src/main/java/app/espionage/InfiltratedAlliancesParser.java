package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

/**
 * Parses one "infiltratedAlliances" element. It reads the same fields as InfiltratedUsersParser,
 * without inDynasticMarriage.
 */
public class InfiltratedAlliancesParser implements JsonParserHelper.SingleElementParser {
	public final CounterEspionageParser helper;

	public InfiltratedAlliancesParser(CounterEspionageParser helper) {
		this.helper = helper;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// The element must be non-null, because it is dereferenced before any field is read.
		r jsonObject = jsonElement.i();
		JsonParserHelper jsonParserHelper = this.helper;
		// Throws NullPointerException before the item is built if helper is null.
		Objects.requireNonNull(jsonParserHelper);
		CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem infiltratedAlliancesItem = new CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem();
		s missionId = jsonParserHelper.getPrimitive(jsonObject, "missionId");
		// A missing numeric field becomes 0, and a missing name becomes null.
		infiltratedAlliancesItem.setMissionId(missionId != null ? missionId.g() : 0);
		s id = jsonParserHelper.getPrimitive(jsonObject, "id");
		infiltratedAlliancesItem.setId(id != null ? id.g() : 0);
		s name = jsonParserHelper.getPrimitive(jsonObject, "name");
		infiltratedAlliancesItem.setName(name != null ? name.k() : null);
		s spyCount = jsonParserHelper.getPrimitive(jsonObject, "spyCount");
		infiltratedAlliancesItem.setSpyCount(spyCount != null ? spyCount.g() : 0);
		s espionageLevel = jsonParserHelper.getPrimitive(jsonObject, "espionageLevel");
		infiltratedAlliancesItem.setEspionageLevel(espionageLevel != null ? espionageLevel.g() : 0);
		return infiltratedAlliancesItem;
	}
}
