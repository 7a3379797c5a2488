/*
 * Renders the bonus entries of an espionage report as rows with an image and a value text, styling
 * each row by its runtime kind: espionage pack, sanctuary bonus or imperial item. Each row's image
 * first gets a BonusInfoClickListener that shows the entry's description. For imperial items that
 * listener is replaced by a BonusItemClickListener that opens the item detail dialog. The items
 * list starts empty and is read directly at bind and count time.
 */
package spy.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.ZennoVoView;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

public final class BonusEspionageAdapter extends RecyclerView.Adapter {
    /**
     * Handed to every click listener created here. Those listeners cast it to ZennoVoView.
     */
    public final ZennoVoListener listener;

    public ArrayList<IBonusEspionage> items;

    public BonusEspionageAdapter(ZennoVoListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final BonusViewHolder bonusViewHolder = (BonusViewHolder) viewHolder;
        Object object = items.get(position);
        final IBonusEspionage bonusPack = (IBonusEspionage) object;
        Context context = bonusViewHolder.itemView.getContext();
        // One size from the dp70 dimension, used as both width and height for packs and sanctuary
        // bonuses.
        int imageSize = context.getResources().getDimensionPixelSize(R.dimen.dp70);
        bonusViewHolder.valueVisualText.setVisibility(View.GONE);
        // Padding and background are set per kind below, so they are cleared first for recycled rows.
        bonusViewHolder.bonusImage.setPadding(0, 0, 0, 0);
        bonusViewHolder.bonusImage.setBackground(null);
        // This is the default for every kind. Only the ImperialItem branch below replaces it.
        bonusViewHolder.bonusImage.setOnClickListener(new BonusInfoClickListener(this, bonusPack));
        if (bonusPack instanceof BonusEspionagePack) {
            BonusEspionagePack bonusEspionagePack = (BonusEspionagePack) bonusPack;
            // The icon resource is looked up from the pack's bonus id.
            bonusViewHolder.bonusImage.loadResource(ZennoVoView.BonusEspionagePackIcons.findResId(bonusEspionagePack.getBonusId()), imageSize, imageSize);
            bonusViewHolder.valueText.setText(bonusEspionagePack.getValueVisual());
        } else if (bonusPack instanceof SanctuaryEntity.Bonus) {
            bonusViewHolder.bonusImage.setBackground(ContextCompat.getDrawable(context, R.drawable.bonus_holder));
            bonusViewHolder.bonusImage.loadUrl(((SanctuaryEntity.Bonus) bonusPack).getImage(), imageSize, imageSize);
            bonusViewHolder.valueText.setText(((SanctuaryEntity.Bonus) bonusPack).getBonus());
        } else if (bonusPack instanceof ImperialItem) {
            // setPadding takes raw pixels, so the 20 is not scaled by density. The image loads
            // with a size of 0 by 0, and the quantity goes into the second text.
            bonusViewHolder.bonusImage.setPadding(20, 20, 20, 20);
            bonusViewHolder.bonusImage.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_tavern_buy_tickets_default));
            bonusViewHolder.bonusImage.loadUrl(((ImperialItem) bonusPack).getImage(), 0, 0);
            bonusViewHolder.valueVisualText.setVisibility(View.VISIBLE);
            bonusViewHolder.valueVisualText.setText(((ImperialItem) bonusPack).getQuantityVisual());
            bonusViewHolder.bonusImage.setOnClickListener(new BonusItemClickListener(this, bonusPack));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_espionage_pack_item, parent, false);
        return new BonusViewHolder(view);
    }
}
