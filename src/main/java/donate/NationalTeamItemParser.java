/*
 * Reads one national-team element into a NationalTeamsItem with an id and a name, looking up
 * fields through the owning DiamondsDonateParser.
 */
package donate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;

public class NationalTeamItemParser implements JsonParserHelper.ElementParser<DiamondsDonateEntity.NationalTeamsItem> {
	public final DiamondsDonateParser owner;

	public NationalTeamItemParser(DiamondsDonateParser owner) {
		this.owner = owner;
	}

	@Override
	public DiamondsDonateEntity.NationalTeamsItem parse(JsonElement json) {
		// Precondition: each element must be a JSON object, or Gson throws IllegalStateException.
		// An element without id or name still produces an item, with id 0 or name null.
		JsonObject object = json.getAsJsonObject();
		DiamondsDonateEntity.NationalTeamsItem nationalTeamsItem = new DiamondsDonateEntity.NationalTeamsItem();
		JsonPrimitive id = owner.getPrimitive(object, "id");
		nationalTeamsItem.setId(id != null ? id.getAsInt() : 0);
		JsonPrimitive name = owner.getPrimitive(object, "name");
		nationalTeamsItem.setName(name != null ? name.getAsString() : null);
		return nationalTeamsItem;
	}
}
