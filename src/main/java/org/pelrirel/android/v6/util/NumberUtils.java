/*
 * Formats and parses game numbers using a space for grouping and a comma for decimals, so 1234567
 * prints as "1 234 567". The compact path chooses by magnitude. From one million up, it scales to
 * millions with one half-up decimal. From 100000 up, it scales to thousands. Below that, it prints
 * the whole number. The other helpers delegate to the full grouped form or the compact form, and
 * the duration helpers split seconds into days, hours, minutes and seconds.
 */
package org.pelrirel.android.v6.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

public class NumberUtils {

    /**
     * Assigned in the static block; DecimalFormat's default half-even rounding drops any fraction,
     * so 2.5 prints as "2".
     */
    public static final DecimalFormat integerFormat;
    /**
     * This and thousandFormat start with default symbols and get the space and comma symbols in
     * the static block; K and M are literal suffixes, so 2.5 prints "2,5M".
     */
    public static final DecimalFormat millionFormat = new DecimalFormat("#.0M");
    public static final DecimalFormat thousandFormat = new DecimalFormat("#.0K");

    /**
     * NumberFormat form of formatCompact; the double overload truncates to long before scaling, so
     * 150999.9 becomes 150999 and prints "151,0K".
     */
    public static final NumberFormat compactFormat = new NumberFormat() {
        @Override
        public StringBuffer format(double num, StringBuffer res, FieldPosition pos) {
            double abs = Math.abs(num);
            res.append(
                    abs >= 1000000 ? formatMillions((long) num) :
                    abs >= 100000 ? formatScaled((long) num, 1000, thousandFormat) :
                            integerFormat.format(num));
            return res;
        }

        @Override
        public StringBuffer format(long num, StringBuffer res, FieldPosition pos) {
            long abs = Math.abs(num);
            res.append(
                    abs >= 1000000 ? formatMillions(num) :
                    abs >= 100000 ? formatScaled(num, 1000, thousandFormat) :
                            integerFormat.format(num));
            return res;
        }

        @Override
        public Number parse(String source, ParsePosition pos) {
            DecimalFormat f;
            long k;
            if (source.contains("K")) {
                k = 1000;
                f = thousandFormat;
            } else if (source.contains("M")) {
                k = 1000000;
                f = millionFormat;
            } else {
                k = 1;
                f = integerFormat;
            }
            Number result = f.parse(source, pos);
            if (result == null) return null;
            return result.doubleValue() * k;
        }
    };

    static {
        // Only the language is taken from LocaleHelper; both separators are then forced, so every
        // locale gets the same ones.
        Locale locale = new Locale(LocaleHelper.getLanguage());
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
        dfs.setGroupingSeparator(' ');
        dfs.setDecimalSeparator(',');
        integerFormat = new DecimalFormat("#,###");
        integerFormat.setDecimalFormatSymbols(dfs);
        millionFormat.setDecimalFormatSymbols(dfs);
        thousandFormat.setDecimalFormatSymbols(dfs);
    }

    /**
     * Abbreviates only from one million up: 500000 stays "500 000" here, while formatCompact gives
     * "500,0K".
     */
    public static String formatAbbreviated(long number) {
        String result = Math.abs(number) >= 1000000 ? formatMillions(number) : null;
        if (result == null) {
            result = integerFormat.format(number);
        }
        return result;
    }

    /**
     * DecimalFormat.format(Object) accepts Number values and throws IllegalArgumentException for
     * other types.
     */
    public static String formatObject(Object number) {
        return integerFormat.format(number);
    }

    /**
     * Null, empty or non-numeric input such as "12a" returns null.
     */
    public static String parseAndFormat(String numberAsString) {
        String formattedNumber = null;
        if (numberAsString != null && numberAsString.length() > 0) {
            try {
                Long longNumber = Long.parseLong(numberAsString);
                formattedNumber = integerFormat.format(longNumber);
            } catch (NumberFormatException nx) {
                return null;
            }
        }
        return formattedNumber;
    }

