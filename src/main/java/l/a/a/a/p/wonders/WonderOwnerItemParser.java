package l.a.a.a.p.wonders;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.wonders.WonderEntity;

/**
 * One "wonderOwners" entry. A missing userName stays null and a missing level becomes 0. Missing
 * isActive and isOwn become false, so an absent flag looks the same as an explicit false.
 */
public class WonderOwnerItemParser implements JsonParserHelper.ElementParser {

	public final WonderParser reader;

	public WonderOwnerItemParser(WonderParser jsonParserHelper) {
		reader = jsonParserHelper;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r jsonObject = jsonElement.i();
		WonderEntity.WonderOwnersItem wonderOwnersItem = new WonderEntity.WonderOwnersItem();
		s userName = reader.getPrimitive(jsonObject, "userName");
		wonderOwnersItem.setUserName(userName != null ? userName.k() : null);
		s level = reader.getPrimitive(jsonObject, "level");
		wonderOwnersItem.setLevel(level != null ? level.g() : 0);
		s isActive = reader.getPrimitive(jsonObject, "isActive");
		wonderOwnersItem.setActive(
				isActive != null ? isActive.a() : false);
		s isOwn = reader.getPrimitive(jsonObject, "isOwn");
		wonderOwnersItem.setOwn(isOwn != null ? isOwn.a() : false);
		return wonderOwnersItem;
	}
}
