/*
 * Clips the chest dialog's image only while its scroll view is at the top, at scrollY 0 or less;
 * any downward scroll turns clipping off.
 */
package app.blackmarket.inventory;

import android.view.View;

import org.pelrirel.android.v6.custom.view.CustomScrollView;

public class ScrollClipListener implements CustomScrollView.ScrollListener {

    public final ChestDialogFragment fragment;

    public ScrollClipListener(ChestDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(View scrollView) {
        fragment.chestImage.setShouldClip(scrollView.getScrollY() <= 0);
    }
}
