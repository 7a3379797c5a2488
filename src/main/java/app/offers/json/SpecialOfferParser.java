/*
 * Maps a special-offer response onto a SpecialOfferEntity through setters, one key at a time. When
 * getPrimitive finds nothing, the strings default to null and the int fields diamonds and
 * expirationTime default to 0. Items are collected into a list through SpecialOfferItemParser.
 * Items and the last three fields are set only when their key exists; otherwise the entity keeps
 * the value its own constructor gave them.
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
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity;

public class SpecialOfferParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject source, Type typeOfT,
			JsonDeserializationContext context) {
		SpecialOfferEntity specialOfferEntity = new SpecialOfferEntity();

		JsonPrimitive temp;
		temp = getPrimitive(source, "packageId");
		String packageId;
		if (temp != null) {
			packageId = temp.getAsString();
		} else {
			packageId = null;
		}
		specialOfferEntity.setPackageId(packageId);

		temp = getPrimitive(source, "diamonds");

		int diamonds;
		if (temp != null) {
			diamonds = temp.getAsInt();
		} else {
			diamonds = 0;
		}

		specialOfferEntity.setDiamonds(diamonds);

		temp = getPrimitive(source, "intentionId");

		String intentionId;
		if (temp != null) {
			intentionId = temp.getAsString();
		} else {
			intentionId = null;
		}
		specialOfferEntity.setIntentionId(intentionId);
		
		temp = getPrimitive(source, "intention");

		String intention;
		if (temp != null) {
			intention = temp.getAsString();
		} else {
			intention = null;
		}
		specialOfferEntity.setIntention(intention);

		// Array of items
		if (source.has("items")) {
			// parseCollection adds the items into this fresh list, which is then stored on the
			// entity; source must be non-null here because has is called on it directly.
			ArrayList<ImperialItem> items = new ArrayList<ImperialItem>();
			parseCollection(source, "items", new SpecialOfferItemParser(
					SpecialOfferParser.this, context), items);

			specialOfferEntity.setItems(items);
		}

		temp = getPrimitive(source, "title");

		String title;
		if (temp != null) {
			title = temp.getAsString();
		} else {
			title = null;
		}
		specialOfferEntity.setTitle(title);
		
		
		temp = getPrimitive(source, "description");

		String description;
		if (temp != null) {
			description = temp.getAsString();
		} else {
			description = null;
		}
		specialOfferEntity.setDescription(description);

		temp = getPrimitive(source, "image");

		String imageId;
		if (temp != null) {
			imageId = temp.getAsString();
		} else {
			imageId = null;
		}
		specialOfferEntity.setImage(imageId);

		temp = getPrimitive(source, "expirationTime");

		int expirationTime;
		if (temp != null) {
			expirationTime = temp.getAsInt();
		} else {
			expirationTime = 0;
		}
		specialOfferEntity.setExpirationTime(expirationTime);
		
		// Checking has before reading means an absent bonusPercent leaves the setter uncalled,
		// while a present key for which getPrimitive returns null sets 0.
		if (source.has("bonusPercent")) {
			temp = getPrimitive(source, "bonusPercent");
			int percent;
			if (temp != null) {
				percent = temp.getAsInt();
			} else {
				percent = 0;
			}
			specialOfferEntity.setBonusPercent(percent);
		}
		
		// originalPackageId and promoTitle follow the same pattern: an absent key is skipped, and
		// a present one sets the string or null.
		if (source.has("originalPackageId")) {
			temp = getPrimitive(source, "originalPackageId");
			String originalPackageId;
			if (temp != null) {
				originalPackageId = temp.getAsString();
			} else {
				originalPackageId = null;
			}
			specialOfferEntity.setOriginalPackageId(originalPackageId);
		}
		
		if (source.has("promoTitle")) {
			temp = getPrimitive(source, "promoTitle");

			String promoTitle;
			if (temp != null) {
				promoTitle = temp.getAsString();
			} else {
				promoTitle = null;
			}
			specialOfferEntity.setPromoTitle(promoTitle);
		}

		// Example: {"packageId":"p1","diamonds":50} yields packageId p1, diamonds 50,
		// expirationTime 0 and null texts, and the items and bonus setters are never called.
		return specialOfferEntity;
	}
}
