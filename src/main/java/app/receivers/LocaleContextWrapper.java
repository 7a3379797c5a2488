/*
 * Builds locale-specific contexts. wrap stores or reads the app-wide current locale, applies it to
 * the resources' configuration, and returns the resulting context inside a new wrapper.
 */
package app.receivers;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

import org.pelrirel.android.v6.PelriRelV6App;

public class LocaleContextWrapper extends ContextWrapper {


    public LocaleContextWrapper(Context context) {
        super(context);
    }


    /**
     * Applies the given locale, or the app's stored one when it is null, to the context and wraps it.
     */
    public static ContextWrapper wrap( Locale locale, Context context) {
        PelriRelV6App app = PelriRelV6App.instance;
        // Without the application instance, no locale is stored or applied and the context is
        // wrapped unchanged. With it, a null argument falls back to the stored locale, so one
        // non-null call sets the locale for later null calls.
        if (app != null) {
            if (locale != null) {
                app.currentLocale = locale;
            } else {
                locale = app.currentLocale;
            }
            if (locale != null) {
                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                // The configuration is copied and edited, then applied through
                // updateConfiguration.
                Configuration conf = new Configuration(res.getConfiguration());
                // On API 24 and later a single-entry locale list is set as well; the locale field
                // below is set on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LocaleList localeList = new LocaleList(locale);
                    conf.setLocales(localeList);
                    conf.setLocale(locale);
                }
                conf.locale = locale;
                res.updateConfiguration(conf, dm);
                // On API 24 and later, the context built from the new configuration replaces the
                // original; older versions rely on updateConfiguration alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context = context.createConfigurationContext(conf);
                }
            }
        }
        return new LocaleContextWrapper(context);
    }

}
