package app.settings.invite;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import h.g.b.g_2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity;

/**
 * Parses one ranking row straight into the FriendInviteRankingEntity constructor, so all six
 * values are read before the entity is built.
 */
public final class FriendInviteRankingDeserializer implements JsonParserHelper.ElementParser {
    public final FriendInviteDeserializer parent;

    public FriendInviteRankingDeserializer(FriendInviteDeserializer parent) {
        this.parent = parent;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p node) {
        g_2.d(node, "node");
        r json = node.i();
        g_2.c(json, "node.asJsonObject");
        s primitive = this.parent.getPrimitive(json, "userId");
        // Every missing numeric field becomes 0. A missing "userName" stays null up to the g_2.c
        // call on username.
        int userId = primitive != null ? primitive.g() : 0;
        s primitive2 = this.parent.getPrimitive(json, "userName");
        String username = primitive2 != null ? primitive2.k() : null;
        s primitive3 = this.parent.getPrimitive(json, "ioLevel");
        int ioLevel = primitive3 != null ? primitive3.g() : 0;
        s primitive4 = this.parent.getPrimitive(json, "points");
        int points = primitive4 != null ? primitive4.g() : 0;
        s primitive5 = this.parent.getPrimitive(json, "rewardsCount");
        int rewardsCount = primitive5 != null ? primitive5.g() : 0;
        s primitive6 = this.parent.getPrimitive(json, "totalRewardsCount");
        int totalRewardsCount = primitive6 != null ? primitive6.g() : 0;
        g_2.c(username, "username");
        return new FriendInviteRankingEntity(userId, username, ioLevel, points, rewardsCount, totalRewardsCount);
    }
}
