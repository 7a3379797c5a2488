/*
 * Forwards a click to the button's own click listener, playing its sound effect first. With no
 * listener set, a click plays no sound and does nothing.
 */
package app.ui.toast;

import android.view.View;

import org.pelrirel.android.v6.custom.view.SoundButton;

public class SoundButtonClickListener implements View.OnClickListener {
    public final SoundButton button;

    public SoundButtonClickListener(SoundButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.clickListener != null) {
            button.soundFxComponent.playSound();
            button.clickListener.onClick(v);
        }
    }
}
