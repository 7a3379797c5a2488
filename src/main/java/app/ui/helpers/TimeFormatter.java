/*
 * Formats durations in milliseconds or seconds as clock text; all entry points delegate to
 * formatDurationDetailed.
 */
package app.ui.helpers;

import java.util.Locale;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

public class TimeFormatter {
    public static String formatDuration(long millis, boolean isFixedNumberOfHours) {
        return formatDurationDetailed(millis, isFixedNumberOfHours, true);
    }

    public static String formatDurationDetailed(long millis, boolean isFixedNumberOfHours, boolean withSeconds) {
        // Splits whole seconds into days, hours, minutes and seconds: 90061000 ms is 90061 s,
        // which is 1 day, 1 h, 1 min and 1 s.
        long totalSeconds = millis / 1000;
        long days = totalSeconds / 86400;
        long hours = (totalSeconds % 86400) / 3600;
        long minutes = ((totalSeconds % 86400) % 3600) / 60;
        long seconds = ((totalSeconds % 86400) % 3600) % 60;
        StringBuilder stringBuilder = new StringBuilder();
        // With fixed hours the days fold into the hour count, so that example prints 25:01:01
        // instead of a localized day count followed by 01:01:01.
        if (days > 0 && !isFixedNumberOfHours) {
            stringBuilder.append(days);
            stringBuilder.append(" ");
            stringBuilder.append(PelriRelV6App.instance.getString(R.string.common_days));
            stringBuilder.append(" ");
        }
        if (isFixedNumberOfHours) {
            hours += 24 * days;
        }
        // Seconds are still passed when withSeconds is false; String.format ignores the extra
        // argument.
        return stringBuilder.append(String.format(new Locale(LocaleHelper.getLanguage()), withSeconds ? "%02d:%02d:%02d" : "%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)})).toString();
    }

    public static String formatDurationFromSeconds(int seconds, boolean isFixedNumberOfHours) {
        // Multiplying by 1000L keeps the product in long arithmetic.
        return formatDurationDetailed(seconds * 1000L, isFixedNumberOfHours, true);
    }

    public static String formatDurationCompact(long millis, boolean isFixedNumberOfHours) {
        return formatDurationDetailed(millis, isFixedNumberOfHours, false);
    }
}
