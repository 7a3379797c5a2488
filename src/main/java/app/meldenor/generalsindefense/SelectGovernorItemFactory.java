/*
 * Reads one governor candidate into a SelectGovernorEntity MeldeNorItem: id, image path, level,
 * rarity and four yes/no flags, each defaulting to 0, null or false when getPrimitive returns
 * null. SelectGovernorDeserializer creates the factory with itself, and parseTypedArray calls
 * parse once per array element.
 */
package app.meldenor.generalsindefense;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGovernorEntity;

/**
 * Parses one candidate from "meldeNor" into a SelectGovernorEntity.MeldeNorItem. Unlike the
 * general candidate, it has no emperor flag, total levels or power.
 */
public class SelectGovernorItemFactory implements JsonParserHelper.ElementParser<SelectGovernorEntity.MeldeNorItem> {

    /**
     * Helper source for getPrimitive; bound once in the constructor.
     */
    public final SelectGovernorDeserializer deserializer;

    public SelectGovernorItemFactory(SelectGovernorDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public SelectGovernorEntity.MeldeNorItem parse(JsonElement element) {
        // Non-object elements throw IllegalStateException from Gson here.
        JsonObject jsonObject = element.getAsJsonObject();
        SelectGovernorEntity.MeldeNorItem meldeNorItem = new SelectGovernorEntity.MeldeNorItem();

        JsonPrimitive pId = deserializer.getPrimitive(jsonObject, "id");
        meldeNorItem.setId((pId != null) ? pId.getAsInt() : 0);

        JsonPrimitive pImgPath = deserializer.getPrimitive(jsonObject, "img");
        // The "img" key feeds setImgPath here, whereas the general candidate stores the same key
        // through setImg.
        meldeNorItem.setImgPath((pImgPath != null) ? pImgPath.getAsString() : null);

        JsonPrimitive pIsBaby = deserializer.getPrimitive(jsonObject, "isBaby");
        meldeNorItem.setBaby(pIsBaby != null && pIsBaby.getAsBoolean());

        JsonPrimitive pLevel = deserializer.getPrimitive(jsonObject, "level");
        // A level of 3.6 truncates to 3 via getAsInt; a missing level is 0.
        meldeNorItem.setLevel((pLevel != null) ? pLevel.getAsInt() : 0);

        JsonPrimitive pIsHeir = deserializer.getPrimitive(jsonObject, "isHeir");
        meldeNorItem.setHeir(pIsHeir != null && pIsHeir.getAsBoolean());

        JsonPrimitive pIsOnMission = deserializer.getPrimitive(jsonObject, "isOnMission");
        meldeNorItem.setOnMission(pIsOnMission != null && pIsOnMission.getAsBoolean());

        JsonPrimitive pIsExiled = deserializer.getPrimitive(jsonObject, "isExiled");
        meldeNorItem.setExiled(pIsExiled != null && pIsExiled.getAsBoolean());

        JsonPrimitive pRarity = deserializer.getPrimitive(jsonObject, "rarity");
        meldeNorItem.setRarity((pRarity != null) ? pRarity.getAsString() : null);

        return meldeNorItem;
    }
}
