/*
 * Answers village-engine callbacks for an inactive village fragment. Most callbacks do nothing,
 * but loading hides both curtain views and resuming depends on the back stack.
 */
package app.login.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.backends.android.AndroidInput;
import org.pelrirel.village.platform.IOListener;

public class VillageListener implements IOListener {

    public final BaseVillageInactiveFragment fragment;

    public VillageListener(BaseVillageInactiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void willDispose() {

    }

    @Override
    public void onBuildingTap(int buildingId) {

    }

    @Override
    public void onManTap(String manType) {

    }

    @Override
    public void onVillageLoaded() {
        // run code on UI thread
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.leftCurtain.setVisibility(View.GONE);
                fragment.rightCurtain.setVisibility(View.GONE);
            }
        });

        // Clearing the libGDX input processor leaves touch events without a handler once the
        // village has loaded; the cast assumes the Android backend.
        AndroidInput input = (AndroidInput) Gdx.input;
        input.setInputProcessor(null);
    }

    @Override
    public boolean onVillageResume() {
        FragmentManager fm = fragment.getFragmentManager();
        // Resuming is allowed only with an empty back stack, and a missing FragmentManager counts
        // as empty. For example, 0 entries gives true and 2 gives false.
        return (fm != null ? fm.getBackStackEntryCount() : 0) == 0;
    }

    @Override
    public void onTintEnd() {

    }

    @Override
    public Texture requestBuildingName(int id, int state) {
        // No building-name texture is supplied.
        return null;
    }

    @Override
    public void onBuildingTimerFinished(int buildingId, boolean showLongAnimation) {

    }
}
