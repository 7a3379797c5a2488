/*
 * Handles the farms level-up tap. It sets glow index 6 on the shared GlowHelper, clears glowShown,
 * and asks the fragment's controller to open the economy build screen.
 */
package l.a.a.a.r.c.houses;

import android.view.View;

import app.ui.glow.GlowHelper;
import app.build.screen.EconomyBuildFragment;

public class FarmsLevelUpListener implements View.OnClickListener {
    public final FarmsCurrentFragment fragment;

    public FarmsLevelUpListener(FarmsCurrentFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void onClick(View v) {
        GlowHelper glowHelper = GlowHelper.getInstance();
        glowHelper.setGlowIndex(6);
        glowHelper.glowShown = false;
        fragment.controller.loadBuildScreen(3, EconomyBuildFragment.class);
    }
}
