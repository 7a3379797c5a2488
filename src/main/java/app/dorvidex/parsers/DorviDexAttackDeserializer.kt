/*
 * Builds a DorviDexAttackEntity from an attack response by reading optional sections: dungeon
 * state, fortress level, general, development researches, win resources, attacking armies and
 * daily or weekly rewards. createEntity checks each key with has before reading it, so an absent
 * section becomes null and an absent scalar becomes 0 or false. Nested lists go through
 * parseTypedArray with element deserializers, and army maps go through parseArmyItems with
 * IntegerValueReader. The win section and the reward tiers both use additionalReward, so a
 * timedDiamond is read the same way in each.
 */
package app.dorvidex.parsers

import app.json.BaseResponseParser
import app.json.JsonParserHelper
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.Serializable
import java.lang.reflect.Type
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.alliance.boss.Rules
import org.pelrirel.android.v6.mvc.entity.dorviDex.AdditionalReward
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexAttackEntity
import org.pelrirel.android.v6.mvc.entity.dorviDex.IncomeItem
import org.pelrirel.android.v6.mvc.entity.dorviDex.Resources
import org.pelrirel.android.v6.mvc.entity.dorviDex.Reward
import org.pelrirel.android.v6.mvc.entity.dorviDex.UserDungeonInfo
import org.pelrirel.android.v6.mvc.entity.dorviDex.UserRewards
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity

class DorviDexAttackDeserializer : BaseResponseParser<BaseEntity>() {

    override fun createEntity(json: JsonObject?, type: Type?, context: JsonDeserializationContext?): BaseEntity {
        val userDungeonInfo = if (json?.has("userDungeonInfo") == true) {
            val info = json.getAsJsonObject("userDungeonInfo")
            // Arguments are positional and must follow the UserDungeonInfo constructor order.
            // userName stays nullable, while the numeric and boolean fields default to 0 or false.
            UserDungeonInfo(
                getPrimitive(info, "dungeonLevel")?.getAsInt() ?: 0,
                getPrimitive(info, "attackType")?.getAsInt() ?: 0,
                getPrimitive(info, "mode")?.getAsInt() ?: 0,
                getPrimitive(info, "payedHitPrice")?.getAsInt() ?: 0,
                getPrimitive(info, "canBuyHits")?.getAsBoolean() ?: false,
                getPrimitive(info, "hasSimulation")?.getAsBoolean() ?: false,
                getPrimitive(info, "hits")?.getAsInt() ?: 0,
                getPrimitive(info, "maxHits")?.getAsInt() ?: 0,
                getPrimitive(info, "secsLeft")?.getAsLong() ?: 0,
                getPrimitive(info, "availableDiamonds")?.getAsLong() ?: 0,
                getPrimitive(info, "userName")?.getAsString(),
                Rules(
                    getPrimitive(info?.getAsJsonObject("info"), "short")?.getAsString()!!,
                    getPrimitive(info?.getAsJsonObject("info"), "long")?.getAsString()!!
                ),
                getPrimitive(info, "targetType")?.getAsInt() ?: 0,
                getPrimitive(info, "targetId")?.getAsInt() ?: 0
            )
        } else null

        val fortressLevel = getPrimitive(json, "fortressLevel")?.getAsInt() ?: 0

        val general = if (json?.has("general") == true) {
            val genInfo = json.getAsJsonObject("general")
            // Inside apply, this is the General, so the skill deserializer receives the outer
            // parser through this@DorviDexAttackDeserializer.
            RalleNexGeneralsEntity.General().apply {
                level = getPrimitive(genInfo, "level")?.getAsInt() ?: 0
                setImgPath(getPrimitive(genInfo, "image")?.getAsString())
                name = getPrimitive(genInfo, "generalName")?.getAsString()
                skills = parseTypedArray(
                    genInfo,
                    "skills",
                    MilitaryGeneralSkillDeserializer(this@DorviDexAttackDeserializer)
                )
            }
        } else null

        val developmentResearches = if (json?.has("developmentResearches") == true) {
            parseTypedArray(json, "developmentResearches", BarbarianDevelopmentResearchDeserializer(this))
        } else null

        // Win amounts come from winWood, winIron, winStone and winGold, and an additionalReward
        // inside win supplies an optional timed diamond and item list.
        val resources = if (json?.has("win") == true) {
            val winInfo = json.getAsJsonObject("win")
            Resources(
                getPrimitive(winInfo, "winWood")?.getAsLong() ?: 0,
                getPrimitive(winInfo, "winIron")?.getAsLong() ?: 0,
                getPrimitive(winInfo, "winStone")?.getAsLong() ?: 0,
                getPrimitive(winInfo, "winGold")?.getAsLong() ?: 0,
                if (winInfo?.has("additionalReward") == true) {
                    val addReward = winInfo.getAsJsonObject("additionalReward")
                    // additionalReward is called on the additionalReward object itself, so its
                    // timedDiamond must sit at that level and not directly under win.
                    AdditionalReward(
                        additionalReward(addReward),
                        if (addReward?.has("items") == true) {
                            parseTypedArray(
                                addReward,
                                "items",
                                ImperialItemDeserializer(context)
                            )
                        } else null)
                } else null
            )
        } else null

        // Both army sections use the same map parsing, and the garrison is read from the key
        // attackingArmyGarisson exactly as written.
        val attackingArmy = if(json?.has("attackingArmy") == true)
            parseArmyItems(json, "attackingArmy") else null
        val attackingArmyGarrison = if(json?.has("attackingArmyGarisson") == true)
            parseArmyItems(json, "attackingArmyGarisson") else null
        val canAttack = getPrimitive(json, "canAttack")?.getAsBoolean() ?: false

        // Daily and weekly rewards are parsed independently, so either one may be null while the
        // other is present.
        val userRewards = if (json?.has("userRewards") == true) {
            val rewards = json.getAsJsonObject("userRewards")
            UserRewards(
                if (rewards?.has("daily") == true) {
                    val daily = rewards.getAsJsonObject("daily")
                    parseReward(daily, context)
                } else null,
                if (rewards?.has("weekly") == true) {
                    val weekly = rewards.getAsJsonObject("weekly")
                    parseReward(weekly, context)
                } else null
            )
        } else null

        return DorviDexAttackEntity(userDungeonInfo, fortressLevel, general, developmentResearches,
            attackingArmy, attackingArmyGarrison, resources, userRewards, canAttack)
    }

