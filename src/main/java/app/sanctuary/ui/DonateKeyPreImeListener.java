/*
 * Pre-IME key listener for a relic row's quantity field. It keeps the adapter, holder and position
 * it is built with, but its callback body is empty, so these key events change nothing.
 */
package app.sanctuary.ui;

import android.view.KeyEvent;

import org.pelrirel.android.v6.custom.view.IOEditText;

public class DonateKeyPreImeListener implements IOEditText.KeyPreImeListener {

    public final SanctuaryFragment.RelicAdapter adapter;
    public final SanctuaryFragment.RelicViewHolder holder;
    public final int position;

    public DonateKeyPreImeListener(SanctuaryFragment.RelicAdapter adapter, SanctuaryFragment.RelicViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onKeyPreIme(int keyCode, KeyEvent event, int action) {
    }
}
