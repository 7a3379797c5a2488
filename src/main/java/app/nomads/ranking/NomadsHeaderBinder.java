/*
 * A header binder supplies its layout id and expects view to be set. bindListeners then finds its
 * child views there, and bindEntity fills them from an entity.
 */
package app.nomads.ranking;

import android.view.View;

import androidx.annotation.LayoutRes;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;

import app.countdown.CountdownManager;

public abstract class NomadsHeaderBinder {
    public View view;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindListeners(View.OnClickListener onClickListener);

    public abstract void bindEntity(NomadsAbstractEntity nomadsAbstractEntity, CountdownManager countdownManager);
}
