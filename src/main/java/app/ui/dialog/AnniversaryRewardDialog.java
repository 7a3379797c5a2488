/*
 * Shows an anniversary reward dialog with a header image, a reward text and a six-column grid of
 * rewards, closed by a claim button. When the view is inflated, the grid is wired to an adapter
 * and to AnniversarySpanSizeLookup, and SpacingCallback is registered to add the spacing
 * decoration once the grid has a size. The span lookup reads the decoration and adapter fields, so
 * they are state shared between the dialog and its helpers. The entity field must be set before
 * the view is inflated.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.anniversaryReward.AnniversaryRewardEntity;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.mvc.view.obviRia.CydeNexV6Adapter;

public class AnniversaryRewardDialog extends ButtonDialog implements
        View.OnClickListener {

    @Override
    public void onViewInflated(View view) {
        // A tap outside does not close the dialog, so only the claim button or code can close it.
        getDialog().setCanceledOnTouchOutside(false);
        ((IOButton) view.findViewById(R.id.claim_button)).setOnClickListener(this);
        headerImage = view.findViewById(R.id.anniversary_header_image);
        headerText = view.findViewById(R.id.anniversary_text);
        recyclerView = view.findViewById(R.id.recycler);

        adapter = new AnniversaryRewardAdapter(false,
                null, null);
        // Six spans let a row hold three items of span 2, two items of span 3 or one item of span
        // 6.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 6);
        layoutManager.setSpanSizeLookup(new AnniversarySpanSizeLookup(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The spacing depends on the measured width, so SpacingCallback adds the decoration later
        // instead of doing it here.
        ViewHolders.whenSizeKnown(recyclerView, new SpacingCallback(this));

        headerText.setText(entity.getRewardInfo());

        com.squareup.picasso.RequestCreator fitXIcon = Picasso.get().load(entity.getHeaderImage());
        fitXIcon.config(Bitmap.Config.ALPHA_8);
        fitXIcon.into(headerImage, null);

        adapter.updateRewards(entity);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, and the claim button then also dismisses the dialog.
        super.onClick(v);
        if (v.getId() == R.id.claim_button) {
            this.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching both releases the adapter and the layout manager, whose span lookup holds this
        // dialog.
        recyclerView.setLayoutManager(null);
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    public static class AnniversaryRewardAdapter extends CydeNexV6Adapter {

        public AnniversaryRewardAdapter(boolean b, ItemsAdapter.ItemsAdapterListener itemsAdapterListener, AnniversarySpanSizeLookup anniversarySpanSizeLookup) {
            super(b, null);
        }

        @NonNull
        @Override
        public ItemsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ItemsAdapter.ItemViewHolder vh = super.onCreateViewHolder(viewGroup, i);
            // View type 2 keeps its padding. Every other type gets half a dp on the left and
            // right, and its top and bottom padding stay as they were.
            if (i != 2) {
                int horizontalPadding = ScreenUtils.dpToPx(0.5f, viewGroup.getContext());
                vh.itemView.setPadding(horizontalPadding, vh.itemView.getPaddingTop(),
                        horizontalPadding, vh.itemView.getPaddingBottom());
            }
            return vh;
        }
    }

    public AnniversaryRewardEntity entity;
    /**
     * Stays null until the grid has a size, and while it is null the span lookup returns 0 for
     * every cell.
     */
    public RecyclerView.ItemDecoration decoration;
    public AnniversaryRewardAdapter adapter;
    public ImageView headerImage;
    public TextView headerText;
    public RecyclerView recyclerView;
}
