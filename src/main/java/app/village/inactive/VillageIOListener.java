/*
 * Reacts to village engine events for the inactive panel. When the village loads, it hides both
 * curtains and clears the libGDX input processor. On resume, it reports whether resource factories
 * should show. Every other callback does nothing, and building name textures are returned as null.
 */
package app.village.inactive;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import org.pelrirel.village.platform.IOListener;

public class VillageIOListener implements IOListener
{
	public final VillageInactiveFragment panel;
	
	public VillageIOListener(VillageInactiveFragment panel) {
		this.panel = panel;
	}
	
	@Override
	public void onVillageLoaded() {
		// View changes are posted to the UI thread through runOnUiThread, while the input
		// processor is cleared straight away on the calling thread, possibly before the curtains
		// are hidden.
		panel.getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				panel.leftCurtain.setVisibility(View.GONE);
				panel.rightCurtain.setVisibility(View.GONE);
			}
		});
		Gdx.input.setInputProcessor(null);
	}
	
	@Override
	public void onManTap(String manName) {
	}
	
	@Override
	public void onBuildingTimerFinished(int motherBuildingId, boolean isConfig) {
	}
	
	@Override
	public void onBuildingTap(int buildingID) {
	}
	
	@Override
	public boolean onVillageResume()
	{
		// A null fragment manager counts as zero back-stack entries, so the result is true then;
		// with one or more entries, for example one, it is false.
		final FragmentManager fragmentManager = panel.getFragmentManager();
		//noinspection ConstantConditions
		boolean shouldShowResourceFactories = (fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0) == 0;
		return shouldShowResourceFactories;
	}
	
	@Override
	public void willDispose() {
	}
	
	@Override
	public void onTintEnd() {
	}
	
	@Override
	public Texture requestBuildingName(int buildingID, int buildingLevel) {
		return null;
	}
}
