/*
 * Feeds a RecyclerView with battle history rows. setItems replaces the backing list with a copy of
 * the given array and asks for a full rebind. onCreateViewHolder inflates one row layout per
 * holder. onBindViewHolder fills the date, then shows either the four resource amounts for a won
 * battle or a loser text for a lost one, and gives each row a click handler built from the adapter
 * and its item. Rows alternate between two background colors by position.
 */
package app.caves.ranking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import net.drasato.pocketkingdom.R;

import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.entity.dorviDex.BattleHistoryItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.Resources;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * This class is responsible for supplying the views for a
 * {@link RecyclerView} of {@link BattleHistoryItem} entries.
 */
public final class BattleHistoryAdapter extends RecyclerView.Adapter {

	/**
	 * Never null: the constructor starts it empty and setItems only ever replaces it with a new
	 * non-null list.
	 */
	@NonNull
	public ArrayList<BattleHistoryItem> battleHistoryItems;

	@NonNull
	public final PositionListener listener;

	/**
	 * Creates a new {@link BattleHistoryAdapter} using the specified
	 * {@link PositionListener} to propagate clicks on the item views.
	 * 
	 * @param listener
	 *            the listener for clicks on the position view
	 */
	public BattleHistoryAdapter(@NonNull final PositionListener listener) {
		this.listener = listener;
		battleHistoryItems = new ArrayList<BattleHistoryItem>();
	}

	/**
	 * Sets the specified {@link BattleHistoryItem} items.
	 *
	 * @param items
	 *            the {@link BattleHistoryItem} items
	 */
	public final void setItems(BattleHistoryItem[] items) {
		if (items != null) {
			// The array is copied before wrapping, so later writes into the caller's array do not
			// change the rows. A null array is ignored, and the current rows stay.
			battleHistoryItems = new ArrayList<BattleHistoryItem>(Arrays.asList(Arrays.copyOf(items, items.length)));
			// There is no per-item change information, so every visible row is rebound.
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return battleHistoryItems.size();
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final BattleHistoryViewHolder viewHolder = (BattleHistoryViewHolder) holder;
		// position must lie in 0..size-1, or get throws.
		final BattleHistoryItem item = battleHistoryItems.get(position);
		// Each view lookup is null-checked, so a row layout without one of these ids still binds
		// the rest.
		final TextView date = (TextView) viewHolder.itemView.findViewById(R.id.date);
		if (date != null) {
			date.setText(item.getDate());
		}
		final TextView defeated = (TextView) viewHolder.itemView.findViewById(R.id.defeated_tv);
		final ConstraintLayout constraintLayout = ((ConstraintLayout) viewHolder.itemView.findViewById(R.id.resources_layout));
		// A winner hides the defeated label and fills the resources panel. A loser hides the panel
		// and shows the loser string instead.
		if (item.isWinner()) {
			if (defeated != null) {
				defeated.setVisibility(View.GONE);
			}
			final Resources resources = item.getResources();
			if (resources != null) {
				final TextView wood = constraintLayout == null ? null : (TextView) constraintLayout.findViewById(R.id.wood);
				if (wood != null) {
					// A null amount is shown as a formatted 0 instead of failing.
					wood.setText(NumberUtils.formatCompact(resources.getWood() == null ? 0 : resources.getWood()));
				}
				final TextView iron = constraintLayout == null ? null : (TextView) constraintLayout.findViewById(R.id.iron);
				if (iron != null) {
					iron.setText(NumberUtils.formatCompact(resources.getIron() == null ? 0 : resources.getIron()));
				}
				final TextView stone = constraintLayout == null ? null : (TextView) constraintLayout.findViewById(R.id.stone);
				if (stone != null) {
					stone.setText(NumberUtils.formatCompact(resources.getStone() == null ? 0 : resources.getStone()));
				}
				final TextView gold = constraintLayout == null ? null : (TextView) constraintLayout.findViewById(R.id.gold);
				if (gold != null) {
					gold.setText(NumberUtils.formatCompact(resources.getGold() == null ? 0 : resources.getGold()));
				}
			}
			if (constraintLayout != null) {
				// The panel is shown only when resources exist, so a won battle without resources
				// shows neither the panel nor the defeated text.
				constraintLayout.setVisibility(resources != null ? View.VISIBLE : View.GONE);
			}
		} else {
			if (constraintLayout != null) {
				constraintLayout.setVisibility(View.GONE);
			}
			if (defeated != null) {
				defeated.setText(viewHolder.itemView.getContext().getResources().getString(R.string.politics_loser));
			}
			if (defeated != null) {
				defeated.setVisibility(View.VISIBLE);
			}
		}
		// A new handler is made on each bind because holders are recycled, and the handler must
		// point at the item now shown.
		viewHolder.itemView.setOnClickListener(new BattleHistoryItemClickListener(this, item));

		// Change color depending on position
		if (position % 2 == 0) {
			BundleFactory.applyBackgroundColor(viewHolder.itemView, R.color.RankingDarkBackground);
		} else {
			BundleFactory.applyBackgroundColor(viewHolder.itemView, R.color.RankingLigthBackground);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		// viewType is ignored, so every holder uses the same row layout.
		final View itemView = BundleFactory.inflateItemView(parent, "parent", parent, "parentView",
				R.layout.caves_of_conquest_battle_history_item, parent, false);

		return new BattleHistoryViewHolder(itemView);
	}
}
