/*
 * Converts between dp and pixels and reads display density, size and a tablet flag. Density,
 * height and the tablet flag are cached in static fields after the first successful read.
 */
package app.ui.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

public class ScreenUtils {
    public static Integer densityDpi = null;
    public static Integer screenHeight = null;
    public static Boolean tablet = null;

    public static float pxToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, so 5.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static int getDensityDpi() {
        if (densityDpi == null) {
            if (PelriRelV6App.instance == null) {
                // Without the application instance it returns 160 and caches nothing, so a later
                // call can still read the real value.
                return DisplayMetrics.DENSITY_DEFAULT;
            }
            densityDpi = Integer.valueOf(PelriRelV6App.instance.getResources().getDisplayMetrics().densityDpi);
        }
        return densityDpi.intValue();
    }

    /**
     * Read fresh on each call: up to 160 dpi gives 1 and up to 240 gives 2. Higher densities, or a
     * missing application, give 3, so 320 dpi gives 3.
     */
    public static int getDensityBucket() {
        int density;
        if (PelriRelV6App.instance != null) {
            density = PelriRelV6App.instance.getResources().getDisplayMetrics().densityDpi;
            if (density <= 160) {
                return 1;
            }
            if (density > 160 && density <= 240) {
                return 2;
            }
        }
        return 3;
    }

    @SuppressLint({"NewApi"})
    public static int getScreenHeight(Activity activity) {
        // The first height read from a non-null activity is kept, and later calls return it
        // whatever activity is passed. Before that, a null activity returns 0.
        if (screenHeight == null) {
            if (activity == null) {
                return 0;
            }
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = Integer.valueOf(size.y);
        }
        return screenHeight.intValue();
    }

    @SuppressLint({"NewApi"})
    public static int getScreenWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static boolean isTablet(Context context) {
        if (tablet == null) {
            // Reads the isTablet resource once, so the first context passed decides the value.
            tablet = Boolean.valueOf(context.getResources().getBoolean(R.bool.isTablet));
        }
        return tablet.booleanValue();
    }
}
