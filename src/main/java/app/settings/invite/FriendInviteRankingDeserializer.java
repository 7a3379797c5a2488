/*
 * Maps one element of the invite ranking array to a FriendInviteRankingEntity built through its
 * six-argument constructor, so every field is read into a local before the object is created.
 * Lookups go through the owning FriendInviteDeserializer's getPrimitive. Kotlin null checks reject
 * a null node and a node that yields no name.
 */
package app.settings.invite;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity;

public final class FriendInviteRankingDeserializer implements JsonParserHelper.ElementParser<FriendInviteRankingEntity> {
    public final FriendInviteDeserializer parent;

    public FriendInviteRankingDeserializer(FriendInviteDeserializer parent) {
        this.parent = parent;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public FriendInviteRankingEntity parse(JsonElement node) {
        // Throws when node is null, and getAsJsonObject throws when the node is not a JSON object.
        Intrinsics.checkNotNullParameter(node, "node");
        JsonObject json = node.getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(json, "node.asJsonObject");
        JsonPrimitive userIdPrimitive = this.parent.getPrimitive(json, "userId");
        // Every missing numeric field becomes 0. A missing "userName" stays null up to the Intrinsics.checkNotNullExpressionValue
        // call on username.
        int userId = userIdPrimitive != null ? userIdPrimitive.getAsInt() : 0;
        JsonPrimitive userNamePrimitive = this.parent.getPrimitive(json, "userName");
        String username = userNamePrimitive != null ? userNamePrimitive.getAsString() : null;
        JsonPrimitive ioLevelPrimitive = this.parent.getPrimitive(json, "ioLevel");
        int ioLevel = ioLevelPrimitive != null ? ioLevelPrimitive.getAsInt() : 0;
        JsonPrimitive pointsPrimitive = this.parent.getPrimitive(json, "points");
        int points = pointsPrimitive != null ? pointsPrimitive.getAsInt() : 0;
        // rewardsCount and totalRewardsCount are read independently, and nothing here compares or
        // relates them.
        JsonPrimitive rewardsCountPrimitive = this.parent.getPrimitive(json, "rewardsCount");
        int rewardsCount = rewardsCountPrimitive != null ? rewardsCountPrimitive.getAsInt() : 0;
        JsonPrimitive totalRewardsCountPrimitive = this.parent.getPrimitive(json, "totalRewardsCount");
        int totalRewardsCount = totalRewardsCountPrimitive != null ? totalRewardsCountPrimitive.getAsInt() : 0;
        // An element such as {"userId": 7} gets 0 for ioLevel, points and both reward counts, but
        // it throws here because username is null.
        Intrinsics.checkNotNullExpressionValue(username, "username");
        return new FriendInviteRankingEntity(userId, username, ioLevel, points, rewardsCount, totalRewardsCount);
    }
}
