/*
 * Map button handler for a wonder that has a level but no map coordinates; it only shows a
 * negative toast with the not-active message.
 */
package wonders;

import android.view.View;

import net.drasato.pocketkingdom.R;

public class NotActiveMapListener implements View.OnClickListener {

    private final WonderDetailFragment fragment;

    public NotActiveMapListener(WonderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showInfoToast(fragment.getString(R.string.wonder_not_active),
                R.drawable.img_system_messages_negative, 0);
    }
}
