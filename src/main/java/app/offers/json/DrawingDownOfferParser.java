/*
 * Parses a drawing-down offer response into a DrawingDownOfferEntity with reward blocks (plain
 * diamonds, timed diamonds, premium, subscription), chest and item arrays, and display fields.
 * Each nested block is read only when its key is present and is otherwise left null. Chests go
 * through ChestParser, which reads via this parser, and items go through ImperialItemParser, which
 * defers to the Gson context. The scalar fields fall back to null or 0 when absent.
 */
package app.offers.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.Diamonds;
import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.Premium;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;

public final class DrawingDownOfferParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject source, Type typeOfSrc, JsonDeserializationContext context) {
		// The null test comes before has, so a null source skips every nested block instead of
		// throwing; getAsJsonObject fails if the value under a present key is not a JSON object.
		boolean containsField = source != null && source.has("diamonds");
		
		Diamonds diamonds = null;
		if (containsField) {
			JsonObject temp = source.getAsJsonObject("diamonds");
			int amount = getInt(temp, "amount");
			diamonds = new Diamonds(amount);
		}
		
		containsField = source != null && source.has("timedDiamond");
		TournamentProgressEntity.Diamond diamond = null;
		if (containsField) {
			JsonObject asJsonObject = source.getAsJsonObject("timedDiamond");
			int diamondAmount = getInt(asJsonObject, "amount");
			// Unlike the plain Diamonds block, the timed variant also carries expireTime, read as
			// a long.
			long diamondExpirationTime = getLong(asJsonObject, "expireTime");
			diamond = new TournamentProgressEntity.Diamond();
			diamond.setAmount(diamondAmount);
			diamond.setExpirationTime(diamondExpirationTime);
		}
		
		containsField = source != null && source.has("premium");
		Premium premium = null;
		if (containsField) {
			premium = readPremium(source, "premium");
		}
		
		containsField = source != null && source.has("subscription");
		Premium subscription = null;
		if (containsField) {
			// Subscription has the same title and period shape as premium, so both go through
			// readPremium.
			subscription = readPremium(source, "subscription");
		}
		
		containsField = source != null && source.has("chest");
		InventoryChestTabEntity.Chest[] chest = null;
		if (containsField) {
			chest = parseTypedArray(source, "chest", new ChestParser(this));
		}
		
		ImperialItem[] items = null;
		containsField = source != null && source.has("items");
		if (containsField) {
			items = parseTypedArray(source, "items", new ImperialItemParser(context));
		}
		
		String itemsTitle = null;
		JsonPrimitive temp;
		temp = getPrimitive(source, "itemsTitle");
		if (temp != null) {
			itemsTitle = temp.getAsString();
		}
		
		long diamondPrice = 0L;
		temp = getPrimitive(source, "diamondPrice");
		if (temp != null) {
			diamondPrice = temp.getAsLong();
		}
		
		long availableDiamonds = 0L;
		temp = getPrimitive(source, "availableDiamonds");
		if (temp != null) {
			availableDiamonds = temp.getAsLong();
		}
		
		String title = null;
		temp = getPrimitive(source, "title");
		if (temp != null) {
			title = temp.getAsString();
		}
		
		String text = null;
		temp = getPrimitive(source, "description");
		if (temp != null) {
			text = temp.getAsString();
		}
		
		// The constructor arguments are positional, and the JSON description ends up in the last
		// one, text.
		return new DrawingDownOfferEntity(diamonds, diamond, premium, subscription, chest, items, itemsTitle,
				diamondPrice, availableDiamonds, title, text);
	}

	/**
	 * Reads the title and period strings from the object under propName; a null source gives a
	 * null object, which is passed to getString as is.
	 */
	public final Premium readPremium(JsonObject source, String propName) {
		JsonObject premiumObj = source == null ? null : source.getAsJsonObject(propName);
		String title = getString(premiumObj, "title");
		String period = getString(premiumObj, "period");
		return new Premium(title, period);
	}
}
