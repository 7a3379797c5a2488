/*
 * Wraps the inflated header row of the units list. The listener lives in a static field that the
 * adapter sets before wiring the header, and the singleton click handlers fetch it from there, so
 * all headers share the last listener stored.
 */
package app.elvetor.ui;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;

public final class AllUnitsViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    public static UnitsInfo.UnitsActionListener clickListener;

    public AllUnitsViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public static final UnitsInfo.UnitsActionListener getClickListener() {
        UnitsInfo.UnitsActionListener unitsActionListener = clickListener;
        if (unitsActionListener != null) {
            return unitsActionListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clickListener");
        throw null;
    }
}
