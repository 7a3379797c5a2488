/*
 * Turns one element of the "relatives" array into a RelativesItem, reading each key through the
 * owning RelativesDeserializer's getPrimitive. RelativesDeserializer creates one factory per
 * response and hands it to parseTypedArray, which calls parse for each element. Missing ints
 * become 0, strings null and most flags false; the alive flag is the one exception and defaults to
 * true.
 */
package app.meldenor.familytree;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.RelativesEntity;

public class RelativeItemFactory implements JsonParserHelper.ElementParser<RelativesEntity.RelativesItem> {

    /**
     * The owning parser, used only for its getPrimitive helper; it must be non-null, since parse
     * calls through it for every key.
     */
    public final RelativesDeserializer deserializer;

    public RelativeItemFactory(RelativesDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public RelativesEntity.RelativesItem parse(JsonElement element) {
        // Throws IllegalStateException when an array entry is not a JSON object, for example a
        // bare number or a JSON null.
        JsonObject jsonObject = element.getAsJsonObject();
        RelativesEntity.RelativesItem relativesItem = new RelativesEntity.RelativesItem();

        JsonPrimitive pId = deserializer.getPrimitive(jsonObject, "id");
        relativesItem.setId((pId != null) ? pId.getAsInt() : 0);

        JsonPrimitive pName = deserializer.getPrimitive(jsonObject, "name");
        relativesItem.setName((pName != null) ? pName.getAsString() : null);

        JsonPrimitive pImgPath = deserializer.getPrimitive(jsonObject, "img");
        relativesItem.setImgPath((pImgPath != null) ? pImgPath.getAsString() : null);

        JsonPrimitive pIsBaby = deserializer.getPrimitive(jsonObject, "isBaby");
        relativesItem.setBaby(pIsBaby != null && pIsBaby.getAsBoolean());

        JsonPrimitive pIsHeir = deserializer.getPrimitive(jsonObject, "isHeir");
        relativesItem.setHeir(pIsHeir != null && pIsHeir.getAsBoolean());

        // A relative without the "isAlive" key counts as alive
        if (jsonObject.has("isAlive")) {
            // Once the key exists, a null primitive from getPrimitive falls back to false, not
            // true, so a present "isAlive" that yields no primitive reads as dead while an absent
            // key reads as alive.
            JsonPrimitive pIsAlive = deserializer.getPrimitive(jsonObject, "isAlive");
            relativesItem.setAlive(pIsAlive != null && pIsAlive.getAsBoolean());
        } else {
            relativesItem.setAlive(true);
        }

        JsonPrimitive pIsOnMission = deserializer.getPrimitive(jsonObject, "isOnMission");
        relativesItem.setOnMission(pIsOnMission != null && pIsOnMission.getAsBoolean());

        JsonPrimitive pHasPendingGovernorSkills = deserializer.getPrimitive(jsonObject, "hasPendingGovernorSkills");
        relativesItem.setHasPendingGovernorSkills(pHasPendingGovernorSkills != null && pHasPendingGovernorSkills.getAsBoolean());

        JsonPrimitive pHasPendingGeneralSkills = deserializer.getPrimitive(jsonObject, "hasPendingGeneralSkills");
        relativesItem.setHasPendingGeneralSkills(pHasPendingGeneralSkills != null && pHasPendingGeneralSkills.getAsBoolean());

        JsonPrimitive pHasPendingGovernorTraining = deserializer.getPrimitive(jsonObject, "hasPendingGovernorTraining");
        relativesItem.setHasPendingGovernorTraining(pHasPendingGovernorTraining != null && pHasPendingGovernorTraining.getAsBoolean());

        JsonPrimitive pHasPendingGeneralTraining = deserializer.getPrimitive(jsonObject, "hasPendingGeneralTraining");
        relativesItem.setHasPendingGeneralTraining(pHasPendingGeneralTraining != null && pHasPendingGeneralTraining.getAsBoolean());

        JsonPrimitive pIsExiled = deserializer.getPrimitive(jsonObject, "isExiled");
        relativesItem.setExiled(pIsExiled != null && pIsExiled.getAsBoolean());

        JsonPrimitive pRarity = deserializer.getPrimitive(jsonObject, "rarity");
        // Rarity stays a raw string; no check against known values happens here.
        relativesItem.setRarity(pRarity != null ? pRarity.getAsString() : null);

        return relativesItem;
    }
}
