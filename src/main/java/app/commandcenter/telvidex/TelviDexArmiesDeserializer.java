/*
 * Builds a TelviDexArmiesEntity from a response whose "units" object holds two arrays, "field" and
 * "garrison". Unlike the other parsers in this package it walks both arrays inline with its own
 * getPrimitive instead of an ElementParser, filling a fixed-size array per list in source order.
 * Each element keeps only type, name and count.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;

public class TelviDexArmiesDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TelviDexArmiesEntity entity = new TelviDexArmiesEntity();

        // When "units" is absent setUnits is never called, so the entity keeps its default; when
        // it is present, setUnits is called even if getObject gives null, which stores null.
        if (jsonObject.has("units")) {
            JsonObject unitsObject = getObject(jsonObject, "units");
            TelviDexArmiesEntity.Units units = null;
            if (unitsObject != null) {
                units = new TelviDexArmiesEntity.Units();
                // Each list is built only when its key exists; a missing key leaves that list
                // unset on units, while an empty array yields a zero-length array.
                if (unitsObject.has("field")) {
                    // getAsJsonArray throws IllegalStateException if "field" is a JSON null, an
                    // object or a scalar.
                    JsonArray elementsArray = unitsObject.get("field").getAsJsonArray();
                    TelviDexArmiesEntity.FieldItems itemsArray = new TelviDexArmiesEntity.FieldItems();
                    int count = elementsArray.getAsJsonArray().size();
                    // The array is sized to the JSON array, so item i always lands at index i and
                    // every slot is filled before the array is stored.
                    TelviDexArmiesEntity.FieldItem[] items = new TelviDexArmiesEntity.FieldItem[count];
                    for (int i = 0; i < count; i++) {
                        JsonObject element = elementsArray.get(i).getAsJsonObject();
                        TelviDexArmiesEntity.FieldItem item = new TelviDexArmiesEntity.FieldItem();
                        JsonPrimitive typeValue = getPrimitive(element, "type");
                        item.setType(typeValue != null ? typeValue.getAsString() : null);
                        JsonPrimitive nameValue = getPrimitive(element, "name");
                        item.setName(nameValue != null ? nameValue.getAsString() : null);
                        JsonPrimitive countValue = getPrimitive(element, "count");
                        // A null lookup gives 0, so a unit without a readable count is kept with
                        // count 0 rather than dropped.
                        item.setCount(countValue != null ? countValue.getAsInt() : 0);
                        items[i] = item;
                    }
                    itemsArray.setFieldItem(items);
                    units.setField(itemsArray);
                }
                if (unitsObject.has("garrison")) {
                    // Same steps as the field branch, but with the GarrisonItem and GarrisonItems
                    // types.
                    JsonArray elementsArray = unitsObject.get("garrison").getAsJsonArray();
                    TelviDexArmiesEntity.GarrisonItems itemsArray = new TelviDexArmiesEntity.GarrisonItems();
                    int count = elementsArray.getAsJsonArray().size();
                    TelviDexArmiesEntity.GarrisonItem[] items = new TelviDexArmiesEntity.GarrisonItem[count];
                    for (int i = 0; i < count; i++) {
                        JsonObject element = elementsArray.get(i).getAsJsonObject();
                        TelviDexArmiesEntity.GarrisonItem item = new TelviDexArmiesEntity.GarrisonItem();
                        JsonPrimitive typeValue = getPrimitive(element, "type");
                        item.setType(typeValue != null ? typeValue.getAsString() : null);
                        JsonPrimitive nameValue = getPrimitive(element, "name");
                        item.setName(nameValue != null ? nameValue.getAsString() : null);
                        JsonPrimitive countValue = getPrimitive(element, "count");
                        item.setCount(countValue != null ? countValue.getAsInt() : 0);
                        items[i] = item;
                    }
                    itemsArray.setGarrisonItem(items);
                    units.setGarrison(itemsArray);
                }
            }
            entity.setUnits(units);
        }
        return entity;
    }
}
