/*
 * Builds a MissionsPersonalEntity from a personal missions response: createEntity reads three
 * top-level scalars, then fills eight mission lists, each through its own element parser. Every
 * element parser holds a reference back to this deserializer and uses its getPrimitive and
 * parseTypedArray helpers; those that parse nested ioItems also receive the Gson context given to
 * createEntity. parseWorldBossMission is static, so the world boss and alliance boss element
 * parsers share one field mapping.
 */
package app.missions.personal;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public class MissionsPersonalDeserializer extends BaseResponseParser {


	/**
	 * Reads one boss mission object into a new WorldBossMissionsItem. Absent scalars default to 0,
	 * false or null, ioItems are parsed as ImperialItem through the context, and meldeNorCount and
	 * worldBossName are read last. Throws NullPointerException for a null parser.
	 */
	public static MissionsPersonalEntity.WorldBossMissionsItem parseWorldBossMission(MissionsPersonalDeserializer parser, JsonObject json, JsonDeserializationContext context) {
		Objects.requireNonNull(parser);
		MissionsPersonalEntity.WorldBossMissionsItem missions = new MissionsPersonalEntity.WorldBossMissionsItem();

		// Example: {"id":3,"worldBossName":"X","canReturn":true} gives id 3, worldBossName X,
		// canReturn true, canFastReturn false and diamondPriceReturn 0.
		JsonPrimitive primitive = parser.getPrimitive(json, "id");
		missions.setId(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "from");
		missions.setFrom(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(json, "to");
		missions.setTo(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(json, "fromId");
		missions.setFromId(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "toId");
		missions.setToId(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "detailsAvailable");
		missions.setDetailsAvailable(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "direction");
		missions.setDirection(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "timeLeft");
		missions.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "tab");
		missions.setTab(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(json, "type");
		missions.setType(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "subType");
		missions.setSubType(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "isOwnMission");
		missions.setOwnMission(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "canFastEnd");
		missions.setCanFastEnd(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "unitCount");
		missions.setUnitCount(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "canFastReturn");
		missions.setCanFastReturn(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "canReturn");
		missions.setCanReturn(primitive != null && primitive.getAsBoolean());
		primitive = parser.getPrimitive(json, "diamondPrice");
		missions.setDiamondPrice(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "diamondPriceReturn");
		missions.setDiamondPriceReturn(primitive != null ? primitive.getAsInt() : 0);
		// The context handed in by the calling element parser reaches
		// MissionsPersonalItemDeserializer here, which deserializes each element as ImperialItem.
		missions.setIoItems(parser.parseTypedArray(json, "ioItems", new MissionsPersonalItemDeserializer(parser, context)));
		primitive = parser.getPrimitive(json, "meldeNorCount");
		missions.setMeldeNorCount(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(json, "worldBossName");
		missions.setWorldBossName(primitive != null ? primitive.getAsString() : null);

		return missions;
	}


	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		MissionsPersonalEntity entity = new MissionsPersonalEntity();
		JsonPrimitive primitive = getPrimitive(jsonObject, "availableDiamonds");
		// Absent availableDiamonds gives 0, and absent isInAlliance or isUnderAttack give false.
		entity.setAvailableDiamonds(primitive != null ? primitive.getAsInt() : 0);
		primitive = getPrimitive(jsonObject, "isInAlliance");
		entity.setInAlliance(primitive != null && primitive.getAsBoolean());
		primitive = getPrimitive(jsonObject, "isUnderAttack");
		entity.setUnderAttack(primitive != null && primitive.getAsBoolean());
		// Each list key gets a new element parser bound to this deserializer, so all lists use its
		// lookup helpers.
		entity.setAttacksUponMe(parseTypedArray(jsonObject, "attacksUponMe", new AttacksUponMeDeserializer(this)));
		entity.setArmyMissions(parseTypedArray(jsonObject, "armyMissions", new ArmyMissionsDeserializer(this, context)));
		entity.setRelocationMissions(parseTypedArray(jsonObject, "relocationMissions", new RelocationMissionsDeserializer(this, context)));
		entity.setConquestMissions(parseTypedArray(jsonObject, "conquestMissions", new ConquestMissionsDeserializer(this, context)));
		entity.setTransportMissions(parseTypedArray(jsonObject, "transportMissions", new TransportMissionsDeserializer(this)));
		entity.setGoldTransferMissions(parseTypedArray(jsonObject, "goldTransferMissions", new GoldTransferMissionsDeserializer(this)));
		entity.setWorldBossMissions(parseTypedArray(jsonObject, "worldBossMissions", new WorldBossMissionsDeserializer(this, context)));
		entity.setAllianceBossMissions(parseTypedArray(jsonObject, "allianceBossMissions", new AllianceBossMissionsDeserializer(this, context)));
		return entity;
	}
}
