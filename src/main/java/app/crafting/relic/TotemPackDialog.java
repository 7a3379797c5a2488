/*
 * Offers a list of totem packs, each showing a quantity, a price and a shared icon. The caller
 * sets totemPacks and iconResId before the view is inflated, and onViewInflated hands them to
 * TotemPackAdapter. The dialog itself acts as the click listener for every row's buy button. A tap
 * records that row's position, runs the base click handling and dismisses the dialog. getResult
 * reports the choice under "selected_pack_id", or -1 if nothing was bought.
 */
package app.crafting.relic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.ui.dialog.ButtonDialog;

public class TotemPackDialog extends ButtonDialog {

    public TotemPackAdapter adapter;

    /**
     * -1 means no pack was chosen. It is reset each time the view is inflated, so a dialog closed
     * without buying reports -1.
     */
    public int selectedPackId;
    public CraftingEntity.TotemPack[] totemPacks;
    @DrawableRes
    public int iconResId;

    @Override
    public void onViewInflated(View view) {
        selectedPackId = -1;
        if (contentView != null) {
            // Halves the padding on all four sides.
            contentView.setPadding(
                    contentView.getPaddingLeft() / 2,
                    contentView.getPaddingTop() / 2,
                    contentView.getPaddingRight() / 2,
                    contentView.getPaddingBottom() / 2
            );
        }

        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Passing this makes onClick below the handler for every buy button.
        adapter = new TotemPackAdapter(this);
        adapter.packs = totemPacks;
        adapter.iconResId = iconResId;
        // The data is set before the adapter is attached, so the first layout already sees every
        // pack.
        adapter.notifyDataSetChanged();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The buy button's tag holds the pack position
        selectedPackId = (int) v.getTag();
        // The selection is stored first, so getResult already returns the tapped position while
        // super.onClick and dismiss run.
        super.onClick(v);
        dismiss();
    }

    @Override
    public Bundle getResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("selected_pack_id", selectedPackId);
        return bundle;
    }

    /**
     * Renders one row per TotemPack, all sharing the same icon and click listener.
     */
    public static class TotemPackAdapter extends RecyclerView.Adapter<TotemPackViewHolder> {

        public CraftingEntity.TotemPack[] packs;
        public View.OnClickListener clickListener;

        @DrawableRes
        public int iconResId;

        public TotemPackAdapter(View.OnClickListener l) {
            clickListener = l;
        }

        @Override
        public TotemPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.totem_get_dialog_item, parent, false);
            return new TotemPackViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TotemPackViewHolder holder, int position) {
            CraftingEntity.TotemPack pack = packs[position];
            holder.quantityView.setText(NumberUtils.formatObject(pack.getCount()));
            holder.priceView.setText(NumberUtils.formatObject(pack.getPrice()));
            // The tag is the position at bind time and is rewritten whenever a recycled holder is
            // bound again, so it always matches the pack shown.
            holder.buyButton.setTag(position);
            holder.buyButton.setOnClickListener(clickListener);

            // Every row shows the same icon, whatever the pack.
            holder.packImage.setImageResource(iconResId);
        }

        @Override
        public int getItemCount() {
            // Returns 0 while packs is null, so the list is empty until it is set.
            return packs == null ? 0 : packs.length;
        }
    }

    /**
     * Caches the four views of one totem_get_dialog_item row.
     */
    public static class TotemPackViewHolder extends RecyclerView.ViewHolder {
        public TextView quantityView;
        public TextView priceView;
        public IOButton buyButton;
        public ImageView packImage;

        public TotemPackViewHolder(View itemView) {
            super(itemView);

            quantityView = itemView.findViewById(R.id.quantity_visual);
            priceView = itemView.findViewById(R.id.price);
            buyButton = itemView.findViewById(R.id.buy_button);
            packImage = itemView.findViewById(R.id.totem);
        }
    }
}
