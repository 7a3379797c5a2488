package app.settings.invite;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity;

/**
 * Parses one ranking row straight into the FriendInviteRankingEntity constructor, so all six
 * values are read before the entity is built.
 */
public final class FriendInviteRankingDeserializer implements JsonParserHelper.ElementParser<FriendInviteRankingEntity> {
    public final FriendInviteDeserializer parent;

    public FriendInviteRankingDeserializer(FriendInviteDeserializer parent) {
        this.parent = parent;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public FriendInviteRankingEntity parse(JsonElement node) {
        Intrinsics.checkNotNullParameter(node, "node");
        JsonObject json = node.getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(json, "node.asJsonObject");
        JsonPrimitive primitive = this.parent.getPrimitive(json, "userId");
        // Every missing numeric field becomes 0. A missing "userName" stays null up to the Intrinsics.checkNotNullExpressionValue
        // call on username.
        int userId = primitive != null ? primitive.getAsInt() : 0;
        JsonPrimitive primitive2 = this.parent.getPrimitive(json, "userName");
        String username = primitive2 != null ? primitive2.getAsString() : null;
        JsonPrimitive primitive3 = this.parent.getPrimitive(json, "ioLevel");
        int ioLevel = primitive3 != null ? primitive3.getAsInt() : 0;
        JsonPrimitive primitive4 = this.parent.getPrimitive(json, "points");
        int points = primitive4 != null ? primitive4.getAsInt() : 0;
        JsonPrimitive primitive5 = this.parent.getPrimitive(json, "rewardsCount");
        int rewardsCount = primitive5 != null ? primitive5.getAsInt() : 0;
        JsonPrimitive primitive6 = this.parent.getPrimitive(json, "totalRewardsCount");
        int totalRewardsCount = primitive6 != null ? primitive6.getAsInt() : 0;
        Intrinsics.checkNotNullExpressionValue(username, "username");
        return new FriendInviteRankingEntity(userId, username, ioLevel, points, rewardsCount, totalRewardsCount);
    }
}
