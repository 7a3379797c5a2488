package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

/**
 * Parses one "infiltratedUsers" element. Unlike InfiltratedAlliancesParser, it also reads
 * inDynasticMarriage.
 */
public class InfiltratedUsersParser implements JsonParserHelper.SingleElementParser {
	public final CounterEspionageParser helper;

	public InfiltratedUsersParser(CounterEspionageParser helper) {
		this.helper = helper;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// The element must be non-null, because it is dereferenced before any field is read.
		r jsonObject = jsonElement.i();
		JsonParserHelper counterEspionageParser = this.helper;
		// Throws NullPointerException early if the parser was built with a null helper.
		Objects.requireNonNull(counterEspionageParser);
		CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem infiltratedUsersItem = new CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem();
		s missionId = counterEspionageParser.getPrimitive(jsonObject, "missionId");
		// Absent numeric fields become 0, so a missionId or id of 0 cannot be told apart from one
		// that was not sent.
		infiltratedUsersItem.setMissionId(missionId != null ? missionId.g() : 0);
		s id = counterEspionageParser.getPrimitive(jsonObject, "id");
		infiltratedUsersItem.setId(id != null ? id.g() : 0);
		s name = counterEspionageParser.getPrimitive(jsonObject, "name");
		infiltratedUsersItem.setName(name != null ? name.k() : null);
		s spyCount = counterEspionageParser.getPrimitive(jsonObject, "spyCount");
		infiltratedUsersItem.setSpyCount(spyCount != null ? spyCount.g() : 0);
		s espionageLevel = counterEspionageParser.getPrimitive(jsonObject, "espionageLevel");
		infiltratedUsersItem.setEspionageLevel(espionageLevel != null ? espionageLevel.g() : 0);
		s inDynasticMarriage = counterEspionageParser.getPrimitive(jsonObject, "inDynasticMarriage");
		infiltratedUsersItem.setInDynasticMarriage(inDynasticMarriage != null ? inDynasticMarriage.a() : false);
		return infiltratedUsersItem;
	}
}
