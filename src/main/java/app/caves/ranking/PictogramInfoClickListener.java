/*
 * Shows the current-level pictogram tooltip on click. The listener keeps the ranking fragment and
 * an image view, and each click passes the current_level_pictrogram string to showTooltip,
 * anchored to the stored image view.
 */
package app.caves.ranking;

import android.view.View;
import android.widget.ImageView;

import net.drasato.pocketkingdom.R;

public final class PictogramInfoClickListener implements View.OnClickListener {
    public final DorviDexRankingFragment fragment;

    public final ImageView imageView;

    public PictogramInfoClickListener(DorviDexRankingFragment dorviDexRankingFragment, ImageView imageView) {
        this.fragment = dorviDexRankingFragment;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        DorviDexRankingFragment dorviDexRankingFragment = this.fragment;
        ImageView imageView = this.imageView;
        dorviDexRankingFragment.showTooltip(dorviDexRankingFragment.getString(R.string.current_level_pictrogram), imageView);
    }
}
