/*
 * Shows an array of CydaRio item models as cards in a RecyclerView, in one of two modes. Mode 2
 * draws a unit background and adds glow padding when the holder is created. Mode 1 draws a
 * development image plus a level badge. The adapter itself is the click listener for every card: a
 * click moves the outline from the previously selected view to the tapped one, records its
 * position, then forwards to the caller's listener. Selection is found by position because
 * onBindViewHolder stores each card's position as its view id, and onClick reads it back.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemModel;

import ui.animation.RecycleAwareDrawable;
import app.ui.helpers.BitmapUtils;
import app.util.BundleFactory;

public class CydaRioPagerAdapter extends
        RecyclerView.Adapter<CydaRioPagerAdapter.CydaRioViewHolder> implements View.OnClickListener {

    public Context context;
    public CydaRioItemModel[] items;
    public View.OnClickListener clickListener;
    // 1: development images with levels, 2: unit images
    public int mode;
    /**
     * -1 means nothing is selected. onBindViewHolder compares it with the bound position, so a
     * selected card keeps its outline when it is rebound.
     */
    public int selectedId = -1;
    /**
     * Last clicked view, whose outline is cleared on the next click.
     */
    public View selectedView; //the selected unit view

    /**
     * All four paddings stay zero until the first mode-2 holder is created, and are then cached
     * from dimension resources.
     */
    public int unitPaddingLeft;
    public int unitPaddingBottom;
    public int unitPaddingRight;
    public int imagePadding;


    public class CydaRioViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public TextView levelText;
        public TextView text;
        public ImageView image;
        public RelativeLayout levelHolder;

        public CydaRioViewHolder(View view) {
            super(view);
            this.container = view;

            image = view.findViewById(net.drasato.pocketkingdom.R.id.image);
            levelHolder = view.findViewById(R.id.level_holder);
            text = view.findViewById(net.drasato.pocketkingdom.R.id.text);
            levelText = view.findViewById(R.id.level_text);
            // Every card shares this adapter's onClick, which reads the card's position from its
            // view id.
            view.setOnClickListener(CydaRioPagerAdapter.this);
        }

    }

    /**
     * A null view is ignored, e.g. on the first click when no view was selected yet.
     */
    public final void setHighlighted(View view, boolean highlighted) {
        if (view != null) {
            ImageView imageView = view.findViewById(net.drasato.pocketkingdom.R.id.image);
            imageView.setBackgroundResource(highlighted ? R.drawable.tech_cynevio_outline : 0);
        }
    }

    public CydaRioPagerAdapter(Context context, CydaRioItemModel[] items, View.OnClickListener clickListener, int mode) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(CydaRioViewHolder holder, int i) {
        // A position outside the array binds as an empty card: no bitmap, empty text and no level.
        CydaRioItemModel item = items != null && items.length > i ? items[i] : null;
        Bitmap bitmap = null;

        if (item != null) {
            if (mode == 2) {
                // Items are cast to CydaRioItemEntity, so the array must hold that type.
                String type = ((CydaRioItemEntity) item).getType();
                bitmap = BitmapUtils.getUnitBackground(context, type, false);
            } else if (mode == 1) {
                bitmap = BitmapUtils.getDevelopmentImage(((CydaRioItemEntity) item).getId(),
                        true);
            }
        }

        RecycleAwareDrawable recycleAwareDrawable = new RecycleAwareDrawable(context.getResources(), bitmap);
        String itemText = item != null ? ((CydaRioItemEntity) item).getName() : "";
        // Only mode 1 has a level; -1 means no badge.
        int level = item != null && mode == 1 ?
                ((CydaRioItemEntity) item).getCurrentLevel() : -1;

        final ImageView iv = holder.image;
        iv.setImageDrawable(recycleAwareDrawable);

        if (i == selectedId) {
            iv.setBackgroundResource(R.drawable.tech_cynevio_outline);
        } else {
            iv.setBackgroundResource(0);
        }

        RelativeLayout levelHolder = holder.levelHolder;
        // A level of 0 still shows the badge, as "0".
        if (level >= 0) {
            levelHolder.setVisibility(View.VISIBLE);
            holder.levelText.setText(String.format("%d", level));
        }
        holder.text.setText(itemText);
        // The position becomes the view id that onClick later uses as selectedId.
        holder.container.setId(i);
    }

    @Override
    public void onClick(View v) {
        int position = v.getId();
        // The old view is cleared before the new one is outlined, so only one card shows the
        // outline after a click.
        setHighlighted(selectedView, false);
        setHighlighted(v, true);
        selectedId = position;
        selectedView = v;
        // The caller is notified last, so selectedId and selectedView already describe the tapped
        // card.
        clickListener.onClick(v);
    }

    @Override
    public CydaRioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = BundleFactory.inflate(viewGroup, R.layout.tech_cynevio_requirement, viewGroup, false);
        CydaRioViewHolder cydaRioViewHolder = new CydaRioViewHolder(view);

        if (mode == 2) {
            // Zero serves as the not-loaded marker, so the resources are read once per adapter.
            if (unitPaddingLeft == 0) { //Will be zero for first time
                imagePadding = context.getResources().getDimensionPixelOffset(R.dimen
                        .padding_tech_cynevio_image_glow_default);
                unitPaddingLeft = context.getResources().getDimensionPixelOffset(R.dimen
                        .padding_tech_cynevio_unit_glow_left);
                unitPaddingRight = context.getResources().getDimensionPixelOffset(R.dimen
                        .padding_tech_cynevio_unit_glow_right);
                unitPaddingBottom = context.getResources().getDimensionPixelOffset(R.dimen
                        .padding_tech_cynevio_unit_glow_bottom);

            }
            cydaRioViewHolder.image.setPadding(unitPaddingLeft, imagePadding, unitPaddingRight, unitPaddingBottom);
            // The text padding is the image padding minus the side glow padding. For example, an
            // imagePadding of 10 with a unitPaddingLeft of 14 gives a left text padding of -4.
            cydaRioViewHolder.text.setPadding(imagePadding - unitPaddingLeft, 0, imagePadding - unitPaddingRight, 0);
        }
        return cydaRioViewHolder;
    }

}
