/*
 * Ranking button handler for a wonder nobody has built yet; like the map variant, it only shows
 * the negative not-built toast.
 */
package wonders;

import android.view.View;

import net.drasato.pocketkingdom.R;

public class NotBuiltRankingListener implements View.OnClickListener {

    private final WonderDetailFragment fragment;

    public NotBuiltRankingListener(WonderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showInfoToast(fragment.getString(R.string.wonder_not_build),
                R.drawable.img_system_messages_negative, 0);
    }
}
