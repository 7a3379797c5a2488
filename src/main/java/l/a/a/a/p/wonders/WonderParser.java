package l.a.a.a.p.wonders;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WonderEntity;

/**
 * Detail view of a single wonder plus its owner list. The top-level fields below the wonder block
 * are read even when "wonder" is absent.
 */
public class WonderParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type,
			n
					jsonDeserializationContext) {
		WonderEntity entity = new WonderEntity();

		// Left null when the "wonder" key is missing, so the entity can hold a null wonder next to
		// a title and owners.
		WonderEntity.Wonder wonder = null;
		r wonderJsonObject = getObject(jsonObject, "wonder");
		if (wonderJsonObject != null) {
			wonder = new WonderEntity.Wonder();
			s id = getPrimitive(wonderJsonObject, "id");
			wonder.setId(id != null ? id.g() : 0);
			s name = getPrimitive(wonderJsonObject, "name");
			wonder.setName(name != null ? name.k() : null);
			s currentMaxLevel = getPrimitive(
					wonderJsonObject, "currentMaxLevel");
			wonder.setCurrentMaxLevel(
					currentMaxLevel != null ? currentMaxLevel.g() : 0);
			s ownLevel = getPrimitive(wonderJsonObject, "ownLevel");
			wonder.setOwnLevel(ownLevel != null ? ownLevel.g() : 0);
			s ownerName = getPrimitive(wonderJsonObject, "ownerName");
			wonder.setOwnerName(ownerName != null ? ownerName.k() : null);
			s description = getPrimitive(wonderJsonObject, "description");
			wonder.setDescription(description != null ? description.k() : null);

			// Null when "resource" is missing. A present but empty object instead gives type 0 and
			// amount 0.
			WonderEntity.Wonder.Resource resource = null;
			r resourceJsonObject = getObject(
					wonderJsonObject, "resource");
			if (resourceJsonObject != null) {
				resource = new WonderEntity.Wonder.Resource();
				s type_ = getPrimitive(resourceJsonObject, "type");
				resource.setType(type_ != null ? type_.g() : 0);
				s amount = getPrimitive(resourceJsonObject, "amount");
				resource.setAmount(amount != null ? amount.g() : 0);
			}
			wonder.setResource(resource);

			// Null when "mapCoordinates" is missing. Here x and y are kept as text, while
			// WondersItemParser stores the same keys as an int[2].
			WonderEntity.Wonder.MapCoordinates mapCoordinates = null;
			r mapCoordinatesJsonObject = getObject(
					wonderJsonObject, "mapCoordinates");
			if (mapCoordinatesJsonObject != null) {
				mapCoordinates = new WonderEntity.Wonder.MapCoordinates();
				s x = getPrimitive(mapCoordinatesJsonObject, "x");
				mapCoordinates.setX(x != null ? x.k() : null);
				s y = getPrimitive(mapCoordinatesJsonObject, "y");
				mapCoordinates.setY(y != null ? y.k() : null);
			}
			wonder.setMapCoordinates(mapCoordinates);

			s isSufficientResource = getPrimitive(wonderJsonObject, "isSufficientResource");
			wonder.setSufficientResource(isSufficientResource != null ? isSufficientResource.a() : false);

			s stateImage = getPrimitive(wonderJsonObject, "stateImage");
			wonder.setStateImage(stateImage != null ? stateImage.g() : 0);
		}
		entity.setWonder(wonder);

		s wonderTitle = getPrimitive(jsonObject, "wonderTitle");
		entity.setWonderTitle(wonderTitle != null ? wonderTitle.k() : null);

		s canActivateWonder = getPrimitive(jsonObject, "canActivateWonder");
		entity.setCanActivateWonder(
				canActivateWonder != null ? canActivateWonder.a() : false);

		// Owners are parsed by WonderOwnerItemParser through this parser's getPrimitive.
		entity.setWonderOwners(parseTypedArray(
				jsonObject, "wonderOwners", new WonderOwnerItemParser(this)));


		return entity;
	}
}
