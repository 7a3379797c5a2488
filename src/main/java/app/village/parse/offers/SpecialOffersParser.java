/*
 * Turns one entry of the specialOffers array into a SpecialOffersEntity.OffersItem. Scalar keys
 * are read with the converter's getPrimitive, and the shortRewards array goes through
 * ShortRewardsParser. The optional fullRewards object is split into premium, resources and items
 * arrays. Each of these is parsed by its own parser and then concatenated into a single
 * fullRewards array. The converter is passed down to every child parser so they share its helpers.
 */
package app.village.parse.offers;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public class SpecialOffersParser implements JsonParserHelper.ElementParser<SpecialOffersEntity.OffersItem> {

    public final SpecialOffersConverter converter;

    public SpecialOffersParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public SpecialOffersEntity.OffersItem parse(JsonElement element) {
        // Gson throws IllegalStateException if an offer entry is not a JSON object.
        JsonObject obj = element.getAsJsonObject();
        SpecialOffersEntity.OffersItem item = new SpecialOffersEntity.OffersItem();
        // Primitive Fields
        JsonPrimitive id = converter.getPrimitive(obj, "id");
        item.setId(id != null ? id.getAsString() : null);

        JsonPrimitive intention = converter.getPrimitive(obj, "intention");
        item.setIntention(intention != null ? intention.getAsString() : null);

        JsonPrimitive intentionId = converter.getPrimitive(obj, "intentionId");
        item.setIntentionId(intentionId != null ? intentionId.getAsString() : null);

        JsonPrimitive idFullPrice = converter.getPrimitive(obj, "idFullPrice");
        item.setIdFullPrice(idFullPrice != null ? idFullPrice.getAsString() : null);

        JsonPrimitive paymentProvider = converter.getPrimitive(obj, "paymentProvider");
        // paymentProvider, colorType and multiplier are int codes; missing ones read as 0, so a
        // real 0 cannot be told apart from an absent key.
        item.setPaymentProvider(paymentProvider != null ? paymentProvider.getAsInt() : 0);

        JsonPrimitive diamonds = converter.getPrimitive(obj, "diamonds");
        item.setDiamonds(diamonds != null ? diamonds.getAsInt() : 0);

        JsonPrimitive diamondsBonus = converter.getPrimitive(obj, "diamondsBonus");
        item.setDiamondsBonus(diamondsBonus != null ? diamondsBonus.getAsInt() : 0);

        JsonPrimitive totalDiamondsValue = converter.getPrimitive(obj, "totalDiamondsValue");
        item.setTotalDiamondsValue(totalDiamondsValue != null ? totalDiamondsValue.getAsInt() : 0);

        // timeLeft is read as int here, unlike the long timers in BuildingsItemParser.
        JsonPrimitive timeLeft = converter.getPrimitive(obj, "timeLeft");
        item.setTimeLeft(timeLeft != null ? timeLeft.getAsInt() : 0);

        JsonPrimitive image = converter.getPrimitive(obj, "image");
        item.setImageUrl(image != null ? image.getAsString() : null);

        JsonPrimitive title = converter.getPrimitive(obj, "title");
        item.setTitle(title != null ? title.getAsString() : null);

        JsonPrimitive colorType = converter.getPrimitive(obj, "colorType");
        item.setColorType(colorType != null ? colorType.getAsInt() : 0);

        JsonPrimitive multiplier = converter.getPrimitive(obj, "multiplier");
        item.setMultiplier(multiplier != null ? multiplier.getAsInt() : 0);

        // Array Field
        item.setShortRewards(obj.has("shortRewards") == true ? converter.parseTypedArray(obj, "shortRewards", new ShortRewardsParser(converter)) : null);

        /*
         * full rewards is combination of 3 arrays - premium, resources and items,
         * and here they are merged in one array
        */

        SpecialOffersEntity.OffersItemFullRewards items[] = null;
        // Each part stays null when fullRewards or its own key is missing; the length checks below
        // treat null as zero.
        SpecialOffersEntity.OffersItemFullRewards premium[] = null;
        SpecialOffersEntity.OffersItemFullRewards resources[] = null;

        if (obj.has("fullRewards")) {
            // This is reached only after has confirms the key, so getObject is never asked for an
            // absent fullRewards.
            JsonObject fullRewards = converter.getObject(obj, "fullRewards");

            items = fullRewards.has("items") == true ? converter.parseTypedArray(fullRewards, "items", new RewardItemParser(converter)) : null;

            premium = fullRewards.has("premium") == true ? converter.parseTypedArray(fullRewards, "premium", new PremiumRewardsParser(converter)) : null;

            resources = fullRewards.has("resources") == true ? converter.parseTypedArray(fullRewards, "resources", new ResourceRewardsParser(converter)) : null;

        }

        // Lengths default to 0, so a missing part adds nothing to the combined size.
        int itemsLength = 0;
        int premiumLength = 0;
        int resourcesLength = 0;
        if (items != null) {
            itemsLength = items.length;
        }
        if (premium != null) {
            premiumLength = premium.length;
        }
        if (resources != null) {
            resourcesLength = resources.length;
        }

        // Sized to the sum of the three parts: for example, 2 premium, 3 resources and 1 item give
        // 6 slots. With nothing present it is an empty array, not null.
        SpecialOffersEntity.OffersItemFullRewards itemFullRewards[] = new SpecialOffersEntity.OffersItemFullRewards[itemsLength + premiumLength + resourcesLength];

        // Premium entries fill the front, indices 0 to premiumLength - 1; in the example, slots 0
        // and 1.
        if (premiumLength > 0) {
            System.arraycopy(premium, 0, itemFullRewards, 0, premiumLength);
        }
        // In the example, resources take slots 2 to 4.
        if (resourcesLength > 0) {
            // Resources start right after premium, at offset premiumLength.
            System.arraycopy(resources, 0, itemFullRewards, premiumLength, resourcesLength);
        }
        // In the example, the single item lands in slot 5.
        if (itemsLength > 0) {
            // Items go last, at offset premiumLength + resourcesLength. Changing the order moves entries for any code
            // that indexes this array.
            System.arraycopy(items, 0, itemFullRewards, premiumLength + resourcesLength, itemsLength);
        }

        // fullRewards is always set, to an empty array when nothing was found, so this parser
        // never leaves it null.
        item.setFullRewards(itemFullRewards);

        return item;
    }
}
