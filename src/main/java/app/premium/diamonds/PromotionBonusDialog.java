/*
 * Dialog that shows a promotion's image, text and remaining time, all read from its arguments
 * bundle, which must be set before the view is created. A countdown on the remaining-time text
 * runs under token 0 with the dialog as its listener, and when it finishes the dialog dismisses
 * itself.
 */
package app.premium.diamonds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;

import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;

public class PromotionBonusDialog extends ButtonDialog implements CountdownManager.CountdownListener{
    /**
     * Token value of the countdown below, which passes the literal 0 itself.
     */
    public static final int TIMER_TOKEN = 0;

    @Override
    public View onCreateView(final LayoutInflater theInflater, final ViewGroup theContainer,
        final Bundle theInstance)
    {
        View aView = super.onCreateView(theInflater, theContainer, theInstance);

        // Keys read from the bundle are promotion_bonus_image_url, promotion_bonus_dialog and
        // promotion_bonus_time_left.
        Bundle bundle = getArguments();

        URLImageView barbVillageImage = (URLImageView) aView
            .findViewById(R.id.premium_promotion_bonus_image);
        barbVillageImage.loadUrl(bundle.getString("promotion_bonus_image_url"), -1, -1);
        barbVillageImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        TextView barbVillageText = (TextView) aView
            .findViewById(R.id.premium_promotion_bonus_text);
        barbVillageText.setText(bundle.getString("promotion_bonus_dialog"));

        TextView remainingTimeText = (TextView) aView
            .findViewById(R.id.premium_promotion_bonus_remaining_time);
        // Seconds to milliseconds, for example 120 becomes 120000. The product is computed in long,
        // so large values do not wrap. A missing key reads as 0.
        long timeLeft = bundle.getInt("promotion_bonus_time_left") * 1000L;
        CountdownManager manager = new CountdownManager(this);
        // Removes token 0 on the new manager before adding the timer, the same order
        // updatePromotion uses.
        manager.removeEntry(0);
        CountdownManager.Entry2 premiumTimer = new CountdownManager.Entry2(timeLeft, 0, remainingTimeText);
        manager.addEntry(premiumTimer);

        return aView;
    }

    @Override
    public void onViewInflated(View theView) {
        // Intentionally left empty
    }

    @Override
    public void onCountdownFinished(int token) {
        // The dialog closes when its countdown finishes, whatever the token.
        dismiss();
    }
}
