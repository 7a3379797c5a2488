/*
 * A single shared click listener that opens the current popup's header action URL in a Custom Tab.
 * It uses the VillageFragment stored as PopupDialogFragment's static callback to get the context,
 * and nothing happens while that callback is null.
 */
package app.village.ui;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class PopupUrlClickListener implements View.OnClickListener {

    public static final PopupUrlClickListener INSTANCE = new PopupUrlClickListener();

    @Override
    public final void onClick(View view) {
        PopupDialogFragment.PopupCallback callback = PopupDialogFragment.callback;
        if (callback != null) {
            VillageEntity.Popup popup = PopupDialogFragment.popup;
            String url = popup == null ? null : popup.getHeaderActionUrl();
            // requireContext needs the fragment to be attached to a context when the click
            // arrives.
            final VillageFragment fragment = (VillageFragment) callback;
            new CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(fragment.requireContext(), Uri.parse(url));
        }
    }
}
