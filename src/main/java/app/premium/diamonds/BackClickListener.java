/*
 * Click handler that closes the buy-diamonds fragment through its dismissView; initUi attaches it
 * to the title button in dispatcher mode.
 */
package app.premium.diamonds;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final PremiumBuyDiamondsCompactFragment fragment;

    public BackClickListener(PremiumBuyDiamondsCompactFragment premiumBuyDiamondsCompactFragment) {
        fragment = premiumBuyDiamondsCompactFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissView();
    }
}
