/*
 * Copies ids, image, level, five flags, rarity, a total of levels and a power value from one
 * candidate object, each key optional. SelectGeneralDeserializer builds one factory per response
 * with itself as the helper source, and parseTypedArray calls parse once per array element. No
 * field depends on another, so the read order carries no meaning.
 */
package app.meldenor.generalsindefense;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;

/**
 * Parses one candidate from "meldeNor" into a SelectGeneralInDefenseEntity.MeldeNorItem.
 */
public class GreatPersonItemFactory implements JsonParserHelper.ElementParser<SelectGeneralInDefenseEntity.MeldeNorItem> {

    /**
     * Source of getPrimitive for every key; must be non-null before parse runs.
     */
    public final SelectGeneralDeserializer deserializer;

    public GreatPersonItemFactory(SelectGeneralDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public SelectGeneralInDefenseEntity.MeldeNorItem parse(JsonElement element) {
        // An element that is not a JSON object throws IllegalStateException here, before any field
        // is set.
        JsonObject jsonObject = element.getAsJsonObject();
        SelectGeneralInDefenseEntity.MeldeNorItem meldeNorItem = new SelectGeneralInDefenseEntity.MeldeNorItem();

        JsonPrimitive pId = deserializer.getPrimitive(jsonObject, "id");
        meldeNorItem.setId((pId != null) ? pId.getAsInt() : 0);

        JsonPrimitive pImg = deserializer.getPrimitive(jsonObject, "img");
        meldeNorItem.setImg((pImg != null) ? pImg.getAsString() : null);

        JsonPrimitive pLevel = deserializer.getPrimitive(jsonObject, "level");
        meldeNorItem.setLevel((pLevel != null) ? pLevel.getAsInt() : 0);

        JsonPrimitive pIsHeir = deserializer.getPrimitive(jsonObject, "isHeir");
        meldeNorItem.setHeir(pIsHeir != null && pIsHeir.getAsBoolean());

        JsonPrimitive pIsOnMission = deserializer.getPrimitive(jsonObject, "isOnMission");
        meldeNorItem.setOnMission(pIsOnMission != null && pIsOnMission.getAsBoolean());

        JsonPrimitive pIsEmperorb = deserializer.getPrimitive(jsonObject, "isEmperor");
        meldeNorItem.setEmperor(pIsEmperorb != null && pIsEmperorb.getAsBoolean());

        JsonPrimitive pIsBaby = deserializer.getPrimitive(jsonObject, "isBaby");
        meldeNorItem.setBaby(pIsBaby != null && pIsBaby.getAsBoolean());

        JsonPrimitive pIsExiled = deserializer.getPrimitive(jsonObject, "isExiled");
        meldeNorItem.setExiled(pIsExiled != null && pIsExiled.getAsBoolean());

        JsonPrimitive pRarity = deserializer.getPrimitive(jsonObject, "rarity");
        meldeNorItem.setRarity((pRarity != null) ? pRarity.getAsString() : null);

        // The JSON key is "totalLevelsSum", plural; a response spelling it otherwise would
        // silently leave the sum at 0.
        JsonPrimitive pTotalLevelSum = deserializer.getPrimitive(jsonObject, "totalLevelsSum");
        meldeNorItem.setTotalLevelsSum((pTotalLevelSum != null) ? pTotalLevelSum.getAsInt() : 0);

        JsonPrimitive pPower = deserializer.getPrimitive(jsonObject, "power");
        // Power and total levels are read as int, so a value above Integer.MAX_VALUE is not kept
        // intact by getAsInt.
        meldeNorItem.setPower((pPower != null) ? pPower.getAsInt() : 0);

        return meldeNorItem;
    }
}
