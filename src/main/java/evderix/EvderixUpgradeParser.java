/*
 * Parses an upgrade response. After the shared evderix fields it reads upgradeQuota and two item
 * arrays, ioItemsTimed and ioItems, each with its own element parser. It then joins the two arrays
 * into the single token list stored on the entity.
 */
package evderix;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.evderix.EvderixUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class EvderixUpgradeParser extends EvderixParser<EvderixUpgradeEntity> {

    @Override
    public EvderixUpgradeEntity createEntity() {
        return new EvderixUpgradeEntity();
    }

    @Override
    public EvderixUpgradeEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        // The cast holds because parseEvderixBase builds the entity through createEntity() below.
        EvderixUpgradeEntity entity = (EvderixUpgradeEntity) parseEvderixBase(json, context);
        entity.setUpgradeQuota(getByte(json, "upgradeQuota"));
        ArrayList<ImperialItem> timedItems = new ArrayList<ImperialItem>(5);
        parseCollection(json, "ioItemsTimed", new TimedImperialItemDeserializer(this, context), timedItems);
        ArrayList<ImperialItem> generalItems = new ArrayList<ImperialItem>(5);
        parseCollection(json, "ioItems", new ImperialItemDeserializer(this, context), generalItems);
        // Timed items come first, followed by the regular ones
        ArrayList<ImperialItem> tokens = new ArrayList<ImperialItem>(timedItems);
        tokens.addAll(generalItems);
        entity.setTokens(tokens);
        return entity;
    }
}
