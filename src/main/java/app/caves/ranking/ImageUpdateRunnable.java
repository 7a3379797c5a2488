/*
 * Wraps a single call to the attack fragment's rotateDescriptionArrow, using a stored image view,
 * as a Runnable so the rotation can run later instead of immediately.
 */
package app.caves.ranking;

import android.widget.ImageView;

public final class ImageUpdateRunnable implements Runnable {
    public final DorviDexAttackFragment fragment;

    public final ImageView imageView;

    public ImageUpdateRunnable(DorviDexAttackFragment dorviDexAttackFragment, ImageView imageView) {
        this.fragment = dorviDexAttackFragment;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        DorviDexAttackFragment dorviDexAttackFragment = this.fragment;
        ImageView imageView = this.imageView;
        dorviDexAttackFragment.rotateDescriptionArrow(imageView);
    }
}
