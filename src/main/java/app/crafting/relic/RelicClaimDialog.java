/*
 * Shows the relics and totem just granted to a village as one scrolling list, with a "don't show
 * again" checkbox and a claim button that closes the dialog. The caller must set the relics field
 * before the view is inflated. onViewInflated puts the totem, if any, first, followed by the relic
 * list. It also passes the type-keyed RelicInfo map to RelicClaimAdapter, which uses it to give
 * each relic its name, level text and icon. Totems carry their own text and use a fixed drawable.
 */
package app.crafting.relic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;

public class RelicClaimDialog extends ButtonDialog {
    public VillageEntity.Relics relics;

    @Override
    public void onViewInflated(View view) {
        // Cuts the side padding to a third and the bottom padding in half, leaving the top as it
        // is; contentView may be null, hence the check.
        if (contentView != null) {
            contentView.setPadding(
                    contentView.getPaddingLeft() / 3,
                    contentView.getPaddingTop(),
                    contentView.getPaddingRight() / 3,
                    contentView.getPaddingBottom() / 2
            );
        }

        IOButton claimButton = view.findViewById(R.id.claim_btn);
        claimButton.setOnClickListener(this);

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
        // In right-to-left layouts the checkbox image is moved to the right-hand side of the
        // label.
        if (LocaleHelper.isRtl) {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector, 0);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the dialog should not be shown again
                SessionUtils.putBooleanPref(
                        AppUtils.getLocalizedString("can_show_relics_claim_dialog_%d"),
                        !isChecked);
            }
        });

        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        RelicClaimAdapter adapter = new RelicClaimAdapter(getContext());
        recycler.setAdapter(adapter);
        // This local copy shadows the field, so the rest of the method reads one fixed reference.
        VillageEntity.Relics relics = this.relics;
        // A fresh, non-null list is created each time the view is inflated, so getItemCount counts
        // real items rather than returning 0 for null.
        adapter.items = new ArrayList<>();

        // With no relics the list stays empty and relicInfoByType stays null, which is safe
        // because no Relic row is ever bound.
        if (relics != null) {
            if (relics.getTotem() != null) {
                adapter.items.add(relics.getTotem());
            }

            if (relics.getList() != null) {
                adapter.items.addAll(relics.getList());
            }

            // Keys are relic types as decimal strings, matching the lookup in onBindViewHolder.
            adapter.relicInfoByType = relics.getRelicsInfo();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any tap dismisses the dialog, even after the state has been saved, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }

    /**
     * Binds a mixed list of Relic and Totem objects, using one row layout for both kinds.
     */
    public static class RelicClaimAdapter extends RecyclerView.Adapter<RelicClaimViewHolder> {
        public ArrayList<Object> items;
        public Map<String, RelicInfo> relicInfoByType;

        public int iconSize;

        public RelicClaimAdapter(Context context) {
            super();
            // Icon size in pixels is resolved from the dp60 dimension once per adapter and reused
            // for every row.
            iconSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        }

        @Override
        public RelicClaimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.relic_claim_item, parent, false);
            return new RelicClaimViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RelicClaimViewHolder holder, int position) {
            Object item = items.get(position);
            if (item instanceof Relic) {
                Relic relic = (Relic) item;
                // The type is turned into a string key: type 3 looks up "3". relicInfoByType must
                // hold an entry for every relic type in items, or info is null here.
                RelicInfo info = relicInfoByType.get(String.valueOf(relic.getType()));
                String title = holder.itemView.getContext().getString(R.string.relics_level);
                title = LocaleHelper.format(title, info.getName(), relic.getLevel());
                holder.titleView.setText(title);
                // Fills the "%1$s" placeholder in the description with this level's effect text,
                // taken from the levels map under the level as a string: level 2 reads
                // levels.get("2").
                String description = info.getDescription().replace("%1$s",
                        (CharSequence) info.getLevels().get(String.valueOf(relic.getLevel())));
                holder.descriptionView.setText(description);
                holder.countView.setText(String.valueOf(relic.getCount()));

                holder.iconView.loadUrl(info.getUrl(), iconSize, iconSize);

            } else if (item instanceof Totem) {
                Totem totem = (Totem) item;
                holder.titleView.setText(totem.getName());
                holder.descriptionView.setText(totem.getDescription());
                holder.countView.setText(String.valueOf(totem.getCount()));

                // Totem rows use a fixed bundled drawable instead of loading an image from a URL.
                holder.iconView.setImageResourceId(R.drawable.crafting_totem);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 while items is null, before onViewInflated has filled it in.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Caches the four views of one relic_claim_item row so that binding does not search the view
     * tree again.
     */
    public static class RelicClaimViewHolder extends RecyclerView.ViewHolder {
        public URLImageView iconView;

        public TextView titleView;
        public TextView countView;
        public TextView descriptionView;

        public RelicClaimViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.relic_img);

            // This id constant comes from net.drasato.pocketkingdom.R, so relic_claim_item's title view must
            // carry that id.
            titleView = itemView.findViewById(net.drasato.pocketkingdom.R.id.title);
            countView = itemView.findViewById(R.id.count);

            descriptionView = itemView.findViewById(R.id.description);
        }
    }
}
