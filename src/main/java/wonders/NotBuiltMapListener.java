/*
 * Map button handler for a wonder nobody has built yet (own and max level both 0 or less); it only
 * shows the not-built toast.
 */
package wonders;

import android.view.View;

import net.drasato.pocketkingdom.R;

public class NotBuiltMapListener implements View.OnClickListener {

    private final WonderDetailFragment fragment;

    public NotBuiltMapListener(WonderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showInfoToast(fragment.getString(R.string.wonder_not_build),
                R.drawable.img_system_messages_negative, 0);
    }
}
