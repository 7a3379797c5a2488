/*
 * Holds the three child views of one bonus row, found once when the row is inflated.
 */
package spy.report;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;

public final class BonusViewHolder extends RecyclerView.ViewHolder {

    public final URLImageView bonusImage;

    public final TextView valueText;

    /**
     * Shown only for imperial items. The adapter hides it at the start of every bind.
     */
    public final TextView valueVisualText;

    public BonusViewHolder(View item) {
        super(item);
        bonusImage = item.findViewById(R.id.bonus_espionage_pack_image);
        valueText = item.findViewById(R.id.value);
        valueVisualText = item.findViewById(R.id.value_visual);
    }
}
