/*
 * An ImageButton with the same sound wiring as SoundButton: a SoundFxComponent built from the
 * layout attributes, and a SoundImageButtonClickListener installed on the base class.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import app.ui.toast.SoundImageButtonClickListener;

public class SoundImageButton extends ImageButton {

    public View.OnClickListener clickListener;
    public SoundFxComponent soundFxComponent;

    public SoundImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        soundFxComponent = new SoundFxComponent(context, attrs);
        super.setOnClickListener(new SoundImageButtonClickListener(SoundImageButton.this));
    }

    /**
     * The caller's listener is stored without replacing the internal one.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void setSoundResId(int id) {
        soundFxComponent.setSoundResId(id);
    }
}
