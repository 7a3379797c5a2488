/*
 * Shows the details of one relic: its icon, name, how to get it, its long effect text and a table
 * of effects per level. newInstance stores the RelicInfo both in the field and in the arguments
 * bundle. onViewInflated then reloads it from the arguments before filling the views. The level
 * table adds one inflated row per level, numbered from 1, with alternating background colors.
 */
package app.crafting.relic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

public class RelicInfoDialog extends ButtonDialog {

    /**
     * Overwritten from the arguments in onViewInflated, so that value is the one used when the
     * dialog is displayed.
     */
    public RelicInfo relicInfo;

    public static RelicInfoDialog newInstance(RelicInfo info) {
        Bundle args = new Bundle();
        args.putInt("title_txt_id", R.string.dialog_title_default);
        args.putInt("layout_r_id", R.layout.relic_info_dialog);
        args.putSerializable("relic_info", info);
        RelicInfoDialog result = AppUtils.createDialogFragment(RelicInfoDialog.class, args);
        result.relicInfo = info;
        return result;
    }

    @Override
    public void onViewInflated(View view) {
        // Narrows the sides to a third and halves the bottom padding, the same adjustment
        // RelicClaimDialog makes.
        if (contentView != null) {
            contentView.setPadding(
                    contentView.getPaddingLeft() / 3,
                    contentView.getPaddingTop(),
                    contentView.getPaddingRight() / 3,
                    contentView.getPaddingBottom() / 2
            );
        }

        Context context = view.getContext();
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        URLImageView contentImage = view.findViewById(R.id.relic_img);
        // The relic is read back from the arguments, so a dialog that the system rebuilds has it too.
        relicInfo = (RelicInfo) getArguments().getSerializable("relic_info");
        contentImage.loadUrl(relicInfo.getUrl(), iconSize, iconSize);
        TextView name_tv = view.findViewById(R.id.name);
        name_tv.setText(relicInfo.getName());
        TextView desc_tv = view.findViewById(R.id.description);
        // The relic's drop text is placed into the relics_how_to_get format string.
        String description = context.getString(R.string.relics_how_to_get, relicInfo.getDrop());
        desc_tv.setText(description);
        TextView effect_tv = view.findViewById(R.id.effect);
        effect_tv.setText(relicInfo.getLongDescription());

        LinearLayout level_holder = view.findViewById(R.id.level_holder);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Assumes the levels map is keyed "1" through its size with no gaps: a size of 3 reads
        // "1", "2" and "3". A missing key would leave that row's effect text null.
        for(int id = 1; id <= relicInfo.getLevels().size(); id++) {
            String levelId = String.valueOf(id);
            // Inflated against level_holder so its layout params apply, but not attached yet;
            // addView attaches it once it is filled in.
            View v = inflater.inflate(R.layout.relic_info_dialog_item, level_holder,false);
            // Odd levels get the dark background and even levels the light one, so level 1 is
            // dark, level 2 light, and so on.
            if (id % 2 != 0) {
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.RankingDarkBackground));
            } else {
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.RankingLigthBackground));
            }
            TextView level_tv = v.findViewById(R.id.level);
            level_tv.setText(levelId);
            // Reuses the effect_tv variable for this row's effect view; the dialog's own effect
            // text was already set above.
            effect_tv = v.findViewById(R.id.effect);
            effect_tv.setText((CharSequence) relicInfo.getLevels().get(levelId));
            level_holder.addView(v);
        }
    }
}
