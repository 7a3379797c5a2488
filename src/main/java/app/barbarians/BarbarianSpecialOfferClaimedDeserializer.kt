/*
 * Turns a special-offer claim response into a BarbarianSpecialOfferClaimedEntity, reading a
 * success flag, a reward multiplier and four resource amounts. Missing sections become zeros, not
 * null, so every branch builds an entity.
 */
package app.barbarians

import app.json.BaseResponseParser
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianSpecialOfferClaimedEntity

/**
 * Deserializer for Barbarian Special Offer Claim API responses.
 */
class BarbarianSpecialOfferClaimedDeserializer : BaseResponseParser<BaseEntity>() {

    override fun createEntity(
        jsonElement: JsonObject,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): BaseEntity? {
        // An absent success field counts as false, and the flag is passed unchanged into all three
        // branches.
        val success = getPrimitive(jsonElement, "success")?.getAsBoolean() ?: false

        // Without rewardData, the multiplier and all resources are zero, so {"success":true} gives
        // (0, 0, 0, 0, 0, true).
        return if (jsonElement.has("rewardData")) {
            val rewardData = jsonElement.getAsJsonObject("rewardData") as JsonObject

            val multiplier = getPrimitive(rewardData, "multiplier")?.getAsInt() ?: 0

            // A rewardData that has a multiplier but no resources keeps the multiplier and zeroes
            // the four amounts.
            if (rewardData.has("resources")) {
                val resources = rewardData.getAsJsonObject("resources") as JsonObject

                // Amounts are read as Long, and each missing one defaults to 0 on its own.
                val wood = getPrimitive(resources, "wood")?.getAsLong() ?: 0L
                val iron = getPrimitive(resources, "iron")?.getAsLong() ?: 0L
                val stone = getPrimitive(resources, "stone")?.getAsLong() ?: 0L
                val gold = getPrimitive(resources, "gold")?.getAsLong() ?: 0L

                BarbarianSpecialOfferClaimedEntity(
                    multiplier,
                    wood,
                    iron,
                    stone,
                    gold,
                    success
                )
            } else {
                BarbarianSpecialOfferClaimedEntity(
                    multiplier, 0L, 0L, 0L, 0L,
                    success
                )
            }
        } else {
            BarbarianSpecialOfferClaimedEntity(
                0, 0L, 0L, 0L, 0L,
                success
            )
        }
    }
}
