package app.dorvidex.parsers

import app.json.BaseResponseParser
import app.json.JsonParserHelper
import e.e.d.n
import e.e.d.p
import e.e.d.r
import e.e.d.z.x.m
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

class DorviDexAttackDeserializer : BaseResponseParser() {

    override fun createEntity(json: r?, type: Type?, context: n?): BaseEntity {
        val userDungeonInfo = if (json?.r("userDungeonInfo") == true) {
            val info = json.q("userDungeonInfo")
            // The short and long texts under info use !!, so both must be present; every other
            // field here falls back to a default.
            UserDungeonInfo(
                getPrimitive(info, "dungeonLevel")?.g() ?: 0,
                getPrimitive(info, "attackType")?.g() ?: 0,
                getPrimitive(info, "mode")?.g() ?: 0,
                getPrimitive(info, "payedHitPrice")?.g() ?: 0,
                getPrimitive(info, "canBuyHits")?.a() ?: false,
                getPrimitive(info, "hasSimulation")?.a() ?: false,
                getPrimitive(info, "hits")?.g() ?: 0,
                getPrimitive(info, "maxHits")?.g() ?: 0,
                getPrimitive(info, "secsLeft")?.m() ?: 0,
                getPrimitive(info, "availableDiamonds")?.m() ?: 0,
                getPrimitive(info, "userName")?.k(),
                Rules(
                    getPrimitive(info?.q("info"), "short")?.k()!!,
                    getPrimitive(info?.q("info"), "long")?.k()!!
                ),
                getPrimitive(info, "targetType")?.g() ?: 0,
                getPrimitive(info, "targetId")?.g() ?: 0
            )
        } else null

        val fortressLevel = getPrimitive(json, "fortressLevel")?.g() ?: 0

        val general = if (json?.r("general") == true) {
            val genInfo = json.q("general")
            // Inside apply, this is the General being filled, so the skill parser is handed the
            // outer deserializer by its label.
            RalleNexGeneralsEntity.General().apply {
                level = getPrimitive(genInfo, "level")?.g() ?: 0
                image = getPrimitive(genInfo, "image")?.k()
                name = getPrimitive(genInfo, "generalName")?.k()
                skills = parseTypedArray(
                    genInfo,
                    "skills",
                    MilitaryGeneralSkillDeserializer(this@DorviDexAttackDeserializer)
                )
            }
        } else null

        val developmentResearches = if (json?.r("developmentResearches") == true) {
            parseTypedArray(json, "developmentResearches", BarbarianDevelopmentResearchDeserializer(this))
        } else null

        // The win amounts default to 0, and the additional reward is null when the win block has
        // none.
        val resources = if (json?.r("win") == true) {
            val winInfo = json.q("win")
            Resources(
                getPrimitive(winInfo, "winWood")?.m() ?: 0,
                getPrimitive(winInfo, "winIron")?.m() ?: 0,
                getPrimitive(winInfo, "winStone")?.m() ?: 0,
                getPrimitive(winInfo, "winGold")?.m() ?: 0,
                if (winInfo?.r("additionalReward") == true) {
                    val addReward = winInfo.q("additionalReward")
                    AdditionalReward(
                        additionalReward(addReward),
                        if (addReward?.r("items") == true) {
                            parseTypedArray(
                                addReward,
                                "items",
                                ImperialItemDeserializer(context)
                            )
                        } else null)
                } else null
            )
        } else null

        val attackingArmy = if(json?.r("attackingArmy") == true)
            parseArmyItems(json, "attackingArmy") else null
        val attackingArmyGarrison = if(json?.r("attackingArmyGarisson") == true)
            parseArmyItems(json, "attackingArmyGarisson") else null
        // A missing canAttack flag reads as false.
        val canAttack = getPrimitive(json, "canAttack")?.a() ?: false

        val userRewards = if (json?.r("userRewards") == true) {
            val rewards = json.q("userRewards")
            UserRewards(
                if (rewards?.r("daily") == true) {
                    val daily = rewards.q("daily")
                    parseReward(daily, context)
                } else null,
                if (rewards?.r("weekly") == true) {
                    val weekly = rewards.q("weekly")
                    parseReward(weekly, context)
                } else null
            )
        } else null

        // Arguments are positional, so their order must follow the entity constructor.
        return DorviDexAttackEntity(userDungeonInfo, fortressLevel, general, developmentResearches,
            attackingArmy, attackingArmyGarrison, resources, userRewards, canAttack)
    }

    /**
     * Each map entry becomes one ArmyItem, with the key as type and the value as count. For
     * example, {"3": 120} gives type "3" and count 120. A null map yields null, and an empty map
     * yields an empty array.
     */
    fun parseArmyItems(v: r?, key: String): Array<ArmyItem>? {
        val armyMap = parseMap(v?.q(key), IntegerValueReader())
        var armyItems: MutableList<ArmyItem>? = null
        if (armyMap != null) {
            armyItems = ArrayList()
            for (entry in armyMap.entries) {
                val item = ArmyItem()
                item.type = entry.key as String
                // The values come from IntegerValueReader, so each one is a Number.
                item.count = (entry.value as Number).toInt()
                armyItems.add(item)
            }
        }
        return armyItems?.toTypedArray()
    }

    /**
     * Rank, income hours, items and the timed diamond are each optional, and any that are absent
     * stay null.
     */
    fun parseReward(v: r?, context: n?) = Reward(
        getPrimitive(v, "rank")?.k(),
        if (v?.r("incomeHours") == true) with(v.q("incomeHours")) {
            IncomeItem(
                getString(this, "title"),
                getString(this, "description"),
                getString(this, "amount")
            )
        } else null,
        if (v?.r("items") == true) parseTypedArray(
            v,
            "items",
            ImperialItemReader(context)
        ) else null,
        additionalReward(v)

    )

    /**
     * Gives null unless a timedDiamond object is present.
     */
    fun additionalReward(v: r?) =
        if (v?.r("timedDiamond") == true) with(v.q("timedDiamond")) {
            TournamentProgressEntity.Diamond().apply {
                // this@with is the timedDiamond JSON object, not the Diamond built by apply.
                amount = getInt(this@with, "amount")
                expirationTime = getLong(this@with, "expireTime")
            }
        } else null

    // Reads the item through the Gson instance behind the deserialization context
    class ImperialItemReader (val context: n?) : JsonParserHelper.ElementParser {
        /**
         * Returns null when there is no context. A context that is not an m.b_2 makes the cast
         * throw.
         */
        override fun parse(p: p?): Serializable? =
            context?.let { (it as m.b_2).`this$0`.c.c(p, ImperialItem::class.java) }
    }

    class IntegerValueReader : JsonParserHelper.ElementParser {
        /**
         * A null element counts as 0.
         */
        override fun parse(p: p?): Serializable = if (p == null) 0 else p.g()
    }
}
