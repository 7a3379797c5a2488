package app.settings.invite;

import com.google.android.material.animation.AnimatorSetCompat;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import h.g.b.g_2;

import java.lang.reflect.Type;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity;
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity;

public final class FriendInviteDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(r json, Type typeOfT, n context) {
        g_2.d(json, "json");
        g_2.d(typeOfT, "type");
        g_2.d(context, "ctx");
        s primitive = getPrimitive(json, "inviteLink");
        // description starts as null and is only replaced when the key is present, matching how
        // inviteLink is read.
        String description = null;
        String inviteLink = primitive != null ? primitive.k() : null;
        s primitive2 = getPrimitive(json, "description");
        if (primitive2 != null) {
            description = primitive2.k();
        }
        // A response without "ranking" yields an empty array, so the list below is built without
        // parsing a key that is absent.
        FriendInviteRankingEntity[] rankingEntities = json.r("ranking") ? parseTypedArray(json, "ranking", new FriendInviteRankingDeserializer(this)) : new FriendInviteRankingEntity[0];
        g_2.b(inviteLink);
        g_2.b(description);
        g_2.c(rankingEntities, "rankingArray");
        List<FriendInviteRankingEntity> rankingEntitiesList = AnimatorSetCompat.f(rankingEntities);
        return new FriendInviteEntity(inviteLink, description, rankingEntitiesList);
    }
}
