package app.entity.parser;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity;

/**
 * Reads every field first, then hands all of them to the SendMeldeNorEntity constructor in a
 * single call.
 */
public final class SendMeldeNorParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
		JsonPrimitive primitive = getPrimitive(json, "hasPalace");
		boolean hasPalace = primitive == null ? false : primitive.getAsBoolean();

		primitive = getPrimitive(json, "availableDiamonds");
		// availableDiamonds is read as a long here, where the scouting parser reads it as an int.
		long availableDiamonds = primitive == null ? 0 : primitive.getAsLong();

		// A missing key passes null on to parseArray. A value that is not an array makes
		// getAsJsonArray throw ClassCastException.
		ImperialItem[] ioItems = json == null ? null
				: parseArray(json.getAsJsonArray("ioItems"), new ImperialItemOrNullReader(context));

		DeploymentEntity.PlaceholderIoItem[] placeholdersIoItems = json == null ? null
				: parseArray(json.getAsJsonArray("placeholdersIoItems"), new PlaceholderIoItemReader(context));

		SelectGeneralInDefenseEntity.MeldeNorItem[] meldeNor = json == null ? null
				: parseArray(json.getAsJsonArray("meldeNor"), new MeldeNorItemReader(context));

		primitive = getPrimitive(json, "minNumberOfMeldeNor");
		// Both selection bounds default to 0 when absent. Nothing here checks that min is not
		// above max.
		int minSelection = primitive == null ? 0 : primitive.getAsInt();

		primitive = getPrimitive(json, "maxNumberOfMeldeNor");
		int maxSelection = primitive == null ? 0 : primitive.getAsInt();

		// Argument order follows the constructor: meldeNor comes last, after the two selection
		// bounds.
		return new SendMeldeNorEntity(hasPalace, availableDiamonds, ioItems, placeholdersIoItems, minSelection, maxSelection, meldeNor);
	}

}
