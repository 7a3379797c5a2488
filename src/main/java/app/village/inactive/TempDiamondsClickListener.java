/*
 * Forwards clicks on the temporary diamonds group to onTempDiamondsClicked, which is empty in the
 * base fragment until a subclass overrides it.
 */
package app.village.inactive;

import android.view.View;

public class TempDiamondsClickListener implements View.OnClickListener {
    public final VillageInactiveFragment<?, ?> fragment;

    public TempDiamondsClickListener(VillageInactiveFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onTempDiamondsClicked();
    }
}
