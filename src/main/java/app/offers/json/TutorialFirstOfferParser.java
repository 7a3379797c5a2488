/*
 * Maps the first tutorial offer onto a TutorialFirstOfferEntity through setters. It reads the same
 * package, diamonds, intention, item, text, image and expiration keys as SpecialOfferParser, with
 * the same null or 0 defaults. Items go through TutorialItemParser into a list. In place of the
 * bonus and promo fields it reads an optional resources block, copying wood, iron, stone and gold
 * through getInt.
 */
package app.offers.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.specialOffers.TutorialFirstOfferEntity;

public class TutorialFirstOfferParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject source, Type typeOfT,
                                   JsonDeserializationContext context) {
        TutorialFirstOfferEntity tutorialFirstOfferEntity = new TutorialFirstOfferEntity();

        JsonPrimitive temp;
        temp = getPrimitive(source, "packageId");
        String packageId;
        if (temp != null) {
            packageId = temp.getAsString();
        } else {
            packageId = null;
        }
        tutorialFirstOfferEntity.setPackageId(packageId);

        temp = getPrimitive(source, "diamonds");

        int diamonds;
        if (temp != null) {
            diamonds = temp.getAsInt();
        } else {
            diamonds = 0;
        }

        tutorialFirstOfferEntity.setDiamonds(diamonds);

        temp = getPrimitive(source, "intentionId");

        String intentionId;
        if (temp != null) {
            intentionId = temp.getAsString();
        } else {
            intentionId = null;
        }
        tutorialFirstOfferEntity.setIntentionId(intentionId);

        temp = getPrimitive(source, "intention");

        String intention;
        if (temp != null) {
            intention = temp.getAsString();
        } else {
            intention = null;
        }
        tutorialFirstOfferEntity.setIntention(intention);

        // Array of items
        if (source.has("items")) {
            // Only when items is present does parseCollection fill this list through
            // TutorialItemParser and store the result; without the key, setItems is never called.
            ArrayList<ImperialItem> items = new ArrayList<>();
            parseCollection(source, "items", new TutorialItemParser(TutorialFirstOfferParser.this, context), items);

            tutorialFirstOfferEntity.setItems(items);
        }

        temp = getPrimitive(source, "title");

        String title;
        if (temp != null) {
            title = temp.getAsString();
        } else {
            title = null;
        }
        tutorialFirstOfferEntity.setTitle(title);


        temp = getPrimitive(source, "description");

        String description;
        if (temp != null) {
            description = temp.getAsString();
        } else {
            description = null;
        }
        tutorialFirstOfferEntity.setDescription(description);

        temp = getPrimitive(source, "image");

        String imageId;
        if (temp != null) {
            imageId = temp.getAsString();
        } else {
            imageId = null;
        }
        tutorialFirstOfferEntity.setImage(imageId);

        temp = getPrimitive(source, "expirationTime");

        int expirationTime;
        if (temp != null) {
            expirationTime = temp.getAsInt();
        } else {
            expirationTime = 0;
        }
        tutorialFirstOfferEntity.setExpirationTime(expirationTime);


        // Without a resources key the four resource setters are skipped and the entity keeps its
        // own values; source must be non-null because has is called on it directly.
        if (source.has("resources")) {
            // getAsJsonObject fails if resources holds something other than a JSON object, such as
            // a number or an array.
            JsonObject resources = source.getAsJsonObject("resources");
            tutorialFirstOfferEntity.setWood(getInt(resources, "wood"));
            tutorialFirstOfferEntity.setIron(getInt(resources, "iron"));
            tutorialFirstOfferEntity.setStone(getInt(resources, "stone"));
            tutorialFirstOfferEntity.setGold(getInt(resources, "gold"));
        }

        // Example: {"diamonds":100,"resources":{"wood":20,"gold":3}} gives diamonds 100,
        // expirationTime 0, null strings, wood 20 and gold 3, while iron and stone take whatever
        // getInt returns for an absent key.
        return tutorialFirstOfferEntity;
    }
}
