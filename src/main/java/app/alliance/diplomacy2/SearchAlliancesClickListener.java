/*
 * Opens the alliance search screen from the diplomacy footer by passing a screen request to the
 * controller's callback.
 */
package app.alliance.diplomacy2;

import android.os.Bundle;
import android.view.View;

import app.ui.controller.ScreenRequest;
import l.a.a.a.r.c.search.AllianceSearchFragment;

public class SearchAlliancesClickListener implements View.OnClickListener {
    public final AllianceDiplomacyCurrentFragment fragment;

    public SearchAlliancesClickListener(AllianceDiplomacyCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        Bundle bundle = new Bundle();
        // The search screen receives its origin through this bundle entry.
        bundle.putInt("search_alliances_from", 3);
        ScreenRequest request = new ScreenRequest<>(AllianceSearchFragment.class, null, bundle);
        fragment.controller.callback.onResult(request);
    }
}
