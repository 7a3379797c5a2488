/*
 * Builds the fields shared by every evderix response. A subclass's createEntity(JsonObject, ...)
 * calls parseEvderixBase, which gets an empty entity from the no-argument createEntity() factory.
 * It fills in the description, the success flag and a token table keyed by item type, then returns
 * the entity for the subclass to cast and extend.
 */
package evderix;

import android.util.SparseArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.evderix.EvderixEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Shared base for evderix responses; subclasses supply the concrete entity through createEntity()
 * and add their own fields.
 */
public abstract class EvderixParser<T extends EvderixEntity> extends BaseResponseParser<T> {

    /**
     * Factory for the empty entity that parseEvderixBase fills. Each subclass's cast of the base
     * result is valid only because this returns that subclass's entity type.
     */
    public abstract T createEntity();

    public EvderixEntity parseEvderixBase(JsonObject json, final JsonDeserializationContext context) {
        final T entity = createEntity();

        // A null object still yields a fresh entity, with none of the fields below set.
        if (json == null)
            return entity;

        JsonPrimitive descriptionPrimitive = getPrimitive(json, "description");
        entity.setDescription(descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null);
        // success is only written when the key exists, so an absent key leaves the entity's own
        // default in place.
        if (json.has("success")) {
            JsonPrimitive successPrimitive = getPrimitive(json, "success");
            entity.setIsSuccessful(successPrimitive != null ? successPrimitive.getAsBoolean() : false);
        }

        ArrayList<ImperialItem> tokens = new ArrayList<ImperialItem>(5);
        parseCollection(json, "tokensInfo", new JsonParserHelper.ElementParser() {
            @Override
            public Serializable parse(JsonElement jsonElement) {
                return jsonElement == null ? null : context.deserialize(jsonElement, new ImperialItemTypeToken().getType());
            }
        }, tokens);
        // Tokens keyed by their item type
        SparseArray<ImperialItem> tokensInfo = new SparseArray<ImperialItem>(5);
        // Duplicate types overwrite earlier ones: if two items both have type 3, the SparseArray
        // keeps only the later one.
        for (ImperialItem i : tokens) {
            tokensInfo.put(i.getType(), i);
        }
        entity.setTokensInfo(tokensInfo);
        return entity;
    }
}
