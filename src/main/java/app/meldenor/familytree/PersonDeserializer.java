/*
 * Builds a Person from one JSON object for Gson, copying an id, an image path, a name, a rarity
 * and ten yes/no flags into its setters one key at a time. Every key is optional: when
 * getPrimitive returns null, the int stays 0, the strings stay null and the flags stay false, so a
 * partial object still yields a Person. A Java null element yields a null result instead of a
 * throw.
 */
package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;

/**
 * Implements the raw JsonDeserializer type, so deserialize is declared to return Object even
 * though it only ever produces a Person or null.
 */
public class PersonDeserializer extends JsonParserHelper implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		Person entity = null;
		// Only a Java null is screened here; a JsonNull or a JSON array reaching getAsJsonObject
		// throws IllegalStateException from Gson.
		if (json != null) {
			JsonObject jsonObject = json.getAsJsonObject();
			entity = new Person();

			JsonPrimitive pId = getPrimitive(jsonObject, "id");
			// getAsInt also converts numeric text: a primitive "42" gives 42, 4.9 truncates to 4,
			// and "abc" throws NumberFormatException.
			entity.setId((pId != null) ? pId.getAsInt() : 0);

			JsonPrimitive pImgPath = getPrimitive(jsonObject, "img");
			entity.setImgPath((pImgPath != null) ? pImgPath.getAsString() : null);

			JsonPrimitive pIsBaby = getPrimitive(jsonObject, "isBaby");
			// The && short-circuits, so a missing flag is false without calling getAsBoolean; a
			// string primitive counts as true only when its text parses as "true".
			entity.setBaby(pIsBaby != null && pIsBaby.getAsBoolean());

			JsonPrimitive pName = getPrimitive(jsonObject, "name");
			entity.setName((pName != null) ? pName.getAsString() : null);

			JsonPrimitive pIsOnMission = getPrimitive(jsonObject, "isOnMission");
			entity.setOnMission(pIsOnMission != null && pIsOnMission.getAsBoolean());

			JsonPrimitive pHasPendingGovernorSkills = getPrimitive(jsonObject, "hasPendingGovernorSkills");
			entity.setHasPendingGovernorSkills(pHasPendingGovernorSkills != null && pHasPendingGovernorSkills.getAsBoolean());

			JsonPrimitive pHasPendingGeneralSkills = getPrimitive(jsonObject, "hasPendingGeneralSkills");
			entity.setHasPendingGeneralSkills(pHasPendingGeneralSkills != null && pHasPendingGeneralSkills.getAsBoolean());

			JsonPrimitive pHasPendingGovernorTraining = getPrimitive(jsonObject, "hasPendingGovernorTraining");
			entity.setHasPendingGovernorTraining(pHasPendingGovernorTraining != null && pHasPendingGovernorTraining.getAsBoolean());

			JsonPrimitive pHasPendingGeneralTraining = getPrimitive(jsonObject, "hasPendingGeneralTraining");
			entity.setHasPendingGeneralTraining(pHasPendingGeneralTraining != null && pHasPendingGeneralTraining.getAsBoolean());

			JsonPrimitive pIsAlive = getPrimitive(jsonObject, "isAlive");
			entity.setAlive(pIsAlive != null && pIsAlive.getAsBoolean());

			JsonPrimitive pIsHeir = getPrimitive(jsonObject, "isHeir");
			entity.setHeir(pIsHeir != null && pIsHeir.getAsBoolean());

			JsonPrimitive pHaveChildren = getPrimitive(jsonObject, "haveChildren");
			entity.setHaveChildren(pHaveChildren != null && pHaveChildren.getAsBoolean());

			JsonPrimitive pIsExiled = getPrimitive(jsonObject, "isExiled");
			entity.setExiled(pIsExiled != null && pIsExiled.getAsBoolean());

			JsonPrimitive pRarity = getPrimitive(jsonObject, "rarity");
			entity.setRarity((pRarity != null) ? pRarity.getAsString() : null);
		}
		return entity;
	}
}
