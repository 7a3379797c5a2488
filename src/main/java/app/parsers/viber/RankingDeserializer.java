package app.parsers.viber;

import e.e.d.m;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;

/**
 * Parses one ranking page together with the invite progress.
 */
public class RankingDeserializer extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n context) {
		RankingEntity entity = new RankingEntity();
        m array = jsonObject.p("rankingList");
        // An absent "rankingList" yields an empty array, so callers need no null check.
        RankingEntity.RankingItem[] rankingItems = array != null
                ? parseArray2(array, new RankingItemDeserializer(this))
                : new RankingEntity.RankingItem[0];
		entity.setRankingItems(rankingItems);

		s s = getPrimitive(jsonObject, "isLastPage");
		entity.setLastPage(s != null ? s.a() : false);

        r subObject = jsonObject.q("inviteProgress");
        // Uses the same progress layout as InviteFriendDeserializer, parsed by a new
        // InviteProgressDeserializer.
        InviteProgressEntity progressEntity = new InviteProgressDeserializer().parseProgress(subObject);
        entity.setInviteProgress(progressEntity);
		return entity;
	}
}
