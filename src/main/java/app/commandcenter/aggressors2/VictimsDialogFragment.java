/*
 * Dialog that lists the victim names of the aggressor passed under the "victims" argument. Each
 * name becomes a TextView in a vertical LinearLayout, which is added to the base dialog's
 * non-scrollable container, and that container is then shown. Padding is given in dp and converted
 * with the system display density.
 */
package app.commandcenter.aggressors2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;

import app.ui.dialog.ButtonDialog;

public class VictimsDialogFragment extends ButtonDialog {
    // Converts dp to pixels using the system display density
    public final int dpToPx(int dp) {
        // The cast truncates the result: 14 dp at density 2.0 gives 28 px, and 5 dp at density 1.5
        // gives 7.5, which becomes 7 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View root = super.onCreateView(inflater, container, state);
        ViewGroup viewToInsert = (ViewGroup) root.findViewById(R.id.view_to_insert_non_scrollable);
        // AggressorsClickListener put this item into the arguments as a Serializable.
        AggressorsEntity.AggressorsItem item = (AggressorsEntity.AggressorsItem) getArguments().get("victims");
        // One params object is shared by the container and every row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(params);
        // Names stack one per line.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dpToPx(14), 0, dpToPx(14), 0);
        // getVictims must return a non-null array; an empty array leaves only the empty padded
        // layout.
        String[] victims = item.getVictims();
        for (int i = 0; i < victims.length; i++) {
            TextView content = new TextView(getActivity());
            content.setLayoutParams(params);
            // The 5 dp top and bottom padding spaces the names apart, while the container's 14 dp
            // sets the side margins.
            content.setPadding(0, dpToPx(5), 0, dpToPx(5));
            content.setText(victims[i]);
            layout.addView(content);
        }
        viewToInsert.addView(layout);
        // The container is made visible explicitly once it holds the filled layout.
        viewToInsert.setVisibility(View.VISIBLE);
        return root;
    }
}
