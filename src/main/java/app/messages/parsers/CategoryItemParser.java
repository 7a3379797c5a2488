/*
 * Converts one element of a message-category listing into an ItemsItem. It reads the header
 * fields, an optional data object with many optional keys, an optional resources block and two
 * holdings, and finally picks a SystemMessageType from the template id and the parsed data. All
 * lookups go through the CategoryMessageParser passed in, whose parseHolding helper builds the
 * attacker and defender holdings. The type choice has to run after data is fully filled, because
 * it reads isOutgoing, battleType, isWinner and the defender holding.
 */
package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity.ItemsItem;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity.ItemsItem.SystemMessageType;

/**
 * @see ElementParser
 */
public class CategoryItemParser implements ElementParser<ItemsItem> {
	/**
	 * The field has the concrete CategoryMessageParser type because parseHolding is declared on
	 * that class, next to the getPrimitive and getObject helpers it inherits.
	 */
	public final CategoryMessageParser parser;

	public CategoryItemParser(CategoryMessageParser parser) {
		this.parser = parser;
	}

	@Override
	public ItemsItem parse(JsonElement element) {
		// getAsJsonObject throws IllegalStateException if an items element is not a JSON object.
		JsonObject object = element.getAsJsonObject();
		ItemsItem entityItem = new ItemsItem();
		JsonPrimitive field = parser.getPrimitive(object, "templateId");
		// Kept in a local because the switch at the end picks the message type from it. A missing
		// templateId becomes 0 and so falls to DEFAULT.
		int templateId = field != null ? field.getAsInt() : 0;
		entityItem.setTemplateId(templateId);
		field = parser.getPrimitive(object, "time");
		entityItem.setTime(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "messageId");
		entityItem.setMessageId(field != null ? field.getAsInt() : 0);
		field = parser.getPrimitive(object, "isRead");
		entityItem.setRead(field != null ? field.getAsBoolean() : false);
		// data stays null when getObject returns null for the data key, and setData later stores
		// that null as it is.
		ItemsItem.Data data = null;
		JsonObject dataObj = parser.getObject(object, "data");
		if (dataObj != null) {
			data = new ItemsItem.Data();
			// Every key inside data is optional and gets its type default when absent. For
			// example, a data object holding only userName yields userId 0, every text field but
			// userName null and every flag false.
			field = parser.getPrimitive(dataObj, "userId");
			data.setUserId(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "userName");
			data.setUserName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "inviterPosition");
			data.setInviterPosition(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "countryName");
			data.setCountryName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "text");
			data.setText(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "ticketNumber");
			data.setTicketNumber(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "realmName");
			data.setRealmName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "locationName");
			data.setLocationName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "allianceName");
			data.setAllianceName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "alliedAllianceName");
			data.setAlliedAllianceName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "emperorName");
			data.setEmperorName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "newEmperorName");
			data.setNewEmperorName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "newHeirName");
			data.setNewHeirName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "greatPersonId");
			data.setGreatPersonId(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "greatPersonName");
			data.setGreatPersonName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "greatPersonGender");
			data.setGreatPersonGender(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "attackerName");
			data.setAttackerName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "defenderName");
			data.setDefenderName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "winnerName");
			data.setWinnerName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "npcType");
			data.setNpcType(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "reportId");
			data.setReportId(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "standings");
			data.setStandings(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "provinceTypeId");
			data.setProvinceTypeId(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "fatherName");
			data.setFatherName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "motherName");
			data.setMotherName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "babyName");
			data.setBabyName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "babyGender");
			data.setBabyGender(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "messageKey");
			data.setMessageKey(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "hasDynastyMarriage");
			data.setHasDynastyMarriage(field != null ? field.getAsBoolean() : false);
			field = parser.getPrimitive(dataObj, "isAlive");
			data.setAlive(field != null ? field.getAsBoolean() : false);
			field = parser.getPrimitive(dataObj, "stillActive");
			data.setStillActive(field != null ? field.getAsBoolean() : false);
			field = parser.getPrimitive(dataObj, "defenderProvinceType");
			data.setDefenderProvinceType(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "allianceId");
			data.setAllianceId(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "diamonds");
			data.setDiamonds(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "date");
			data.setDate(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "inviteId");
			data.setInviteId(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "battleType");
			data.setBattleType(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "enemyName");
			data.setEnemyName(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "isWinner");
			data.setWinner(field != null ? field.getAsBoolean() : false);
			field = parser.getPrimitive(dataObj, "isOutgoing");
			data.setOutgoing(field != null ? field.getAsBoolean() : false);
			// Like data, resources stays null unless a resources object is present. Its five
			// amounts are read as long, so values beyond the int range still fit.
			ItemsItem.Data.Resources resources = null;
			JsonObject resourcesObj = parser.getObject(dataObj, "resources");
			if (resourcesObj != null) {
				resources = new ItemsItem.Data.Resources();
				field = parser.getPrimitive(resourcesObj, "wood");
				resources.setWood(field != null ? field.getAsLong() : 0);
				field = parser.getPrimitive(resourcesObj, "iron");
				resources.setIron(field != null ? field.getAsLong() : 0);
				field = parser.getPrimitive(resourcesObj, "stone");
				resources.setStone(field != null ? field.getAsLong() : 0);
				field = parser.getPrimitive(resourcesObj, "gold");
				resources.setGold(field != null ? field.getAsLong() : 0);
				field = parser.getPrimitive(resourcesObj, "population");
				resources.setPopulation(field != null ? field.getAsLong() : 0);
			}
			data.setResources(resources);
			// parseHolding returns null when the key holds no object, so either holding may be
			// null. The type check below guards against that on the defender side.
			data.setAttackerHolding(parser.parseHolding(dataObj, "attackerHolding"));
			data.setDefenderHolding(parser.parseHolding(dataObj, "defenderHolding"));
			field = parser.getPrimitive(dataObj, "chestCategoryId");
			data.setChestCategoryId(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "lostPopulation");
			data.setLostPopulation(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "militaryPoints");
			data.setMilitaryPoints(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "points");
			data.setPoints(field != null ? field.getAsInt() : 0);
			field = parser.getPrimitive(dataObj, "link");
			data.setLink(field != null ? field.getAsString() : null);
			field = parser.getPrimitive(dataObj, "linkTittle");
			data.setLinkTittle(field != null ? field.getAsString() : null);
		}
		// Stored before the type is chosen. The choice below reads the same data reference, so it
		// sees every field set above.
		entityItem.setData(data);
		SystemMessageType messageType;
		// Only template ids 201 and 202 get a specific type. Every other id, including 0 from a
		// missing key, maps to DEFAULT.
		switch (templateId) {
			case 201:
			case 202:
				// The checks run in order and the first match wins. Example: isOutgoing false with
				// battleType "pillage" gives PILLAGE_AND_POINTS even when the defender holding has
				// type 8. With isOutgoing true and a defender holding of type 8, isWinner true
				// gives CHEST_AND_POINTS and false gives ONLY_POINTS. Null data, or any other mix,
				// gives RESOURCES_AND_POINTS. Calling equals on the "pillage" literal keeps a null
				// battleType from throwing.
				if (data != null && !data.isOutgoing() && "pillage".equals(data.getBattleType()))
					messageType = SystemMessageType.PILLAGE_AND_POINTS;
				else if (data != null && data.getDefenderHolding() != null && data.getDefenderHolding().getType() == 8)
					messageType = data.isWinner() ? SystemMessageType.CHEST_AND_POINTS : SystemMessageType.ONLY_POINTS;
				else
					messageType = SystemMessageType.RESOURCES_AND_POINTS;
				break;
			default:
				messageType = SystemMessageType.DEFAULT;
				break;
		}
		entityItem.setMessageType(messageType);
		return entityItem;
	}

}
