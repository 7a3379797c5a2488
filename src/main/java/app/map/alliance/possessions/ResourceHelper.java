/*
 * Holds the argument keys and view ids shared by the alliance-possession dialogs, plus a string
 * lookup through the application's resources. The button ids and ID_CLICKABLE_TEXT are distinct
 * ints, so each dialog's onClick switch can tell all its controls apart.
 */
package app.map.alliance.possessions;

import android.graphics.Point;

import org.pelrirel.android.v6.PelriRelV6App;

public class ResourceHelper {
    /**
     * Set at runtime on the owner link in NeutralCastleDialog; it must differ from every button id
     * below.
     */
    static final int ID_CLICKABLE_TEXT = 21;

    public static String getString(int resId) {
        // PelriRelV6App.instance must be set before this is called; the string is read from the
        // application resources, not from a dialog's context.
        return PelriRelV6App.instance.getResources().getString(resId);
    }

    //Bundle arguments
    static final String KEY_LAYOUT_R_ID_SCROLLABLE = "layout_r_id_scrollable";
    static final String KEY_TITLE_TXT = "title_txt";
    public static final String KEY_TITLE_TXT_ID = "title_txt_id";
    static final String ARG_HOLDING_ID = "holdingId";
    static final String ARG_DISTANCE = "distance";
    static final String ARG_HOLDING_TYPE = "holdingType";


    static final String ARG_X = "x";
    static final String ARG_Y = "y";

    static final String ARG_SUB_ID = "subId";

    //IDS
    static final int ID_BUTTON_DONATE_ARMY = 17;
    static final int ID_BUTTON_GO_THERE = 19;
    static final int ID_BUTTON_ATTACK = 18;
    static final int ID_BUTTON_BOOKMARK = 15;
    public static final int ID_BUTTON_SCOUT = 20;

    public static final int DEFAULT_ID = 0;

    static {
        // The instances are created but not kept.
        new Point(1000, 666);
        new Point(334, 666);
        new Point(1666, 666);
        new Point(334, 0);
        new Point(1000, 0);
        new Point(1666, 0);
        new Point(334, -666);
        new Point(1666, -666);
        new Point(1000, -666);
    }

}
