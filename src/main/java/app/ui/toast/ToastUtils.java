/*
 * Shows toasts built from the custom_toast layout at the top center of the screen. The three
 * builder methods return early on a null context or when throttled. Otherwise they inflate the
 * layout, fill its text view, show the toast and record it. On devices flagged by DeviceInfo, at
 * most one toast shows per five seconds; elsewhere toasts are never blocked.
 */
package app.ui.toast;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.helpers.DeviceInfo;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;

import net.drasato.pocketkingdom.R;

public class ToastUtils {
    /**
     * Fixed once at class load. When false, canShowToast always returns true and recordToastShown
     * does nothing.
     */
    public static final boolean throttleEnabled;
    /**
     * The elapsed-realtime instant after which toasts are allowed again. It starts at 0, so the
     * first toast passes.
     */
    public static long lastToastTime;

    static {
        throttleEnabled = DeviceInfo.isProblematicDevice();
    }

    /**
     * elapsedRealtime keeps counting in deep sleep, so the block ends five seconds after a toast
     * even across sleep.
     */
    public static boolean canShowToast() {
        return !throttleEnabled || SystemClock.elapsedRealtime() > lastToastTime;
    }

    public static void showToastResource(Context context, int stringRes, int duration) {
        showToastStyled(context, context.getResources().getText(stringRes), duration);
    }

    public static void showToastStyled(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }

        if (!canShowToast()) {
            return;
        }

        Toast toast = new Toast(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View layout = layoutInflater.inflate(R.layout.custom_toast, null);
        TextView textView = (TextView) layout.findViewById(R.id.toast_text);
        textView.setText(text);
        // Both calls remove any compound drawables the layout defines, so this toast never has an
        // icon; showToastSimple leaves them as they are.
        textView.setCompoundDrawables(null, null, null, null);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        toast.setView(layout);
        int topOffset = (int) context.getResources().getDimension(R.dimen.dp20);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOffset);
        toast.setDuration(duration);
        toast.show();
        recordToastShown();
    }

    public static void showToastResourceSimple(Context context, int stringRes, int duration) {
        showToastSimple(context, context.getResources().getText(stringRes), duration);
    }

    public static void showToastSimple(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }

        if (!canShowToast()) {
            return;
        }

        Toast toast = new Toast(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View layout = layoutInflater.inflate(R.layout.custom_toast, null);
        TextView textView = (TextView) layout.findViewById(R.id.toast_text);
        textView.setText(text);
        toast.setView(layout);
        int topOffset = (int) context.getResources().getDimension(R.dimen.dp20);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOffset);
        toast.setDuration(duration);
        toast.show();
        recordToastShown();
    }

    /**
     * Called only after a toast was actually shown, so a blocked attempt does not extend the
     * five-second window.
     */
    public static void recordToastShown() {
        if (throttleEnabled) {
            // Track toast blocking for 5 seconds
            lastToastTime = SystemClock.elapsedRealtime() + 5000L;
        }
    }

    public static void showIconToast(Context context, String text, int icon, int gravityShiftDp) {
        if (context == null) {
            return;
        }

        if (!canShowToast()) {
            return;
        }

        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView toastText = (TextView) layout.findViewById(R.id.toast_text);
        // An icon id of 0 leaves the layout's drawables untouched. Otherwise the icon goes on the
        // right in right-to-left locales and on the left elsewhere.
        if (icon != 0) {
            if (LocaleHelper.isRtl) {
                toastText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
            } else {
                toastText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
        }
        toastText.setText(text);
        toast.setView(layout);
        // gravityShiftDp, converted by ScreenUtils.dpToPx, is added on top of the usual dp20
        // offset.
        int topOffset = ScreenUtils.dpToPx(gravityShiftDp, context) + (int) context.getResources().getDimension(R.dimen.dp20);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOffset);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        recordToastShown();
    }
}
