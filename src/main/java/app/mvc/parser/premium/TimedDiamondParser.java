/*
 * Turns one element of a vault response's timedGroups array into a TimedDiamond that holds a
 * diamond count and a remaining-time value, reading both through the owning VaultParser's helpers.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;

import app.json.JsonParserHelper;

public class TimedDiamondParser implements JsonParserHelper.ElementParser<VaultEntity.TimedDiamond> {
	public final VaultParser owner;

	public TimedDiamondParser(VaultParser owner) {
		this.owner = owner;
	}

	@Override
	public VaultEntity.TimedDiamond parse(JsonElement json) {
		// Unlike the other element parsers, a Java null element yields null instead of an item; a
		// JsonNull element still reaches getAsJsonObject, which throws IllegalStateException.
		if (json != null) {
			JsonObject object = json.getAsJsonObject();
			VaultEntity.TimedDiamond group = new VaultEntity.TimedDiamond();
			JsonPrimitive diamonds = owner.getPrimitive(object, "diamonds");
			group.setDiamonds(diamonds != null ? diamonds.getAsInt() : 0);
			JsonPrimitive timeLeft = owner.getPrimitive(object, "timeLeft");
			// timeLeft is read as a plain int with no unit conversion; when absent it is 0.
			group.setTimeLeft(timeLeft != null ? timeLeft.getAsInt() : 0);
			return group;
		}
		return null;
	}
}
