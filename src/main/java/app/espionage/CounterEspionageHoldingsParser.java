package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

/**
 * Parses one entry of the counter-espionage "holdings" array into a HoldingsItem, including its
 * nested infiltrated users and alliances.
 */
public class CounterEspionageHoldingsParser implements JsonParserHelper.SingleElementParser {
	public final CounterEspionageParser helper;

	public CounterEspionageHoldingsParser(CounterEspionageParser helper) {
		this.helper = helper;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r jsonObject = jsonElement.i();
		CounterEspionageParser counterEspionageParser = this.helper;
		// Throws NullPointerException if this was constructed with a null helper, before any item
		// is built.
		Objects.requireNonNull(counterEspionageParser);
		CounterEspionageEntity.HoldingsItem holdingsItem = new CounterEspionageEntity.HoldingsItem();
		s id = counterEspionageParser.getPrimitive(jsonObject, "id");
		// Here id is read with k(), so an absent id becomes null rather than 0.
		holdingsItem.setId(id != null ? id.k() : null);
		s type = counterEspionageParser.getPrimitive(jsonObject, "type");
		holdingsItem.setType(type != null ? type.g() : 0);
		s number = counterEspionageParser.getPrimitive(jsonObject, "number");
		holdingsItem.setNumber(number != null ? number.g() : 0);
		s counterEspionageLevel = counterEspionageParser.getPrimitive(jsonObject, "counterEspionageLevel");
		holdingsItem.setCounterEspionageLevel(counterEspionageLevel != null ? counterEspionageLevel.g() : 0);
		s defendingSpyCount = counterEspionageParser.getPrimitive(jsonObject, "defendingSpyCount");
		holdingsItem.setDefendingSpyCount(defendingSpyCount != null ? defendingSpyCount.g() : 0);
		// The same helper is handed to both nested parsers.
		holdingsItem.setInfiltratedUsers(counterEspionageParser.parseTypedArray(jsonObject, "infiltratedUsers", new InfiltratedUsersParser(helper)));
		holdingsItem.setInfiltratedAlliances(counterEspionageParser.parseTypedArray(jsonObject, "infiltratedAlliances", new InfiltratedAlliancesParser(helper)));
		return holdingsItem;
	}
}
