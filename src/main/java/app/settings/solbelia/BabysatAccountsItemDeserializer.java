/*
 * Converts one element of the "babysatAccounts" array into a SolbeliaEntity.BabysatAccountsItem
 * with an id and a name, reading both through the owning SolbeliaDeserializer's getPrimitive.
 */
package app.settings.solbelia;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

public class BabysatAccountsItemDeserializer implements JsonParserHelper.ElementParser<SolbeliaEntity.BabysatAccountsItem> {
    public final SolbeliaDeserializer parent;

    public BabysatAccountsItemDeserializer(SolbeliaDeserializer solbeliaDeserializer) {
        this.parent = solbeliaDeserializer;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public SolbeliaEntity.BabysatAccountsItem parse(JsonElement node) {
        // An element that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        JsonObject json = node.getAsJsonObject();
        SolbeliaEntity.BabysatAccountsItem babysatAccountsItem = new SolbeliaEntity.BabysatAccountsItem();
        JsonPrimitive idPrimitive = this.parent.getPrimitive(json, "id");
        // A missing id gives 0 and a missing name gives null, so an element {} yields an item with
        // id 0 and no name.
        babysatAccountsItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive namePrimitive = this.parent.getPrimitive(json, "name");
        babysatAccountsItem.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
        return babysatAccountsItem;
    }
}
