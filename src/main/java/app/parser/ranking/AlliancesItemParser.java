package app.parser.ranking;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;

/**
 * Maps one entry of the "alliances" array through the owning RankingAlliancesParser's
 * getPrimitive.
 */
public class AlliancesItemParser implements JsonParserHelper.ElementParser {
	public final RankingAlliancesParser parser;
	
    public AlliancesItemParser(RankingAlliancesParser parser) {
            this.parser = parser;
    }

    @Override
    public Serializable parse(p jsonElement) {
        // The element is not null-checked, so every array entry must be present.
        r jsonObject = jsonElement.i();
        RankingAlliancesEntity.AlliancesItem alliances = new RankingAlliancesEntity.AlliancesItem();
        s id = parser.getPrimitive(jsonObject, "id");
        alliances.setId(id != null ? id.g() : 0);
        s rank = parser.getPrimitive(jsonObject, "rank");
        alliances.setRank(rank != null ? rank.g() : 0);
        s name = parser.getPrimitive(jsonObject, "name");
        alliances.setName(name != null ? name.k() : null);
        s memberCount = parser.getPrimitive(jsonObject, "memberCount");
        alliances.setMemberCount(memberCount != null ? memberCount.g() : 0);
        s points = parser.getPrimitive(jsonObject, "points");
        // points is read with m() while the other counts use g(); the default is 0 either way.
        alliances.setPoints(points != null ? points.m() : 0);
        s militaryPoints = parser.getPrimitive(jsonObject, "militaryPoints");
        alliances.setMilitaryPoints(militaryPoints != null ? militaryPoints.g() : 0);
        s value = parser.getPrimitive(jsonObject, "value");
        alliances.setValue(value != null ? value.g() : 0);
        return alliances;
    }

}
