/*
 * Builds a ValdaRixEntity from a response with an era end, an activation flag, a bonuses object,
 * an optional missedResources object and an offer object. The bonuses object is read twice. The
 * first read fills a ValdaRixBonuses holding all four values as given; the second builds a list of
 * (value, type) entries holding only the positive ones between two zero-valued framing entries.
 * eraEnd and the offer's packageId, intentionId and intention are required: if any is missing,
 * Objects.requireNonNull throws NullPointerException and no entity is returned.
 */
package app.json.valdarix;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import app.json.BaseResponseParser;

import era.pass.ValdaRixBonus;
import era.pass.ValdaRixBonuses;
import era.pass.ValdaRixOffer;
import era.pass.ValdaRixResources;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.valdarix.ValdaRixEntity;

public final class ValdaRixParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        JsonObject bonusesObject;
        JsonPrimitive primitive = getPrimitive(jsonObject, "eraEnd");
        String eraEnd = primitive != null ? primitive.getAsString() : null;
        boolean isActivated = false;
        JsonPrimitive primitive2 = getPrimitive(jsonObject, "isActivated");
        if (primitive2 != null) {
            isActivated = primitive2.getAsBoolean();
        }
        JsonObject offerObject = null;
        if (jsonObject == null) {
            bonusesObject = null;
        } else {
            bonusesObject = jsonObject.getAsJsonObject("bonuses");
        }
        JsonPrimitive primitive3 = getPrimitive(bonusesObject, "developmentsPrice");
        int army = 0;
        int developmentsPrice = primitive3 != null ? primitive3.getAsInt() : 0;
        JsonPrimitive primitive4 = getPrimitive(bonusesObject, "production");
        int production = primitive4 != null ? primitive4.getAsInt() : 0;
        JsonPrimitive primitive5 = getPrimitive(bonusesObject, "population");
        int population = primitive5 != null ? primitive5.getAsInt() : 0;
        JsonPrimitive primitive6 = getPrimitive(bonusesObject, "army");
        if (primitive6 != null) {
            army = primitive6.getAsInt();
        }
        // Values are stored as read, including zero and negatives; population is passed boxed
        // through Integer.valueOf.
        ValdaRixBonuses valdaRixBonuses = new ValdaRixBonuses(developmentsPrice, production, Integer.valueOf(population), army);
        // Without a missedResources object the entity gets all-zero resources rather than null.
        ValdaRixResources valdaRixResources = new ValdaRixResources(0L, 0L, 0L, 0L);
        if ((jsonObject == null ? null : jsonObject.getAsJsonObject("missedResources")) != null) {
            JsonObject missedResources = jsonObject.getAsJsonObject("missedResources");
            JsonPrimitive primitive7 = getPrimitive(missedResources, "wood");
            long wood = primitive7 != null ? primitive7.getAsLong() : 0L;
            JsonPrimitive primitive8 = getPrimitive(missedResources, "iron");
            long iron = primitive8 != null ? primitive8.getAsLong() : 0L;
            JsonPrimitive primitive9 = getPrimitive(missedResources, "gold");
            long gold = primitive9 != null ? primitive9.getAsLong() : 0L;
            JsonPrimitive primitive10 = getPrimitive(missedResources, "stone");
            // Arguments go in the order wood, iron, stone, gold, so stone is read last but passed
            // third. For example, wood 5, iron 6, gold 7, stone 8 gives ValdaRixResources(5, 6, 8,
            // 7).
            valdaRixResources = new ValdaRixResources(wood, iron, primitive10 != null ? primitive10.getAsLong() : 0L, gold);
        }
        if (jsonObject != null) {
            offerObject = jsonObject.getAsJsonObject("offer");
        }
        JsonPrimitive primitive11 = getPrimitive(offerObject, "packageId");
        String packageId = primitive11 != null ? primitive11.getAsString() : null;
        JsonPrimitive primitive12 = getPrimitive(offerObject, "intentionId");
        String intentionId = primitive12 != null ? primitive12.getAsString() : null;
        JsonPrimitive primitive13 = getPrimitive(offerObject, "intention");
        String intention = primitive13 != null ? primitive13.getAsString() : null;
        // These checks run after the bonuses and resources are parsed; a missing offer field ends
        // the call with a NullPointerException whose message names the field.
        Objects.requireNonNull(packageId, "packageId");
        Objects.requireNonNull(intentionId, "intentionId");
        Objects.requireNonNull(intention, "intention");
        ValdaRixOffer valdaRixOffer = new ValdaRixOffer(packageId, intentionId, intention, null, 8);
        // Reads the same bonuses object again, this time to build the entry list.
        JsonObject bonusListObject = jsonObject != null ? jsonObject.getAsJsonObject("bonuses") : null;
        // (value, type) entries: positive bonuses only, framed by zero entries of type 0 and 6
        ArrayList<ValdaRixBonus> bonusList = new ArrayList<>();
        bonusList.add(new ValdaRixBonus(0, 0));
        JsonPrimitive developmentsPricePrimitive = getPrimitive(bonusListObject, "developmentsPrice");
        int developmentsPriceBonus = developmentsPricePrimitive != null ? developmentsPricePrimitive.getAsInt() : 0;
        // Zero or negative values are left out of this list but are still kept in valdaRixBonuses
        // above.
        if (developmentsPriceBonus > 0) {
            bonusList.add(new ValdaRixBonus(developmentsPriceBonus, 2));
        }
        JsonPrimitive productionPrimitive = getPrimitive(bonusListObject, "production");
        int productionBonus = productionPrimitive != null ? productionPrimitive.getAsInt() : 0;
        if (productionBonus > 0) {
            bonusList.add(new ValdaRixBonus(productionBonus, 4));
        }
        JsonPrimitive populationPrimitive = getPrimitive(bonusListObject, "population");
        int populationBonus = populationPrimitive != null ? populationPrimitive.getAsInt() : 0;
        if (populationBonus > 0) {
            bonusList.add(new ValdaRixBonus(populationBonus, 5));
        }
        JsonPrimitive armyPrimitive = getPrimitive(bonusListObject, "army");
        int armyBonus = armyPrimitive != null ? armyPrimitive.getAsInt() : 0;
        if (armyBonus > 0) {
            // Army is checked last, so its entry follows population. For example,
            // developmentsPrice 10, production 0, population 5, army 3 gives (0,0), (10,2), (5,5),
            // (3,3), (0,6).
            bonusList.add(new ValdaRixBonus(armyBonus, 3));
        }
        bonusList.add(new ValdaRixBonus(0, 6));
        // eraEnd is checked after the offer fields, so a missing offer field is reported before a
        // missing eraEnd.
        Objects.requireNonNull(eraEnd, "eraEnd");
        return new ValdaRixEntity(eraEnd, isActivated, valdaRixResources, valdaRixBonuses, bonusList, valdaRixOffer);
    }
}
