/*
 * Reads an invite link, a description and a ranking array from the response and passes them to the
 * FriendInviteEntity constructor, which takes a list rather than an array. Kotlin Intrinsics
 * checks guard the parameters and each constructor argument. Both string fields default to empty
 * strings instead of null when their keys are missing, so those checks pass for them.
 */
package app.settings.invite;

import com.google.android.material.animation.AnimatorSetCompat;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity;
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity;

public final class FriendInviteDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        // Each Intrinsics.checkNotNullParameter throws when its argument is null, and these checks
        // run before any JSON is read.
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "type");
        Intrinsics.checkNotNullParameter(context, "ctx");
        JsonPrimitive inviteLinkPrimitive = getPrimitive(json, "inviteLink");
        // description starts as an empty string and is only replaced when the key is present, matching how
        // inviteLink is read.
        String description = "";
        String inviteLink = inviteLinkPrimitive != null ? inviteLinkPrimitive.getAsString() : "";
        JsonPrimitive descriptionPrimitive = getPrimitive(json, "description");
        if (descriptionPrimitive != null) {
            description = descriptionPrimitive.getAsString();
        }
        // Without a "ranking" key the array is a new empty one, so the entity gets an empty list
        // and not null. With the key, each element goes through a FriendInviteRankingDeserializer
        // bound to this parser.
        FriendInviteRankingEntity[] rankingEntities = json.has("ranking") ? parseTypedArray(json, "ranking", new FriendInviteRankingDeserializer(this)) : new FriendInviteRankingEntity[0];
        Intrinsics.checkNotNull(inviteLink);
        Intrinsics.checkNotNull(description);
        Intrinsics.checkNotNullExpressionValue(rankingEntities, "rankingArray");
        List<FriendInviteRankingEntity> rankingEntitiesList = kotlin.collections.ArraysKt.asList(rankingEntities);
        return new FriendInviteEntity(inviteLink, description, rankingEntitiesList);
    }
}
