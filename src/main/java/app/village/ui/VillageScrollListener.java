/*
 * Waits for a size to be reported, then scrolls the village menu to the government item; the
 * reported width and height themselves are not used.
 */
package app.village.ui;

import app.ui.helpers.ViewHolders;

public class VillageScrollListener implements ViewHolders.SizeCallback {
    public final VillageFragment fragment;

    public VillageScrollListener(VillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeReady(int width, int height) {
        fragment.scrollMenuTo(30, fragment.governmentItem);
    }

}
