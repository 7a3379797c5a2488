package app.fyber;

import android.app.Activity;

/**
 * The video-offer (Fyber) settings that the game sends with its offer requests. No ad network
 * is linked into this build, so there is no app key to send and nothing to release.
 */
public class FyberHelper {

    /**
     * The ad network's id for this app; empty, as no ad network is configured.
     */
    public static String appKey = "";

    /**
     * Lets go of what the offer wall holds for the activity; with no ad network linked in, it
     * holds nothing.
     */
    public static void release(Activity activity) {
    }
}
