/*
 * Holds the two child views of a great-person row. Both are looked up by id once, in the
 * constructor, so binding code can reach the checkbox and the MeldeNorView without searching
 * again.
 */
package app.meldenor.defense.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;

public final class GreatPersonViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;
    public final MeldeNorView greatPersonView;

    public GreatPersonViewHolder(View view) {
        super(view);
        View personView = view.findViewById(R.id.great_person_view);
        this.greatPersonView = (MeldeNorView) personView;
        View checkBoxView = view.findViewById(R.id.check_box);
        this.checkBox = (CheckBox) checkBoxView;
    }
}
