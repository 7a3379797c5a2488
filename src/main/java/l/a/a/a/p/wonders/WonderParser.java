/*
 * Builds a WonderEntity for a single wonder's detail response. The optional wonder object is read
 * field by field, and its nested resource and mapCoordinates objects each become a child value or
 * null. The root then supplies wonderTitle, canActivateWonder and the wonderOwners list, whose
 * elements a WonderOwnerItemParser converts using this parser's lookups. Missing numbers become 0,
 * booleans false and strings null.
 */
package l.a.a.a.p.wonders;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WonderEntity;

public class WonderParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
			JsonDeserializationContext
					jsonDeserializationContext) {
		WonderEntity entity = new WonderEntity();

		// Stays null when the response has no wonder object; setWonder still runs, so the entity
		// field is null in that case.
		WonderEntity.Wonder wonder = null;
		JsonObject wonderJsonObject = getObject(jsonObject, "wonder");
		if (wonderJsonObject != null) {
			wonder = new WonderEntity.Wonder();
			JsonPrimitive id = getPrimitive(wonderJsonObject, "id");
			wonder.setId(id != null ? id.getAsInt() : 0);
			JsonPrimitive name = getPrimitive(wonderJsonObject, "name");
			wonder.setName(name != null ? name.getAsString() : null);
			JsonPrimitive currentMaxLevel = getPrimitive(
					wonderJsonObject, "currentMaxLevel");
			wonder.setCurrentMaxLevel(
					currentMaxLevel != null ? currentMaxLevel.getAsInt() : 0);
			JsonPrimitive ownLevel = getPrimitive(wonderJsonObject, "ownLevel");
			wonder.setOwnLevel(ownLevel != null ? ownLevel.getAsInt() : 0);
			JsonPrimitive ownerName = getPrimitive(wonderJsonObject, "ownerName");
			wonder.setOwnerName(ownerName != null ? ownerName.getAsString() : null);
			JsonPrimitive description = getPrimitive(wonderJsonObject, "description");
			wonder.setDescription(description != null ? description.getAsString() : null);

			// Resource and map coordinates are optional sub-objects. When getObject finds none,
			// the field is set to null rather than to an object of zeros, so callers can tell an
			// absent value from zero.
			WonderEntity.Wonder.Resource resource = null;
			JsonObject resourceJsonObject = getObject(
					wonderJsonObject, "resource");
			if (resourceJsonObject != null) {
				resource = new WonderEntity.Wonder.Resource();
				// A local named type would clash with the method's type parameter, hence type_.
				JsonPrimitive type_ = getPrimitive(resourceJsonObject, "type");
				resource.setType(type_ != null ? type_.getAsInt() : 0);
				JsonPrimitive amount = getPrimitive(resourceJsonObject, "amount");
				resource.setAmount(amount != null ? amount.getAsInt() : 0);
			}
			wonder.setResource(resource);

			WonderEntity.Wonder.MapCoordinates mapCoordinates = null;
			JsonObject mapCoordinatesJsonObject = getObject(
					wonderJsonObject, "mapCoordinates");
			if (mapCoordinatesJsonObject != null) {
				mapCoordinates = new WonderEntity.Wonder.MapCoordinates();
				JsonPrimitive x = getPrimitive(mapCoordinatesJsonObject, "x");
				// Coordinates are kept as strings here, whereas WondersItemParser reads the same
				// keys as ints into an int array.
				mapCoordinates.setX(x != null ? x.getAsString() : null);
				JsonPrimitive y = getPrimitive(mapCoordinatesJsonObject, "y");
				mapCoordinates.setY(y != null ? y.getAsString() : null);
			}
			wonder.setMapCoordinates(mapCoordinates);

			JsonPrimitive isSufficientResource = getPrimitive(wonderJsonObject, "isSufficientResource");
			wonder.setSufficientResource(isSufficientResource != null ? isSufficientResource.getAsBoolean() : false);

			JsonPrimitive stateImage = getPrimitive(wonderJsonObject, "stateImage");
			wonder.setStateImage(stateImage != null ? stateImage.getAsInt() : 0);
		}
		entity.setWonder(wonder);

		// These keys are read from the response root, not from the wonder object, so they are set
		// even when wonder is null.
		JsonPrimitive wonderTitle = getPrimitive(jsonObject, "wonderTitle");
		entity.setWonderTitle(wonderTitle != null ? wonderTitle.getAsString() : null);

		JsonPrimitive canActivateWonder = getPrimitive(jsonObject, "canActivateWonder");
		entity.setCanActivateWonder(
				canActivateWonder != null ? canActivateWonder.getAsBoolean() : false);

		entity.setWonderOwners(parseTypedArray(
				jsonObject, "wonderOwners", new WonderOwnerItemParser(this)));


		return entity;
	}
}
