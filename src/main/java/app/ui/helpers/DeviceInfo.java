/*
 * Gathers device facts for the rest of the app through static methods, with no shared state
 * besides the device id kept in session preferences. getDeviceId returns that stored id, or builds
 * one the first time from phone identifiers, the Google advertising id or a random UUID. The other
 * methods read the SIM or network country, the music volume and the screen state. Two of them
 * match Build.DEVICE and the API level against fixed lists of device code names.
 */
package app.ui.helpers;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import app.auth.util.SessionUtils;
import app.tutorial.ui.TutorialUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class DeviceInfo {
    public static final String TAG = "i";

    /**
     * Returns the stored id when present. Otherwise the store configuration picks the source, and
     * a random UUID covers every case where no id is found. When hash is true the MD5 of the
     * stored value is returned, on top of any MD5 applied before storing.
     */
    public static String getDeviceId(Context context, boolean hash) {
        String id = SessionUtils.getPrefString("deviceId", null);
        if (id == null) {
            // Without Google services the id comes from the telephony device id. When that is
            // missing or no context is given, it comes from the ro.serialno system property read
            // by reflection. The result is stored as its MD5.
            if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
                id = context != null ? ((TelephonyManager) context.getSystemService("phone")).getDeviceId() : null;
                if (id == null) {
                    try {
                        Class<?> c = Class.forName("android.os.SystemProperties");
                        id = (String) c.getMethod("get", new Class[]{String.class, String.class}).invoke(c, new Object[]{"ro.serialno", "unknown"});
                        // The property lookup supplies "unknown" as its default, so that value
                        // means there is no serial, and it falls through to the UUID.
                        if ("unknown".equals(id)) {
                            id = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
              if (id != null) {
                  id  = TutorialUtils.md5(id);
              }
            } else if (context != null) {
                AdvertisingIdClient.Info adInfo;
                try {
                    // This call blocks on Google Play services, so callers must be off the main
                    // thread. Each failure below is logged and leaves the id empty, which leads to
                    // the UUID fallback.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                } catch (IllegalStateException exception) {
                    Log.e(TAG, "Method called on main thread", exception);
                    adInfo = null;
                } catch (GooglePlayServicesRepairableException repairableException) {
                    Log.e(TAG, "Non - fatal error while trying to connect to Google Play Services", repairableException);
                    adInfo = null;
                } catch (IOException ioException) {
                    Log.e(TAG, "Failed to connect to Google Play Services", ioException);
                    adInfo = null;
                } catch (GooglePlayServicesNotAvailableException notAvailableException) {
                    Log.e(TAG, "Google Play Services not installed on device", notAvailableException);
                    adInfo = null;
                }
                if (adInfo != null) {
                    id = adInfo.getId();
                }
            }
        }
        if (id == null) {
            Log.d(TAG, "Advertising ID not found. Falling back to custom generated devide ID");
            id = UUID.randomUUID().toString();
        }
        // Runs even when the id came from preferences, rewriting the same value.
        SessionUtils.putStringPref("deviceId", id);
        if (hash) {
            id = TutorialUtils.md5(id);
        }
        return id;
    }


    /**
     * Prefers a two-letter SIM country code, lowercased with the US locale, so "US" becomes "us".
     */
    public static String getSimCountryCode(Context mgr) {
        try {
            TelephonyManager tMgr = (TelephonyManager) mgr.getSystemService("phone");
            String countryCode = tMgr.getSimCountryIso();
            if (countryCode != null && countryCode.length() == 2) {
                countryCode = countryCode.toLowerCase(Locale.US);
                return countryCode;
            } else if (tMgr.getPhoneType() == 2) {
                return null;
            } else {
                // Otherwise falls back to the network country under the same two-letter rule. Any
                // exception also gives null.
                countryCode = tMgr.getNetworkCountryIso();
                if (countryCode == null || countryCode.length() != 2) {
                    return null;
                }
                return countryCode.toLowerCase(Locale.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when Build.DEVICE matches one of the code names below, ignoring case. A null device
     * name gives false.
     */
    public static boolean isProblematicDevice() {
        boolean isProblematic = false;
        String device = Build.DEVICE;
        if (device == null) {
            return false;
        }
        if (device.equalsIgnoreCase("PLE") || device.equalsIgnoreCase("tissot_sprout") || device.equalsIgnoreCase("ND1") || device.equalsIgnoreCase("GM8_sprout") || device.equalsIgnoreCase("ZC553KL") || device.equalsIgnoreCase("ZC554KL") || device.equalsIgnoreCase("ASUS_X00ID") || device.equalsIgnoreCase("ASUS_X00DD") || device.equalsIgnoreCase("whyred") || device.equalsIgnoreCase("ZC520KL") || device.equalsIgnoreCase("ASUS_X00HD_1") || device.equalsIgnoreCase("ASUS_X00IDB") || device.equalsIgnoreCase("GM8_d_sprout") || device.equalsIgnoreCase("M1") || device.equalsIgnoreCase("ASUS_X00T_6") || device.equalsIgnoreCase("rk3328_box") || device.equalsIgnoreCase("ZD553KL") || device.equalsIgnoreCase("ASUS_X00LD_1") || device.equalsIgnoreCase("beryllium") || device.equalsIgnoreCase("angler") || device.equalsIgnoreCase("ac101aswf") || device.equalsIgnoreCase("M1") || device.equalsIgnoreCase("ASUS_X00T_2") || device.equalsIgnoreCase("P450F10") || device.equalsIgnoreCase("WC300") || device.equalsIgnoreCase("cereus") || device.equalsIgnoreCase("TB-8504X") || device.equalsIgnoreCase("TB-8704X") || device.equalsIgnoreCase("harpia") || device.equalsIgnoreCase("X304F") || device.equalsIgnoreCase("zangya_sprout") || device.equalsIgnoreCase("marmite") || device.equalsIgnoreCase("serranods") || device.equalsIgnoreCase("ES2N_sprout") || device.equalsIgnoreCase("cereus") || device.equalsIgnoreCase("HT0704W08") || device.equalsIgnoreCase("U3A_PLUS_4G") || device.equalsIgnoreCase("ASUS_X00IDA") || device.equalsIgnoreCase("GM9PRO_sprout") || device.equalsIgnoreCase("ysl") || device.equalsIgnoreCase("shark") || device.equalsIgnoreCase("VIA_A1_1") || device.equalsIgnoreCase("Z14") || device.equalsIgnoreCase("hwALE-H") || device.equalsIgnoreCase("HWPLK") || device.equalsIgnoreCase("HNKIW-Q") || device.equalsIgnoreCase("HWGRA") || device.equalsIgnoreCase("G3121") || device.equalsIgnoreCase("cactus") || device.equalsIgnoreCase("cedric") || device.equalsIgnoreCase("on7xelte") || device.equalsIgnoreCase("degaslte") || device.equalsIgnoreCase("ASUS_Z00E_2") || device.equalsIgnoreCase("ZE500KL") || device.equalsIgnoreCase("bullhead") || device.equalsIgnoreCase("W-P220") || device.equalsIgnoreCase("tulip") || device.equalsIgnoreCase("daisy_sprout") || device.equalsIgnoreCase("ZB553KL") || device.equalsIgnoreCase("ASUS_X00LD_3") || device.equalsIgnoreCase("ASUS_X00T_4") || device.equalsIgnoreCase("VFD720") || device.equalsIgnoreCase("montana") || device.equalsIgnoreCase("vince") || device.equalsIgnoreCase("Infinix-X572") || device.equalsIgnoreCase("A10_Plus") || device.equalsIgnoreCase("sirius") || device.equalsIgnoreCase("j2corelte") || device.equalsIgnoreCase("hi6250")) {
            isProblematic = true;
        }
        return isProblematic;
    }

    /**
     * Reports muted unless the music stream (stream 3, AudioManager.STREAM_MUSIC) is above 1, so
     * volume 1 counts as muted. A null context or a missing AudioManager also gives true.
     */
    public static boolean isMediaMuted(Context context) {
        boolean muted = true;
        if (context != null) {
            AudioManager am = (AudioManager) context.getSystemService("audio");
            if (am != null && am.getStreamVolume(3) > 1) {
                muted = false;
            }
        }
        return muted;
    }

    /**
     * True on API 27, API 24 or API 25, when Build.DEVICE is null, or when it equals one of the
     * listed code names exactly. Unlike isProblematicDevice, case matters here.
     */
    public static boolean needsWorkaround() {
        // Only API 27 (O_MR1) counts here; API 26 is not matched.
        boolean isOreo = Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
        boolean isNougat;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            isNougat = true;
        } else {
            isNougat = false;
        }
        String d = Build.DEVICE;
        if (isOreo || isNougat || d == null || d.equals("star2qltechn") || d.equals("starqltecs") || d.equals("starqltesq") || d.equals("star2qltesq") || d.equals("starqltechn") || d.equals("le_x2_na") || d.equals("le_s2_ww") || d.equals("le_s2_na") || d.equals("VIA_A1") || d.equals("VIA_A1_1") || d.equals("hwALE-H") || d.equals("HWKII-Q") || d.equals("HWEVA") || d.equals("HWANE") || d.equals("HWWAS-H") || d.equals("HWLLD-H") || d.equals("herolte") || d.equals("b2lds") || d.equals("P809F20") || d.equals("watson") || d.equals("j2y18lte") || d.equals("HWSTF") || d.equals("HWVNS-H") || d.equals("hwRIO-L01") || d.equals("myPhone_Fun5") || d.equals("HWCAM-H")) {
            return true;
        }
        return false;
    }

    /**
     * Assumes the screen is on when the application instance or the PowerManager is missing. From
     * API 20 it asks isInteractive; before that it asks isScreenOn.
     */
    public static boolean isScreenOn() {
        Application app = PelriRelV6App.instance;
        if (app != null) {
            PowerManager powerManager = (PowerManager) app.getSystemService("power");
            if (powerManager != null) {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? powerManager.isInteractive() : powerManager.isScreenOn();
            }
        }
        return true;
    }
}
