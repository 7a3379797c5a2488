/*
 * On click, re-enables the layout and then the root view of the SendMeldeNorFragment given to the
 * constructor; it keeps no other state.
 */
package app.meldenor.defense.adapter;

import android.view.View;

// Lambda listener: re-enables the layout and root view on click.
public final class CloseClickListener implements View.OnClickListener {
    public final SendMeldeNorFragment fragment;

    @Override
    public final void onClick(View view) {
        SendMeldeNorFragment sendMeldeNorFragment = this.fragment;
        sendMeldeNorFragment.enableLayout();
        sendMeldeNorFragment.enableRootView();
    }

    public CloseClickListener(SendMeldeNorFragment sendMeldeNorFragment) {
        this.fragment = sendMeldeNorFragment;
    }
}
