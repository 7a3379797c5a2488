/*
 * Gathers static helpers for an Android UI, all independent except where one delegates to another.
 * Permission checks, Picasso icon loading into TextView compound drawables, store launching and
 * map geometry sit beside lookups that turn game codes into string or color resource ids. Two
 * static fields hold shared state: bitmapCache, which getBitmapCache creates lazily and
 * clearBitmapCache empties, and the set of pending Picasso targets. segmentsIntersect is built on
 * isPointOnLine and isPointLeftOfLine, toIsometricPoint delegates to toIsometricPointScaled, and
 * getObjectClassName delegates to getSimpleClassName.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.ui.helpers.geometry.Segment;
import app.ui.helpers.geometry.FloatPoint;


import map.tiles.cache.BitmapLruCache;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

/**
 * Utility class with static methods used
 * by the application.
 */
public class AppUtils {

    /**
     * Shared, publicly writable cache instance; null until getBitmapCache first runs or someone
     * assigns it, and any assignment replaces the instance later calls return.
     */
    public static BitmapLruCache bitmapCache;

    // Picasso holds targets weakly, so pending icon targets are kept here until they complete.
    private static final Set<Target> PENDING_TARGETS = new HashSet<>();

    /**
     * Will return true if the permission is granted.
     * Otherwise false.
     * If the permission is not granted the user will be requested to grant it.
     *
     * @param activity    The Activity used to check permission.
     * @param permissions The requested list of permissions.
     * @param requestCode The code handle the response.
     * @return true if the permission is granted. false if it is not granted.
     */
    public static boolean requestMissingPermissions(Activity activity, ArrayList<String> permissions,
                                                    @IntRange(from = 0, to = Long.MAX_VALUE) int requestCode) {
        // Built only on the first permission found missing, so a null list afterwards means every
        // permission, or an empty input list, is already granted.
        ArrayList<String> permissionsToRequest = null;
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (permissionsToRequest == null) {
                    permissionsToRequest = new ArrayList<>();
                }
                permissionsToRequest.add(permission);
            }
        }
        if (permissionsToRequest != null) {
            // The request is asynchronous: the user's answer arrives later in the activity's
            // onRequestPermissionsResult with this requestCode, while this method has already
            // returned false.
            ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), requestCode);
        } else {
            return true;
        }
        return false;
    }

    public static void clearBitmapCache() {
        // Does nothing if the cache was never created, and does not create one.
        if (bitmapCache != null) {
            bitmapCache.clearCache();
        }
    }

    public static BitmapLruCache getBitmapCache() {
        if (bitmapCache == null) {
            // Heap limit in KB. For a 256 MB heap: 262144 KB, minus 10240 gives 251904, times 0.2
            // gives 50381, capped to 30720. For an 8 MB heap: 8192 minus 10240 is negative, so 819
            // is used, giving 164.
            final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int mediumMemClass = memClass - 10 * 1024;
            // fall back to a tenth of the heap when it is not above 10 MB
            if (mediumMemClass <= 0) {
                mediumMemClass = (int) (memClass * 0.1);
            }
            // The 30 * 1024 cap keeps the size at or below 30720 in these KB-based units however
            // large the heap is.
            final int maxMemory = Math.min(Math.round(mediumMemClass * 0.2f), 30 * 1024);
            bitmapCache = new BitmapLruCache(maxMemory);
        }
        return bitmapCache;
    }

    public static double angleDegrees(float x1, float y1, float x2, float y2) {
        // The x difference is taken as x1 - x2, mirroring the horizontal axis. From (0,0) to
        // (-1,0) gives 0 degrees, to (0,1) gives 90, and to (1,0) gives 180.
        double theta = Math.atan2(y2 - y1, x1 - x2);
        // Adding 360 before the modulo maps atan2's range of -180 to 180 onto 0 up to but not
        // including 360; -90 becomes 270.
        return (Math.toDegrees(theta) + 360) % 360;
    }

    public static String getStoreCode() {
        // With store fixed to POCKET_KINGDOMS_MBC, the chain below resolves to pkt_mbc. "gso" is
        // returned for any store no branch names.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        String appStoreText = "gso";
        if (store.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            appStoreText = "kng";
        } else if (store.equals(ReleaseConfigurations.Store.VIBER)) {
            appStoreText = "vbr";
        } else if (store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS) ||
                store.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
            appStoreText = "goe";
        } else if (store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS)) {
            appStoreText = "pkt";
        } else if (store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            appStoreText = "pkt_mbc";
        } else if (store.equals(ReleaseConfigurations.Store.HUAWEI)) {
            appStoreText = "hua";
        }
        return appStoreText;
    }

    public static Spanned getInfluenceColoredText(String text, int influence, Resources res) {
        int colorRes = 0;
        // Influence codes 0 to 4 run from federation to war, in the same order getInfluenceLegend
        // uses.
        switch (influence) {
            case 0:
                colorRes = R.color.TextColorInfluenceFederation;
                break;
            case 1:
                colorRes = R.color.TextColorInfluenceNonAggresive;
                break;
            case 2:
                colorRes = R.color.TextColorInfluenceNeutral;
                break;
            case 3:
                colorRes = R.color.TextColorInfluenceHostile;
                break;
            case 4:
                colorRes = R.color.TextColorInfluenceWar;
                break;
            default:
                break;
        }
        // The color int from getColor is written as a signed decimal inside a font tag; opaque
        // black, for example, becomes color=-16777216. text is inserted as is, so any markup it
        // holds is parsed along with the tag.
        return Html.fromHtml(String.format("%s%d%s%s%s", "<font color=", res.getColor(colorRes), ">", text, "</font>"));
    }

    public static String getInfluenceLegend(int influence, Resources res) {
        int legend = 0;
        switch (influence) {
            case 0:
                legend = R.string.politics_legend_federation;
                break;
            case 1:
                legend = R.string.politics_legend_non_aggression;
                break;
            case 2:
                legend = R.string.politics_legend_neutral;
                break;
            case 3:
                legend = R.string.politics_legend_hostile;
                break;
            case 4:
                legend = R.string.politics_legend_war;
                break;
            default:
                break;
        }
        // Codes outside 0 to 4 leave legend at 0, and that id is what gets looked up.
        return res.getString(legend);
    }

    public static String getSimpleClassName(Class aClass) {
        if (null == aClass) {
            // Returns the literal string "null" rather than throwing, so it can go straight into
            // log text.
            return "null";
        }
        return aClass.getSimpleName();
    }

    public static String getObjectClassName(Object object) {
        // The object must be non-null; getClass on null throws NullPointerException before the
        // null check in getSimpleClassName is reached.
        return getSimpleClassName(object.getClass());
    }

    public static boolean hasLollipop() {
        // LOLLIPOP is API level 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int parseDigits(String str) {
        // Only lowercase ASCII letters are removed: "lvl12" parses to 12, while "Lv12", "12 " or a
        // string left empty throw NumberFormatException.
        return Integer.parseInt(str.replaceAll("[a-z]", ""));
    }

    public static boolean isPointOnLine(Segment lineSegment, FloatPoint p) {
        FloatPoint lineStart = lineSegment.pointB;
        FloatPoint lineEnd = lineSegment.pointA;
        // Cross product of (pointB - pointA) and (p - pointA); near zero means p is collinear with
        // the infinite line through both points, not just the segment. pointA (0,0), pointB (2,2),
        // p (5,5) gives 2*5 - 5*2 = 0, so true. The 1e-6 tolerance is absolute, not scaled by
        // segment length.
        return Math.abs((lineStart.x - lineEnd.x) * (p.y - lineEnd.y) - (p.x - lineEnd.x) * (lineStart.y - lineEnd.y))
                < 0.000001;
    }

    public static boolean isPointLeftOfLine(Segment lineSegment, FloatPoint p) {
        FloatPoint lineStart = lineSegment.pointB;
        FloatPoint lineEnd = lineSegment.pointA;
        // Same cross product, tested for a negative sign. pointA (0,0), pointB (1,0): p (0,-1)
        // gives -1, so true; p (0,1) gives 1, so false.
        return ((lineStart.x - lineEnd.x) * (p.y - lineEnd.y)
                - (p.x - lineEnd.x) * (lineStart.y - lineEnd.y)) < 0;
    }

    public static PointF toIsometricPoint(int originImageLeft, int originImageTop,
                                          int cellOffsetX, int cellOffsetY, int cellSizeW,
                                          int cellSizeH, int row) {
        return toIsometricPointScaled(originImageLeft, originImageTop,
                cellOffsetX, cellOffsetY, cellSizeW, cellSizeH, row, 1.0f);
    }

    public static PointF toIsometricPointScaled(int originImageLeft, int originImageTop,
                                                int cellOffsetX, int cellOffsetY, int cellSizeW,
                                                int cellSizeH, int row, float zoomLevel) {
        int x = originImageLeft;
        int y = originImageTop;
        PointF isometricPoint = new PointF();

        // originImageLeft and originImageTop serve as the cell's grid x and y. With x=1, y=2, zero
        // offsets, width 64, height 32 and zoom 1, x is 32*3 = 96 and y is -16*(2-1) = -16.
        isometricPoint.x = (cellOffsetX / 4.0f + (cellSizeW / 2.0f) * (y + x)) * zoomLevel;
        isometricPoint.y = (cellOffsetY / 4.0f - (cellSizeH / 2.0f) * (y - x)) * zoomLevel;

        // Odd rows, including negative ones since -1 % 2 is -1, shift left and down by a quarter
        // cell; the example above with row 1 becomes (80, -8). The shift is applied after zoom, so
        // it stays unscaled.
        if (row % 2 != 0) {
            isometricPoint.x -= cellSizeW / 4.0f;
            isometricPoint.y += cellSizeH / 4.0f;
        }

        return isometricPoint;
    }

    public static boolean segmentsIntersect(Segment path1, Segment path2) {
        // An endpoint of path2 lying on path1's line counts as intersecting, which also covers the
        // case where both segments are collinear.
        if (isPointOnLine(path1, path2.pointA) || isPointOnLine(path1, path2.pointB)) {
            return true;
        }

        boolean aIsLeft = isPointLeftOfLine(path1, path2.pointA);
        boolean dIsLeft = isPointLeftOfLine(path1, path2.pointB);

        // Only path2's endpoints are tested against the line through path1. path1 (0,0)-(1,0) with
        // path2 (5,1)-(5,-1) gives not-left and left, so true.
        return aIsLeft ^ dIsLeft;

    }

    public static void loadImageIntoTextView(final Context context, final TextView tv, String iconUrl,
                                             final int gravity, int maxIconWidth, int maxIconHeight) {
        // Returns without loading anything when any required argument is null.
        if (context == null || tv == null || iconUrl == null) {
            return;
        }

        RequestCreator create = Picasso.get().load(iconUrl);
        // ALPHA_8 keeps only an alpha channel per pixel.
        create.config(Bitmap.Config.ALPHA_8);
        Resources resources = context.getResources();
        // maxIconWidth and maxIconHeight are dimension resource ids, not pixel sizes; they are
        // resolved to pixels here.
        int targetWidth = resources.getDimensionPixelSize(maxIconWidth);
        int targetHeight = resources.getDimensionPixelSize(maxIconHeight);
        create.resize(targetWidth, targetHeight);
        // scale the icon to fit inside the target size
        create.centerInside();
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                // Removing the target on both success and failure lets the set release it once
                // Picasso is done with it.
                PENDING_TARGETS.remove(this);
                if (context != null) {
                    BitmapDrawable image = new BitmapDrawable(context.getResources(), bitmap);
                    BitmapDrawable left = null;
                    BitmapDrawable top = null;
                    BitmapDrawable right = null;
                    BitmapDrawable bottom = null;
                    // Gravity 1 places the icon on top, 2 on the right and 3 at the bottom; any
                    // other value places it on the left.
                    switch (gravity) {
                        case 1:
                            top = image;
                            break;
                        case 2:
                            right = image;
                            break;
                        case 3:
                            bottom = image;
                            break;
                        default:
                            left = image;
                            break;
                    }
                    // All four compound drawables are set at once, so any the TextView already
                    // showed on other sides are cleared.
                    tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable drawable) {
                PENDING_TARGETS.remove(this);

            }

            @Override
            public void onPrepareLoad(Drawable drawable) {

            }
        };
        // Added before into() so the target is already held if Picasso completes at once, for
        // example from its memory cache.
        PENDING_TARGETS.add(target);
        create.into(target);
    }

    public static void openStoreOrUrl(final Context context, final String storePackage, final Uri storeUrl, final Uri playStoreUrl) {
        Intent appStore;
        try {
            // getPackageInfo throws when storePackage is not installed; that exception sends
            // control to the playStoreUrl branch.
            context.getPackageManager().getPackageInfo(storePackage, 0);
            appStore = new Intent(Intent.ACTION_VIEW, storeUrl);
            // NEW_TASK allows launching from a non-Activity context; CLEAR_TOP is added only when
            // the store app is present.
            appStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (Exception e) {
            appStore = new Intent(Intent.ACTION_VIEW, playStoreUrl);
            appStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity sits outside the try, so a failure to launch either intent is not caught
        // here.
        context.startActivity(appStore);
    }

    /**
     * Converts map coordinates to hex cell coordinates.
     */
    public static Point toHexCoords(float x, float y, int mapWidth, int cellSize) {
        Point hexCoords = new Point();
        // mapWidth / 2 is integer division, so an odd width of 101 contributes 50. Floor rounds
        // toward negative infinity, so -0.5 becomes -1 rather than 0. With x=100, y=25,
        // mapWidth=200 and cellSize=50, (100+50-100)/50 gives 1.
        hexCoords.x = (int) Math.floor((x + 2 * y - mapWidth / 2) / cellSize);
        // With the same input, (100-50)/50 gives 1, so that example lands in cell (1,1).
        hexCoords.y = (int) Math.floor((x - 2 * y) / cellSize);
        return hexCoords;
    }

    public static int getChestNameRes(int itemType) {
        switch (itemType) {
            case 1:
                return R.string.inventory_ordinary_chest;
            case 2:
                return R.string.inventory_unique_chest;
            case 3:
                return R.string.inventory_rare_chest;
            case 4:
                return R.string.inventory_epic_chest;
            case 5:
                return R.string.inventory_legendary_chest;
            case 20:
                return R.string.inventory_halloween_chest;
            case 21:
                return R.string.inventory_winter_chest;
            default:
                // Unknown chest types return 0.
                return 0;
        }
    }

    public static int getRegionNameRes(int regionType) {
        switch (regionType) {
            case 1:
            case 2:
                return R.string.province;
            case 6:
                return R.string.vassal;
            case 4:
                return R.string.trade_post;
            case 3:
                return R.string.colony;
            case 5:
            case 7:
                return R.string.indipendent_city;
            case 22:
                return R.string.castles_alliance_castles;
            case 21:
                return R.string.rally_point;
            default:
                // Unknown region types return -1, unlike getChestNameRes, which returns 0.
                return -1;
        }
    }

    public static int getMissionTypeRes(int missionId, int missionSubType) {
        // The empty-string resource is the fallback for any mission id or subtype combination not
        // matched below.
        int result = R.string.ui_empty_string;
        switch (missionId) {
            case 1:
                // Mission 1 is resolved by its four-digit subtype; 1001 and 1002 share one string,
                // as do 1004 and 1005.
                switch (missionSubType) {
                    case 3001:
                        result = R.string.missions_personal_mission_item_colony_foundation_type;
                        break;
                    case 2001:
                        result = R.string.missions_personal_mission_item_trade_post_foundation_type;
                        break;
                    case 2002:
                        result = R.string.missions_personal_mission_item_military_post_foundation_type;
                        break;
                    case 1001:
                    case 1002:
                        result = R.string.missions_personal_mission_item_province_conquest_type;
                        break;
                    case 1004:
                    case 1005:
                        result = R.string.missions_personal_mission_item_vassal_conquest_type;
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                result = R.string.missions_personal_mission_item_army_donation_type;
                break;
            case 2:
            case 6:
                result = R.string.missions_personal_mission_item_army_relocation_type;
                break;
            case 7:
                // Mission 7 subtypes 0 to 4 pick the battle kind; subtype 4 reuses the province
                // conquest string from mission 1.
                switch (missionSubType) {
                    case 0:
                        result = R.string.missions_personal_mission_item_pillage_type;
                        break;
                    case 1:
                        result = R.string.missions_personal_mission_item_forterss_siege_type;
                        break;
                    case 2:
                        result = R.string.missions_personal_mission_item_field_battle_type;
                        break;
                    case 3:
                        result = R.string.missions_personal_mission_item_vassal_forterss_siege_type;
                        break;
                    case 4:
                        result = R.string.missions_personal_mission_item_province_conquest_type;
                        break;
                    default:
                        break;
                }
                break;
            case 12:
                result = R.string.resource_mission_title;
                break;
            case 3011:
                result = R.string.missions_personal_mission_item_population_relocation_type;
                break;
            case 13:
            case 14:
                // Mission ids 13 and 14 share this subtype table.
                switch (missionSubType) {
                    case 1:
                        result = R.string.siege;
                        break;
                    case 2:
                        result = R.string.spy_infiltration;
                        break;
                    case 3:
                        result = R.string.attack_pillage;
                        break;
                    case 4:
                        result = R.string.delegation;
                        break;
                    default:
                        break;
                }
                break;
            case 10:
                result = R.string.rally_point;
                break;
            case 8:
                result = R.string.missions_presonal_type_expedition;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * BaseActivity sets FLAG_FULLSCREEN on every activity of the app, so it always runs full
     * screen.
     */
    public static boolean isFullScreen() {
        // Constant result; no window flags are read here.
        return true;
    }
}
