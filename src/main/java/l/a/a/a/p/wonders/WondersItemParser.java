package l.a.a.a.p.wonders;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;

/**
 * One "wonders" list entry. There is no type guard, so a null element throws NullPointerException.
 */
public class WondersItemParser implements ElementParser {

	public final WondersListParser reader;

	public WondersItemParser(WondersListParser jsonParserHelper) {
		reader = jsonParserHelper;
	}

	@Override
	public Serializable parse(p jsonElement) {
		WondersListEntity.WondersItem entity;
		r jsonObject = jsonElement.i();
			entity = new WondersListEntity.WondersItem();

			s id = reader.getPrimitive(jsonObject, "id");
			entity.setId(id != null ? id.g() : 0);

			s name = reader.getPrimitive(jsonObject, "name");
			entity.setName(name != null ? name.k() : null);

			s ownLevel = reader.getPrimitive(jsonObject, "ownLevel");
			entity.setOwnLevel(ownLevel != null ? ownLevel.g() : 0);

			s isOwn = reader.getPrimitive(jsonObject, "isOwn");
			entity.setOwn(isOwn != null ? isOwn.a() : false);

			s isAlly = reader.getPrimitive(jsonObject, "isAlly");
			entity.setAlly(isAlly != null ? isAlly.a() : false);

			s description = reader.getPrimitive(jsonObject, "description");
			entity.setDescription(description != null ?
					description.k() : null);

			s isSufficientResource = reader.getPrimitive(jsonObject, "isSufficientResource");
			entity.setSufficientResource(isSufficientResource != null ? isSufficientResource.a() : false);

			s canActivateWonder = reader.getPrimitive(jsonObject, "canActivateWonder");
			entity.setCanActivateWonder(canActivateWonder != null ? canActivateWonder.a() : false);

			// Stays null when "resource" is absent. Amount is read with m() and a 0L default,
			// whereas WonderParser reads the same key with g() and 0.
			WondersListEntity.Resource resource = null;
			r resourceJsonObject = jsonObject.q("resource");
			if (resourceJsonObject != null) {
				resource = new WondersListEntity.Resource();

				s type = reader.getPrimitive(resourceJsonObject, "type");
				resource.setType(type != null ? type.g() : 0);

				s amount = reader.getPrimitive(resourceJsonObject, "amount");
				resource.setAmount(amount != null ? amount.m() : 0L);
			}
			entity.setResource(resource);

			s currentMaxLevel = reader.getPrimitive(jsonObject, "currentMaxLevel");
			entity.setCurrentMaxLevel(currentMaxLevel != null ?
					currentMaxLevel.g() : 0);

			s ownerName = reader.getPrimitive(jsonObject, "ownerName");
			entity.setOwnerName(ownerName != null ? ownerName.k() : null);


			// Index 0 holds x and index 1 holds y. The array stays null without "mapCoordinates".
			// A missing x or y alone becomes 0, so an empty object gives {0, 0}.
			int[] mapCoordinates = null;
			r mapCoordinatesJsonObject = jsonObject.q("mapCoordinates");
			if (mapCoordinatesJsonObject != null) {
				mapCoordinates = new int[2];

				s x = reader.getPrimitive(mapCoordinatesJsonObject, "x");
				mapCoordinates[0] = x != null ? x.g() : 0;

				s y = reader.getPrimitive(mapCoordinatesJsonObject, "y");
				mapCoordinates[1] = y != null ? y.g() : 0;
			}
			entity.setMapCoordinates(mapCoordinates);

		return entity;
	}
}
