/*
 * Holds the app's language and the locale derived from it, in static state shared with the
 * application object. applyLocale, called directly or through setLanguage, writes the language and
 * counter into PelriRelV6App, sets isRtl, pushes a Locale to the app and raises localeChanged.
 * format then rebuilds its cached Locale on its next call. normalizeLanguage maps a raw language
 * code onto the set of codes the app accepts.
 */
package app.ui.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Locale;

import app.obb.ObbConfig;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class LocaleHelper {
    /**
     * Reused by format until applyLocale raises localeChanged, which makes format rebuild it once
     * and clear the flag.
     */
    public static Locale cachedLocale = null;
    public static boolean localeChanged = false;
    /**
     * True only after applyLocale ran with ar, fa or he, checked after any store-forced language
     * has replaced the argument.
     */
    public static boolean isRtl = false;

    public static String getLanguage() {
        String language = PelriRelV6App.defaultLanguage;
        // Formatting treats fa and ar as en, so format and TimeFormatter build an English locale
        // for them; other codes pass through.
        return (language.equals("fa") || language.equals("ar")) ? "en" : language;
    }

    public static String format(String pattern, Object... args) {
        if (cachedLocale == null || localeChanged) {
            localeChanged = false;
            cachedLocale = new Locale(getLanguage());
        }
        return String.format(cachedLocale, pattern, args);
    }

    public static String normalizeLanguage(String language) {
        // When the configured store constant equals KINGDOMS, only en survives (lowercased), and
        // every other code becomes ar.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            return language.equalsIgnoreCase("en") ? language.toLowerCase(new Locale("en")) : "ar";
        }
        // Codes in this list are returned lowercased, so DE gives de. Anything else becomes en,
        // except pt, which becomes br when the default locale's country is BR.
        if (!language.equalsIgnoreCase("ar") && !language.equalsIgnoreCase("sq") && !language.equalsIgnoreCase("az")
                && !language.equalsIgnoreCase("ba") && !language.equalsIgnoreCase("bg") && !language.equalsIgnoreCase("br")
                && !language.equalsIgnoreCase("zh") && !language.equalsIgnoreCase("cs") && !language.equalsIgnoreCase("da")
                && !language.equalsIgnoreCase("de") && !language.equalsIgnoreCase("ee") && !language.equalsIgnoreCase("en")
                && !language.equalsIgnoreCase("es") && !language.equalsIgnoreCase("fa") && !language.equalsIgnoreCase("fr")
                && !language.equalsIgnoreCase("ka") && !language.equalsIgnoreCase("el") && !language.equalsIgnoreCase("hr")
                && !language.equalsIgnoreCase("hu") && !language.equalsIgnoreCase("id") && !language.equalsIgnoreCase("he")
                && !language.equalsIgnoreCase("hi") && !language.equalsIgnoreCase("it") && !language.equalsIgnoreCase("ja")
                && !language.equalsIgnoreCase("lt") && !language.equalsIgnoreCase("lv") && !language.equalsIgnoreCase("me")
                && !language.equalsIgnoreCase("mk") && !language.equalsIgnoreCase("mn") && !language.equalsIgnoreCase("mt")
                && !language.equalsIgnoreCase("my") && !language.equalsIgnoreCase("nl") && !language.equalsIgnoreCase("no")
                && !language.equalsIgnoreCase("ph") && !language.equalsIgnoreCase("pl") && !language.equalsIgnoreCase("ro")
                && !language.equalsIgnoreCase("ru") && !language.equalsIgnoreCase("sv") && !language.equalsIgnoreCase("sl")
                && !language.equalsIgnoreCase("sk") && !language.equalsIgnoreCase("sr") && !language.equalsIgnoreCase("tr")
                && !language.equalsIgnoreCase("uk") && !language.equalsIgnoreCase("vn") && !language.equalsIgnoreCase("xx")) {
            if (language.equalsIgnoreCase("pt")) {
                if (Locale.getDefault().getCountry().equalsIgnoreCase("br")) {
                    return "br";
                }
                return "pt";
            }
            return "en";
        }
        return language.toLowerCase(new Locale("en"));
    }

    public static void setLanguage(String language, boolean saveToSharedPreferences) {
        // The language is applied with the counter the app already holds, so only the language
        // changes.
        applyLocale(language, PelriRelV6App.defaultCounter);
        if (saveToSharedPreferences) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("newDefaultLanguage", language);
            editor.putString("guest_login_language", language);
            // commit writes both keys synchronously before returning.
            editor.commit();
        }
    }

    public static void applyLocale(String language, int counter) {
        boolean forceLanguage = false;
        // A store that forces a language overrides the argument, and every step below uses the
        // forced code.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isForceLanguage()) {
            language = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getLanguageCode();
        }
        if (language.equals("ar") || language.equals("fa") || language.equals("he")) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        PelriRelV6App.defaultLanguage = language;
        PelriRelV6App.defaultCounter = counter;
        Locale locale = null;
        // For counter 101, a file named village.101.*.obb in the OBB files directory selects a
        // locale with country rl instead of the plain language.
        if (counter == 101) {
            String rp = ObbConfig.getFilesDirPath(PelriRelV6App.instance);
            File filesDir = new File(rp);
            String[] list = filesDir.getAbsoluteFile().list();
            String checkedStart = "village.101.";
            String checkedEnd = ".obb";
            for (String f : list) {
                if (f.startsWith(checkedStart) && f.endsWith(checkedEnd)) {
                    forceLanguage = true;
                    break;
                }
            }
            if (forceLanguage) {
                locale = new Locale(language, "rl");
            }
        }
        if (locale == null) {
            if (language.equals("he")) {
                // Java's Locale uses the legacy code iw for Hebrew.
                locale = new Locale("iw");
            } else {
                locale = new Locale(language);
            }
        }
        PelriRelV6App.instance.setLocale(locale);
        // Set last, so the next format call picks up the new language.
        localeChanged = true;
    }

}
