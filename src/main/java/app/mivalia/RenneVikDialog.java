/*
 * Button dialog for cancelling a queued road level. After the base class builds the layout, it
 * puts a development image in the picture container and writes the level, the message and four
 * refund amounts from the dialog arguments into their text views. The keys road_level,
 * road_message and refund_gold, refund_iron, refund_wood and refund_stone are the ones
 * RenneVikFragment puts in its cancel dialog args. The layout named there must contain every view
 * id looked up here.
 */
package app.mivalia;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

public class RenneVikDialog extends ButtonDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // If the inflated view lacks one of the ids below, findViewById returns null and the
        // following setter throws.
        View outerView = super.onCreateView(inflater, container,
                savedInstanceState);

        Bundle params = getArguments();

        RelativeLayout imageContainer = outerView
                .findViewById(R.id.imperial_road_dialog_picture_containter);

        // Uses the same development image index as the icon in RenneVikFragment.
        Bitmap image = BitmapUtils.getDevelopmentImage(41, true);
        imageContainer.setBackground(
                BitmapUtils.wrapBitmap(getActivity(), image));

        TextView textViewRoadLevel = outerView
                .findViewById(R.id.imperial_road_dialog_textview_level);
        // getInt returns 0 for a missing key, so an absent level or refund is shown as 0,
        // formatted through LocaleHelper.
        String text = LocaleHelper.format("%d",
                params.getInt("road_level"));
        textViewRoadLevel.setText(text);

        TextView textViewRoadMessage = outerView
                .findViewById(R.id.imperial_road_dialog_info);
        // getString returns null when road_message is missing, and TextView shows null as empty
        // text.
        textViewRoadMessage.setText(params.getString("road_message"));

        TextView textViewIron = outerView
                .findViewById(R.id.imperial_road_dialog_resource_iron);
        text = LocaleHelper.format("%d", params.getInt("refund_iron"));
        textViewIron.setText(text);

        TextView textViewGold = outerView
                .findViewById(R.id.imperial_road_dialog_resource_gold);
        text = LocaleHelper.format("%d", params.getInt("refund_gold"));
        textViewGold.setText(text);

        TextView textViewWood = outerView
                .findViewById(R.id.imperial_road_dialog_resource_wood);
        text = LocaleHelper.format("%d", params.getInt("refund_wood"));
        textViewWood.setText(text);

        TextView textViewStone = outerView
                .findViewById(R.id.imperial_road_dialog_resource_stone);
        text = LocaleHelper.format("%d", params.getInt("refund_stone"));
        textViewStone.setText(text);

        return outerView;
    }

}
