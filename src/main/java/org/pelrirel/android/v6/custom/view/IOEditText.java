/*
 * Edit text that forwards touch events and pre-IME key events to optional listeners, then lets the
 * platform handle each event as usual.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.sanctuary.ui.DonateKeyPreImeListener;
import app.sanctuary.ui.SanctuaryFragment;

public class IOEditText extends AppCompatEditText {

    /**
     * Both listeners are optional; null means nothing is forwarded.
     */
    public TouchListener touchListener;
    public KeyPreImeListener keyPreImeListener;

    public IOEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IOEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // On back, a donate listener's row is reset to its default quantity. The event's action
        // isn't checked, so this runs for both key-down and key-up. Other listeners see every key,
        // and the return value is always the platform's.
        if (keyPreImeListener != null) {
            // A DonateKeyPreImeListener is read directly; any other listener gets its callback.
            if (keyPreImeListener instanceof DonateKeyPreImeListener) {
                DonateKeyPreImeListener donateListener = (DonateKeyPreImeListener) keyPreImeListener;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    SanctuaryFragment.RelicAdapter.applyDefaultQuantity(donateListener.adapter, donateListener.holder, donateListener.position);
                }
            } else {
                keyPreImeListener.onKeyPreIme(keyCode, event, event.getAction());
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener only observes: it is called before normal handling and cannot consume the
        // event.
        if (touchListener != null) {
            touchListener.onTouch(IOEditText.this, event);
        }
        return super.onTouchEvent(event);
    }

    public void setEditTextTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public void setEditTextonKeyPreImeListener(KeyPreImeListener listener) {
        this.keyPreImeListener = listener;
    }

    public interface TouchListener {
        void onTouch(View view, MotionEvent event);
    }

    /**
     * The listener of the back key; IOEditText.onKeyPreIme reads the fields of a
     * DonateKeyPreImeListener after casting, and calls onKeyPreIme on any other listener.
     */
    public interface KeyPreImeListener {
        void onKeyPreIme(int keyCode, KeyEvent event, int action);
    }
}
