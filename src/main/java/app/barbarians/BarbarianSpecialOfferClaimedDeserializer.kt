package app.barbarians

import app.json.BaseResponseParser
import e.e.d.n
import e.e.d.r
import java.lang.reflect.Type
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianSpecialOfferClaimedEntity

/**
 * Deserializer for Barbarian Special Offer Claim API responses.
 */
class BarbarianSpecialOfferClaimedDeserializer : BaseResponseParser() {

    override fun createEntity(
        jsonElement: r,
        type: Type,
        jsonDeserializationContext: n
    ): BaseEntity? {
        // A missing success field reads as false, so a response without the flag counts as a
        // failed claim.
        val success = getPrimitive(jsonElement, "success")?.a() ?: false

        // Three entity shapes: no rewardData gives success only, rewardData without resources adds
        // the multiplier, and resources adds all four amounts.
        return if (jsonElement.r("rewardData")) {
            val rewardData = jsonElement.q("rewardData") as r

            // A missing multiplier becomes 0.
            val multiplier = getPrimitive(rewardData, "multiplier")?.g() ?: 0

            if (rewardData.r("resources")) {
                val resources = rewardData.q("resources") as r

                // Each absent amount falls back to 0L, so a partial resources object still builds.
                val wood = getPrimitive(resources, "wood")?.m() ?: 0L
                val iron = getPrimitive(resources, "iron")?.m() ?: 0L
                val stone = getPrimitive(resources, "stone")?.m() ?: 0L
                val gold = getPrimitive(resources, "gold")?.m() ?: 0L

                BarbarianSpecialOfferClaimedEntity(
                    multiplier = multiplier,
                    wood = wood,
                    iron = iron,
                    stone = stone,
                    gold = gold,
                    success = success
                )
            } else {
                BarbarianSpecialOfferClaimedEntity(
                    multiplier = multiplier,
                    success = success
                )
            }
        } else {
            BarbarianSpecialOfferClaimedEntity(
                success = success
            )
        }
    }
}
