/*
 * Makes a row the current selection when its settings icon is tapped. It resets the previously
 * highlighted icon, marks this one activated, records the row's position on the fragment and shows
 * the footer whose buttons act on that position. The icon and position are fixed when the adapter
 * binds the row.
 */
package app.commandcenter.aggressors2;

import android.view.View;
import android.widget.ImageView;

import net.drasato.pocketkingdom.R;

public class SettingsClickListener implements View.OnClickListener {
    public final int position;
    public final AggressorsFragment.AggressorsAdapter adapter;
    public final ImageView settingsIcon;

    public SettingsClickListener(AggressorsFragment.AggressorsAdapter adapter, ImageView settingsIcon, int position) {
        this.adapter = adapter;
        this.settingsIcon = settingsIcon;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AggressorsFragment aggressorsFragment = this.adapter.getFragment();
        int i = AggressorsFragment.NO_POSITION;
        aggressorsFragment.playSoundFx();
        ImageView iconView = this.settingsIcon;
        // On the first pick there is no previous icon; if the same icon is tapped again, it is
        // reset and then highlighted again.
        if (aggressorsFragment.selectedIcon != null) {
            aggressorsFragment.selectedIcon.setBackgroundResource(R.drawable.img_settings);
        }
        aggressorsFragment.selectedIcon = iconView;
        iconView.setBackgroundResource(R.drawable.img_settings_activated);
        aggressorsFragment.selectedPosition = this.position;
        aggressorsFragment.showFooter();
    }
}