    /**
     * Turns a JSON object mapping army type to count into ArmyItem entries, so {"archer": 5,
     * "knight": 2} yields two items: archer with count 5 and knight with count 2.
     */
    fun parseArmyItems(v: JsonObject?, key: String): Array<ArmyItem>? {
        val armyMap = parseMap(v?.getAsJsonObject(key), IntegerValueReader())
        var armyItems: MutableList<ArmyItem>? = null
        // If parseMap yields null, the method returns null rather than an empty array, while an
        // empty map gives an empty array.
        if (armyMap != null) {
            armyItems = ArrayList()
            for (entry in armyMap.entries) {
                val item = ArmyItem()
                item.type = entry.key as String
                // Values come from IntegerValueReader as boxed Int, so the Number cast holds and
                // toInt keeps the value.
                item.count = (entry.value as Number).toInt()
                armyItems.add(item)
            }
        }
        return armyItems?.toTypedArray()
    }

    /**
     * Collects one reward tier: the rank as text, the incomeHours block as title, description and
     * amount strings, the items read through the context, and an optional timed diamond from the
     * same object.
     */
    fun parseReward(v: JsonObject?, context: JsonDeserializationContext?) = Reward(
        getPrimitive(v, "rank")?.getAsString(),
        if (v?.has("incomeHours") == true) with(v.getAsJsonObject("incomeHours")) {
            IncomeItem(
                getString(this, "title"),
                getString(this, "description"),
                getString(this, "amount")
            )
        } else null,
        if (v?.has("items") == true) parseTypedArray(
            v,
            "items",
            ImperialItemReader(context)
        ) else null,
        additionalReward(v)

    )

    /**
     * Returns a Diamond only when timedDiamond is present and null otherwise. The JSON key
     * expireTime maps to expirationTime.
     */
    fun additionalReward(v: JsonObject?) =
        if (v?.has("timedDiamond") == true) with(v.getAsJsonObject("timedDiamond")) {
            TournamentProgressEntity.Diamond().apply {
                // this@with names the timedDiamond JsonObject, because plain this inside apply is
                // the Diamond.
                amount = getInt(this@with, "amount")
                expirationTime = getLong(this@with, "expireTime")
            }
        } else null

    // Reads the item through the Gson instance behind the deserialization context
    class ImperialItemReader (val context: JsonDeserializationContext?) : JsonParserHelper.ElementParser<ImperialItem> {
        /**
         * Returns null when there is no context.
         */
        override fun parse(p: JsonElement?): ImperialItem? =
            context?.let { it.deserialize<ImperialItem>(p, ImperialItem::class.java) }
    }

    /**
     * Reads map values for army counts: a null element becomes 0, and any other value is read with
     * getAsInt. The Int is returned as Serializable to fit the parser's element type.
     */
    class IntegerValueReader : JsonParserHelper.ElementParser<Serializable> {
        override fun parse(p: JsonElement?): Serializable = if (p == null) 0 else p.getAsInt()
    }
}
