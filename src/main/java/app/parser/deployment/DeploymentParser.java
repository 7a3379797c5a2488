/*
 * Builds a DeploymentEntity from a deployment response. The scalar holding, fortress and
 * unit-count fields come first, then typed arrays of formations, units, inventory items and
 * placeholders. Each array goes through its own element parser, bound to this instance so that all
 * of them share getPrimitive. Inventory items are deserialized through the Gson context and
 * checked against the equipped entries, so matching items carry an already-equipped flag before
 * the array is stored. Missing numeric keys become 0 and missing strings become null.
 */
package app.parser.deployment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class DeploymentParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        DeploymentEntity entity = new DeploymentEntity();

        JsonPrimitive value = getPrimitive(object, "noRightsErrorMessage");
        // The two text fields here and fortressHitPoints fall back to null rather than 0, so
        // callers must handle an absent string.
        entity.setNoRightsErrorMessage(value != null ? value.getAsString() : null);

        value = getPrimitive(object, "holdingType");
        entity.setHoldingType(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "fortressLevel");
        entity.setFortressLevel(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "fortressHitPoints");
        entity.setFortressHitPoints(value != null ? value.getAsString() : null);

        value = getPrimitive(object, "towerCount");
        entity.setTowerCount(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "moatLevel");
        entity.setMoatLevel(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "curtainWallLevel");
        entity.setCurtainWallLevel(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "garrisonUnitCount");
        entity.setGarrisonUnitCount(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "garriosonLimit");
        entity.setGarriosonLimit(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "fieldUnitCount");
        entity.setFieldUnitCount(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "totalUnitCount");
        entity.setTotalUnitCount(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "totalUnitLimit");
        entity.setTotalUnitLimit(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "formationId");
        entity.setFormationId(value != null ? value.getAsInt() : 0);

        value = getPrimitive(object, "hasRights");
        entity.setHasRights(value != null ? value.getAsBoolean() : false);

        DeploymentEntity.FormationsItem[] formations = parseTypedArray(object,
                "formations", new FormationItemParser(this));
        entity.setFormations(formations);

        DeploymentEntity.UnitsItem[] units =
                parseTypedArray(object, "units",
                        new UnitItemParser(this));
        entity.setUnits(units);

        // The ioItems array is held in a local variable, not stored yet, so the equipped check
        // below can mark its elements first. The context is passed so each element goes through
        // Gson's full deserialization.
        ImperialItem[] imperialItems =
                parseTypedArray(object, "ioItems",
                        new ImperialItemParser(this, context));

        DeploymentEntity.PlaceholderIoItem[] placeholderIoItems =
                parseTypedArray(object, "placeholdersIoItems",
                        new PlaceholderIoItemParser(this));
        entity.setPlaceholdersIOItems(placeholderIoItems);

        // Matching runs only when there are inventory items and the response has an equipedIoItems
        // key. Otherwise no equipped list is set, and the items keep whatever equipped state
        // deserialization gave them.
        if (imperialItems != null && imperialItems.length > 0 &&
                object.has("equipedIoItems")) {

            DeploymentEntity.EquippedIoItem[] equippedItems =
                    parseTypedArray(object, "equipedIoItems",
                            new EquippedIoItemParser(this));

            entity.setEquippedItemsTypeAndQuantity(equippedItems);

            // Mark every inventory item that matches an equipped entry by type and quantity
            for (ImperialItem imperialItem : imperialItems) {
                for (DeploymentEntity.EquippedIoItem equippedItem : equippedItems) {
                    // A match needs equal type and equal quantity. An equipped entry of type 3
                    // with quantity 2 marks every inventory item of type 3 holding 2, but not one
                    // of type 3 holding 5. The flag is only ever set to true here, and one entry
                    // can mark several items.
                    if (equippedItem.getType() == imperialItem.getType()
                            && equippedItem.getQuantity() == imperialItem.getItemQuantity()) {
                        imperialItem.setAlreadyEquipped(true);
                    }
                }
            }
        }
        entity.setImperialItems(imperialItems);

        value = getPrimitive(object, "availableDiamonds");
        entity.setAvailableDiamonds(value != null ? value.getAsInt() : 0);

        return entity;
    }
}
