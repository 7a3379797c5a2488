/*
 * Converts a profile-tab JSON response into a MyProfileTabEntity. createEntity copies flat values
 * through getPrimitive, falling back to false, 0 or null when a value is absent. It hands the
 * level, description and avatar blocks to the Gson deserialization context. It fills the optional
 * level-bonus, digital-reward, badge and medal blocks through parseTypedArray, using helper
 * parsers built around this instance. The static methods take the parser as their first argument
 * so they can reuse its getPrimitive and parseArray, and each returns null for any element that is
 * not a JSON object. parseDigitalReward also reads the default display size to pick one URL from a
 * list of resolution-specific URLs.
 */
package app.profile.parse;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Type;
import java.util.TreeMap;

import app.json.BaseResponseParser;
import app.util.BundleFactory;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Badge;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Badges;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Medal;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Medals;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Receivement;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.util.SerializablePair;

public class ProfileTabParser extends BaseResponseParser {

    /**
     * Fills the given item, or a new one when it is null. If the element is null or not an
     * com.google.gson.JsonObject, the item comes back untouched. Otherwise each missing key sets its field to null,
     * so earlier values are overwritten.
     */
    public final MyProfileTabEntity.LevelInfoItem fillLevelInfoItem(MyProfileTabEntity.LevelInfoItem levelInfoItem, com.google.gson.JsonElement jsonElement) {
        if (levelInfoItem == null) {
            levelInfoItem = new MyProfileTabEntity.LevelInfoItem();
        }

        if (jsonElement == null || !(jsonElement instanceof com.google.gson.JsonObject)) {
            return levelInfoItem;
        }

        // Only the three keys below are read, and other keys in the object are ignored; id goes
        // through getAsString, so a numeric id such as 12 is stored as "12".
        com.google.gson.JsonObject object = jsonElement.getAsJsonObject();
        com.google.gson.JsonPrimitive jsonPrimitive = getPrimitive(object, "id");
        levelInfoItem.setId(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = getPrimitive(object, "title");
        levelInfoItem.setTitle(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = getPrimitive(object, "description");
        levelInfoItem.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        return levelInfoItem;
    }

    /**
     * Every flat field follows one pattern: a null from getPrimitive leaves the type's default
     * (false, 0 or null), so an absent key does not throw. A present value of the wrong shape can
     * still throw, because Gson's getAsInt on a non-numeric string raises NumberFormatException.
     */
    @Override
    public BaseEntity createEntity(com.google.gson.JsonObject jsonObject, Type type, com.google.gson.JsonDeserializationContext jsonDeserializationContext) {
        MyProfileTabEntity myProfileTabEntity = new MyProfileTabEntity();

        // getAsBoolean on a string primitive goes through Boolean.parseBoolean, so "true" in any
        // case gives true, while a numeric 1 gives false rather than an error.
        com.google.gson.JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "isOwnProfile");
        myProfileTabEntity.setOwnProfile(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        jsonPrimitive = getPrimitive(jsonObject, "realm");
        myProfileTabEntity.setRealm(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = getPrimitive(jsonObject, "userId");
        myProfileTabEntity.setUserId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "userName");
        myProfileTabEntity.setUserName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = getPrimitive(jsonObject, "allianceId");
        myProfileTabEntity.setAllianceId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "allianceName");
        myProfileTabEntity.setAllianceName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(jsonObject, "canInvite");
        myProfileTabEntity.setCanInvite(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        jsonPrimitive = getPrimitive(jsonObject, "posX");
        myProfileTabEntity.setPosX(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "posY");
        myProfileTabEntity.setPosY(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "isMyAlly");
        myProfileTabEntity.setMyAlly(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        jsonPrimitive = getPrimitive(jsonObject, "points");
        myProfileTabEntity.setPoints(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "ranking");
        myProfileTabEntity.setRanking(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "betterThan");
        myProfileTabEntity.setBetterThan(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "honor");
        myProfileTabEntity.setHonor(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "status");
        myProfileTabEntity.setStatus(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(jsonObject, "militaryPoints");
        myProfileTabEntity.setMilitaryPoints(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "militaryRank");
        // militaryRank here and pillagedPopulation below are kept as strings rather than numbers,
        // so whatever formatting the server sends reaches the entity unchanged.
        myProfileTabEntity.setMilitaryRank(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = getPrimitive(jsonObject, "defensiveVictories");
        myProfileTabEntity.setDefensiveVictories(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "defensiveDefeats");
        myProfileTabEntity.setDefensiveDefeats(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "offensiveVictories");
        myProfileTabEntity.setOffensiveVictories(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "offensiveDefeats");
        myProfileTabEntity.setOffensiveDefeats(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(jsonObject, "soldiersKilled");
        myProfileTabEntity.setSoldiersKilled(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "soldiersLost");
        myProfileTabEntity.setSoldiersLost(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "pillagedPopulation");
        myProfileTabEntity.setPillagedPopulation(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = getPrimitive(jsonObject, "hasPalace");
        myProfileTabEntity.setHasPalace(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        // Level info:
        com.google.gson.JsonElement jsonElement = jsonObject.get("ioLevelInfo");
        // jsonObject.get returns null for an absent key, and Gson deserializes a null element to
        // null, so a missing ioLevelInfo, descriptionInfo or avatarInfo stores null rather than an
        // empty object.
        LevelInfo levelInfo = (LevelInfo) jsonDeserializationContext.deserialize(
                jsonElement, LevelInfo.class);
        myProfileTabEntity.setLevelInfo(levelInfo);
        jsonElement = jsonObject.get("descriptionInfo");
        MyProfileDescriptionEntity description = (MyProfileDescriptionEntity) jsonDeserializationContext
                .deserialize(jsonElement, MyProfileDescriptionEntity.class);
        myProfileTabEntity.setDescription(description);
        jsonElement = jsonObject.get("avatarInfo");
        myProfileTabEntity.setAvatarInfo((MyProfileTabEntity.AvatarInfo) jsonDeserializationContext
                .deserialize(jsonElement, MyProfileTabEntity.AvatarInfo.class));
        jsonPrimitive = getPrimitive(jsonObject, "isRestricted");
        myProfileTabEntity.setRestricted(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        // getAsJsonObject returns null when the key is absent, and then setLevelBonuses,
        // setLevelHistoryItems and setNewbornBonus are never called. A present value that is not
        // an object makes Gson's cast throw ClassCastException. The digital-reward, badges and
        // medals blocks below behave the same way.
        com.google.gson.JsonObject levelBonusesJo = jsonObject.getAsJsonObject("ioLevelBonuses");
        if (levelBonusesJo != null) {
            myProfileTabEntity.setLevelBonuses(parseTypedArray(levelBonusesJo, "bonusList", new LevelBonusInfoParser(this)));
            myProfileTabEntity.setLevelHistoryItems(parseTypedArray(levelBonusesJo, "levelHistory", new LevelHistoryParser(this)));

            MyProfileTabEntity.NewbornBonus newbornBonus = null;
            jsonElement = levelBonusesJo.get("newChildBornBonus");
            if (jsonElement != null && jsonElement instanceof com.google.gson.JsonObject) {
                com.google.gson.JsonObject newbornBonusJo = jsonElement.getAsJsonObject();
                newbornBonus = new MyProfileTabEntity.NewbornBonus();
                jsonPrimitive = getPrimitive(newbornBonusJo, "description");
                newbornBonus.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
                jsonPrimitive = getPrimitive(newbornBonusJo, "timeLeft");
                // timeLeft is read as a long, unlike the int counters above, and is 0 when absent.
                newbornBonus.setTimeLeft(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
            }
            // When the block exists but newChildBornBonus is missing or not an com.google.gson.JsonObject, null is
            // stored explicitly.
            myProfileTabEntity.setNewbornBonus(newbornBonus);
        }

        // Digital rewards:
        com.google.gson.JsonObject digitalRewardsJo = jsonObject.getAsJsonObject("ioLevelDigitalRewards");
        if (digitalRewardsJo != null) {
            // The pic list sets the count, with one pair built per flag. Extra music entries are
            // ignored, and music needs at least as many entries as pic or the indexing below runs
            // past its end.
            MyProfileTabEntity.DigitalReward[] flags = parseTypedArray(digitalRewardsJo, "pic", new FlagParser(this));
            MyProfileTabEntity.DigitalReward[] sounds;

            if (digitalRewardsJo.has("music")) {
                sounds = parseTypedArray(digitalRewardsJo, "music", new BoolListParser(this));
            } else {
                // Without music, each flag is paired with null, e.g. three pic entries give
                // (flag0, null), (flag1, null) and (flag2, null).
                sounds = new MyProfileTabEntity.DigitalReward[flags.length];
            }
            SerializablePair[] digitalRewards = new SerializablePair[flags.length];
            for (int i = 0; i < digitalRewards.length; i++) {
                digitalRewards[i] = new SerializablePair<>(flags[i], sounds[i]);
            }
            myProfileTabEntity.setDigitalRewards(digitalRewards);
        }

        // Badges and medals:
        com.google.gson.JsonObject badgesJo = jsonObject.getAsJsonObject("badges");
        // A Badges object is built and stored only when the badges block exists, and each tier
        // comes from its own key through its own parser.
        if (badgesJo != null) {
            ProfileBadgesMedalsEntity$Badges badges = new ProfileBadgesMedalsEntity$Badges();
            badges.setBronzeBadges(parseTypedArray(badgesJo, "bronzeBadges", new StringListParser(this)));
            badges.setSilverBadges(parseTypedArray(badgesJo, "silverBadges", new StringParser(this)));
            badges.setGoldBadges(parseTypedArray(badgesJo, "goldBadges", new StringValueParser(this)));
            myProfileTabEntity.setBadges(badges);
        }

        com.google.gson.JsonObject medalsJo = jsonObject.getAsJsonObject("medals");
        if (medalsJo != null) {
            ProfileBadgesMedalsEntity$Medals medals = new ProfileBadgesMedalsEntity$Medals();
            // Medals follow the same pattern as badges: the realm, event and tournament lists each
            // come from their own key and parser, and are stored only when the medals block
            // exists.
            medals.setRealmMedals(parseTypedArray(medalsJo, "realmMedals", new LongValueParser(this)));
            medals.setEventMedals(parseTypedArray(medalsJo, "eventMedals", new DoubleValueParser(this)));
            medals.setTournamentMedals(parseTypedArray(medalsJo, "tournamentMedals", new ProfileValueParser(this)));
            myProfileTabEntity.setMedals(medals);
        }

        jsonPrimitive = getPrimitive(jsonObject, "isNomadsInvasion");
        myProfileTabEntity.setNomadsInvasion(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        return myProfileTabEntity;
    }

    /**
     * Returns null unless the element is an com.google.gson.JsonObject. A plain "url" value is used as is. An com.google.gson.JsonArray
     * of URLs is narrowed to one URL for the current screen, and in that case the name read above
     * is replaced.
     */
    public static MyProfileTabEntity.DigitalReward parseDigitalReward(ProfileTabParser profileTabParser, com.google.gson.JsonElement jsonElement) {
        MyProfileTabEntity.DigitalReward digitalReward = null;
        String url = null;
        if (jsonElement != null && jsonElement instanceof com.google.gson.JsonObject) {
            digitalReward = new MyProfileTabEntity.DigitalReward();
            com.google.gson.JsonObject object = jsonElement.getAsJsonObject();

            com.google.gson.JsonPrimitive jsonPrimitive = profileTabParser.getPrimitive(object, "name");
            digitalReward.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            jsonPrimitive = profileTabParser.getPrimitive(object, "notAvailable");
            digitalReward.setNotAvailable(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

            // A url given as a single value is used as is, with no screen matching, and the sample
            // fields are not set.
            com.google.gson.JsonElement p = object.get("url");
            if (!(p instanceof com.google.gson.JsonArray)) {
                url = p.getAsString();
            } else {
                // parseArray turns the array into strings through PrimitiveParser; null entries
                // are tolerated, since every loop below skips them.
                String[] urlList = profileTabParser.parseArray(p.getAsJsonArray(), new PrimitiveParser(profileTabParser));

                // The application instance's WindowManager supplies the default display, and
                // getSize fills the point with its width and height in pixels for the current
                // rotation.
                Display display = ((WindowManager)PelriRelV6App.instance.
                        getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                Point point = new Point();
                display.getSize(point);
                // The key joins width, "x" and height, so a 1080 by 1920 screen looks for any URL
                // containing "1080x1920", and the first such entry wins.
                String key = BundleFactory.newBuilder("").append(point.x).append("x").append(point.y).toString();

                for (String currentUrl : urlList) {
                    if (currentUrl != null && currentUrl.contains(key)) {
                        url = currentUrl;
                        break;
                    }
                }
                if (url == null) {
                    // No URL for the exact screen size: take the nearest listed resolution.
                    PointComparator pointComparator = new PointComparator(profileTabParser);
                    // Points are ordered by PointComparator, so sizes it ranks as equal share one
                    // key, and the later URL replaces the earlier one.
                    TreeMap<Point, String> map = new TreeMap<Point, String>(pointComparator);

                    for (String urlStr : urlList) {
                        if (urlStr == null)
                            continue;

                        // The file name between the last "/" and the last "." must read
                        // WIDTHxHEIGHT, e.g. ".../720x1280.png" gives Point(720, 1280). Any other
                        // shape throws NumberFormatException or ArrayIndexOutOfBoundsException.
                        String sizeName = urlStr.substring(urlStr.lastIndexOf("/") + 1,
                                urlStr.lastIndexOf("."));

                        String[] sizeParts = sizeName.split("x");
                        Integer width = Integer.valueOf(sizeParts[0]);
                        Integer height = Integer.valueOf(sizeParts[1]);

                        map.put(new Point(width, height), urlStr);
                    }

                    // floorKey and ceilingKey bracket the screen size under the comparator's
                    // order. When the map is not empty at least one of them exists, so nearest is
                    // null only when the list held no non-null entries.
                    Point floor = map.floorKey(point);
                    Point ceiling = map.ceilingKey(point);

                    // With both neighbours present, the size of the comparator's result acts as a
                    // distance, and ties go to the ceiling: results of 5 against the floor and -5
                    // against the ceiling pick the ceiling.
                    Point nearest = floor == null ? ceiling : ceiling == null ? floor
                            : Math.abs(pointComparator.compare(point, floor)) >=
                            Math.abs(pointComparator.compare(point, ceiling)) ? ceiling : floor;
                    if (nearest != null) {
                        url = map.get(nearest);
                    }
                }

                // Separately from the chosen URL, the first 1080x1920 entry becomes the sample.
                // Its name is built from the second-to-last path segment and the extension, e.g.
                // ".../rewardA/1080x1920.png" passes "rewardA" and ".png" to BundleFactory.concat.
                String sampleName = null;
                String sampleUrl = null;
                for (String item : urlList) {
                    if (item != null && item.contains("1080x1920")) {
                        String[] split = item.split("/");
                        sampleName = BundleFactory.concat(split[split.length - 2],
                                item.substring(item.lastIndexOf(".")));
                        sampleUrl = item;
                        break;
                    }
                }
                // Without a 1080x1920 entry, both the name and the sample URL are set to null.
                digitalReward.setName(sampleName);
                digitalReward.setSampleUrl(sampleUrl);
            }
            // In the array branch, url is still null here only when the list held no non-null
            // entries.
            digitalReward.setUrl(url);
        }
        return digitalReward;
    }

    /**
     * Returns null unless the element is an com.google.gson.JsonObject. Missing keys give a count of 0 and a null
     * image. Receivements use the long stats parser.
     */
    public static ProfileBadgesMedalsEntity$Medal parseMedal(ProfileTabParser profileTabParser, com.google.gson.JsonElement jsonElement) {
        ProfileBadgesMedalsEntity$Medal medal = null;
        if (jsonElement != null && jsonElement instanceof com.google.gson.JsonObject) {
            com.google.gson.JsonObject object = jsonElement.getAsJsonObject();
            medal = new ProfileBadgesMedalsEntity$Medal();
            com.google.gson.JsonPrimitive jsonPrimitive = profileTabParser.getPrimitive(object, "count");
            // A count sent as a non-numeric string makes getAsInt throw NumberFormatException
            // instead of falling back to 0.
            medal.setCount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = profileTabParser.getPrimitive(object, "img");
            medal.setImageUrl(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            medal.setReceivements(profileTabParser.parseTypedArray(object, "receivements",
                    new LongStatsParser(profileTabParser)));
        }
        return medal;
    }

    /**
     * Returns null unless the element is an com.google.gson.JsonObject. Missing count, progress and countToNext
     * become 0. Receivements use the int stats parser, unlike the medals.
     */
    public static ProfileBadgesMedalsEntity$Badge parseBadge(ProfileTabParser profileTabParser, com.google.gson.JsonElement jsonElement) {
        ProfileBadgesMedalsEntity$Badge badge = null;
        if (jsonElement != null && jsonElement instanceof com.google.gson.JsonObject) {
            com.google.gson.JsonObject object = jsonElement.getAsJsonObject();
            badge = new ProfileBadgesMedalsEntity$Badge();
            com.google.gson.JsonPrimitive jsonPrimitive = profileTabParser.getPrimitive(object, "count");
            badge.setCount(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = profileTabParser.getPrimitive(object, "progress");
            badge.setProgress(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = profileTabParser.getPrimitive(object, "countToNext");
            badge.setCountToNext(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = profileTabParser.getPrimitive(object, "img");
            // img becomes the image URL and is null when absent, just as for medals.
            badge.setImageUrl(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            badge.setReceivements(profileTabParser.parseTypedArray(object, "receivements",
                    new IntStatsParser(profileTabParser)));
        }
        return badge;
    }

    /**
     * Returns null unless the element is an com.google.gson.JsonObject. dateReceived is kept as the raw string.
     */
    public static ProfileBadgesMedalsEntity$Receivement parseReceivement(ProfileTabParser profileTabParser, com.google.gson.JsonElement jsonElement) {
        ProfileBadgesMedalsEntity$Receivement receivement = null;
        // title and description, like dateReceived, are plain strings that stay null when absent;
        // no date parsing happens here.
        if (jsonElement != null && jsonElement instanceof com.google.gson.JsonObject) {
            com.google.gson.JsonObject object = jsonElement.getAsJsonObject();
            receivement = new ProfileBadgesMedalsEntity$Receivement();
            com.google.gson.JsonPrimitive jsonPrimitive = profileTabParser.getPrimitive(object, "title");
            receivement.setTitle(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            jsonPrimitive = profileTabParser.getPrimitive(object, "description");
            receivement.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            jsonPrimitive = profileTabParser.getPrimitive(object, "dateReceived");
            receivement.setDateReceived(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        }
        return receivement;
    }
}
