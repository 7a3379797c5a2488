/*
 * An IOButton wired for a click sound. Each constructor creates a SoundFxComponent and installs a
 * SoundButtonClickListener, built with this button, as the base class's listener. Listeners set
 * afterwards are stored in clickListener instead of replacing it.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.ui.toast.SoundButtonClickListener;

public class SoundButton extends IOButton {

    public SoundFxComponent soundFxComponent;
    public View.OnClickListener clickListener;

    public SoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupSoundFx(context, attrs);
    }

    public SoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSoundFx(context, attrs);
    }

    public SoundButton(Context context) {
        super(context);
        setupSoundFx(context, null);
    }

    private void setupSoundFx(Context context, AttributeSet attrs) {
        soundFxComponent = new SoundFxComponent(context, attrs);
        super.setOnClickListener(new SoundButtonClickListener(SoundButton.this));
    }

    /**
     * Overriding keeps the internal listener installed; the caller's listener is only stored in
     * clickListener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void setSoundResId(int id) {
        soundFxComponent.setSoundResId(id);
    }
}
