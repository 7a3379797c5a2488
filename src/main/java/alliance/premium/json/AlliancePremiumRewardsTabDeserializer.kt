/*
 * Turns a JSON object into an AlliancePremiumRewardsTabEntity, filling only the parts whose keys
 * are present: army, resources, items and isClaimed. Each key is handled on its own, so any subset
 * may appear, and a null or empty object yields an entity with nothing set.
 */
package alliance.premium.json

import app.json.BaseResponseParser
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumRewardsTabEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

class AlliancePremiumRewardsTabDeserializer : BaseResponseParser<BaseEntity>() {
    override fun createEntity(json: JsonObject?, type: Type?, context: JsonDeserializationContext?): BaseEntity {
        val alliancePremiumRewardsTabEntity = AlliancePremiumRewardsTabEntity()
        if (json != null && json.has("army")){
            // asJsonObject throws if army holds anything other than a JSON object.
            val item = json.get("army").asJsonObject
            val army = ImperialItem()
            // A type that getPrimitive yields as null becomes 0, while image, group and
            // quantityVisual stay null instead.
            army.type = getPrimitive(item, "type")?.asInt ?: 0
            army.image = getPrimitive(item, "image")?.asString
            army.group = getPrimitive(item, "group")?.asString
            army.quantityVisual = getPrimitive(item, "quantityVisual")?.asString
            alliancePremiumRewardsTabEntity.army = army
        }
        if (json != null && json.has("resources")){
            // resources is read as a keyed map whose keys are dropped; only the values are kept,
            // copied into fresh ImperialItem objects in the map's iteration order.
            val imperialItemMap = getTyped(context, json, "resources", ImperialItemMapType()) as Map<String, ImperialItem>
            val items: MutableList<ImperialItem> = arrayListOf()
            for (item: ImperialItem in imperialItemMap.values) {
                val imperialItem = ImperialItem()
                imperialItem.group = item.group
                imperialItem.type = item.type
                imperialItem.image = item.image
                imperialItem.quantityVisual = item.quantityVisual
                items.add(imperialItem)
            }
            alliancePremiumRewardsTabEntity.resources = items.toTypedArray()
        }
        if (json != null && json.has("items")){
            alliancePremiumRewardsTabEntity.items = parseTypedArray(json, "items", ImperialItemReader(context))
        }
        if (json != null && json.has("isClaimed")){
            alliancePremiumRewardsTabEntity.isClaimed = getPrimitive(json, "isClaimed")?.asBoolean ?: false
        }
        return alliancePremiumRewardsTabEntity
    }
}