    /**
     * Example: 1250000 scales to 1.25, rounds to 1.3 and prints "1,3M"; 999999 scales to 999.999,
     * rounds to 1000.0 and prints "1000,0K".
     */
    public static String formatCompact(long n) {
        long abs = Math.abs(n);
        return
                abs >= 1000000 ? formatMillions(n) :
                abs >= 100000 ? formatScaled(n, 1000, thousandFormat) :
                        integerFormat.format(n);
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text, and nothing here
     * catches it.
     */
    public static String formatCompactString(String numberAsString) {
        return formatCompact(Long.parseLong(numberAsString));
    }

    /**
     * One day gives the count plus the singular string, and more than one day gives the plural
     * string; otherwise, or with a null context, the result is hours modulo 24 as hh:mm:ss, so
     * 90000 seconds prints "01:00:00".
     */
    public static String formatObjectWithDaysNoWeeks(long timeInSeconds, Context context) {
        long totalMinutes = timeInSeconds / 60;
        long minutes = totalMinutes % 60;
        long totalHours = totalMinutes / 60;
        long hours = totalHours % 24;
        long days = totalHours / 24;
        if (days == 1 && context != null) {
            return days + " " + context.getString(R.string.alliance_casle_day);
        } else if (days > 1 && context != null) {
            return String.format(context.getString(R.string.number_of_days), String.valueOf(days));
        } else {
            return String.format("%1$02d:%2$02d:%3$02d",
                    hours,
                    minutes,
                    timeInSeconds % 60);
        }
    }

    /**
     * Formats time in seconds as hours:minutes:seconds or, in case there is more than one day,
     * it returns "number of days" (localized) from {@link R.string#number_of_days}
     */
    public static String formatDurationDays(long timeInSeconds, Context context) {
        long seconds = timeInSeconds % 60;
        long totalMinutes = timeInSeconds / 60;
        long minutes = totalMinutes % 60;
        long totalHours = totalMinutes / 60;
        long hours = totalHours % 24;
        long days = totalHours / 24;

        // Exactly one day is not handled separately, so 90000 seconds prints "01:00:00" even when
        // a context is given.
        if (days > 1 && context != null) {
            return String.format(context.getString(R.string.number_of_days), String.valueOf(days));
        } else {
            return String.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
        }
    }

    /**
     * Formats time in seconds as hours:minutes:seconds, prefixed with the "number of days" (localized)
     * from {@link R.string#number_of_days} in case there is more than one day
     */
    public static String formatDurationLocalized(long timeInSeconds, Context context) {
        long seconds = timeInSeconds % 60;
        long totalMinutes = timeInSeconds / 60;
        long minutes = totalMinutes % 60;
        long totalHours = totalMinutes / 60;
        long hours = totalHours % 24;
        long days = totalHours / 24;

        // Hours are unpadded here, so 183845 seconds gives the day text for 2 followed by
        // "3:04:05".
        if (days > 1 && context != null) {
            String daysText = context.getString(R.string.number_of_days, String.valueOf(days));
            return LocaleHelper.format("%s %d:%02d:%02d", daysText, hours, minutes, seconds);
        } else {
            return LocaleHelper.format("%d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String formatScaled(long n, double div, DecimalFormat format) {
        // The quotient rounds half-up to one decimal before formatting, and the sign is kept:
        // -2500000 prints "-2,5M".
        double scaled = new BigDecimal(n / div).setScale(1, RoundingMode.HALF_UP).doubleValue();
        return format.format(scaled);
    }

    public static String formatMillions(long n) {
        return formatScaled(n, 1e6, millionFormat);
    }

    /**
     * formatNumber, formatInt, formatLong and b all return the full grouped form via formatObject.
     */
    public static String formatNumber(long number) {
        return formatObject(number);
    }

    public static String formatInt(int number) {
        return formatObject(number);
    }

    public static String formatLong(long number) {
        return formatObject(number);
    }

    public static String b(long number) {
        return formatObject(number);
    }

    /**
     * formatResource and d both return the compact form via formatCompact.
     */
    public static String formatResource(long number) {
        return formatCompact(number);
    }

    public static String d(long number) {
        return formatCompact(number);
    }

}
