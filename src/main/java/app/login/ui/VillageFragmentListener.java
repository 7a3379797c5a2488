/*
 * Village engine listener for VillageFragment that ignores taps, timers and tint events and
 * supplies no building name textures. Its working parts report whether the fragment's back stack
 * is empty on resume and clear the libGDX input processor once the village has loaded.
 */
package app.login.ui;

import androidx.fragment.app.FragmentManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import org.pelrirel.village.platform.IOListener;

public class VillageFragmentListener implements IOListener {

    public final VillageFragment fragment;

    public VillageFragmentListener(VillageFragment villageFragment) {
        this.fragment = villageFragment;
    }

    @Override
    public void onBuildingTap(int buildingId) {
    }

    @Override
    public void onBuildingTimerFinished(int id, boolean instant) {

    }

    @Override
    public void onManTap(String id) {
    }

    @Override
    public void onTintEnd() {
    }

    @Override
    public void willDispose() {
    }



    @Override
    public Texture requestBuildingName(int id, int level) {
        return null;
    }

    @Override
    public boolean onVillageResume() {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // A null manager counts as an empty stack, so resume returns true in that case.
        return (fragmentManager == null ? 0 : fragmentManager.getBackStackEntryCount()) == 0;
    }

    @Override
    public void onVillageLoaded() {
        Gdx.input.setInputProcessor(null);
    }
}
