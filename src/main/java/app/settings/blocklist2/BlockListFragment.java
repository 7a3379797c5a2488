/*
 * Shows the blocked-players list through BaseListFragment. Rows come from the BlockListEntity
 * model's players, and each row shows the player's name and a remove button. The button's
 * BlockListRemoveListener starts the delete request for that row's player.
 */
package app.settings.blocklist2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;

public class BlockListFragment extends BaseListFragment {

	@Override
	public String getEmptyText() {
		return getStringRes(R.string.block_list_no_ignored_players);
	}

	@Override
	public Object[] loadItems() {
		// The model must be a BlockListEntity; any other type makes this cast throw.
		return ((BlockListEntity) model).getPlayers();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.block_list);
	}

	@Override
	public int getItemLayoutId(int position) {
		// Every row uses the same layout whatever its position.
		return R.layout.list_item_block_list;
	}

	@Override
	public void bindItemView(View view, int position, Object item) {
		BlockListEntity.PlayersItem playerItem = (BlockListEntity.PlayersItem) item;
		TextView playerName = view.findViewById(R.id.block_list_name);
		playerName.setText(playerItem.getPlayerName());
		Button removeButton = view.findViewById(R.id.block_list_button);
		removeButton.setText(getStringRes(R.string.remove));
		// A fresh listener on every bind captures this row's player, so a reused row view removes
		// the player it currently shows.
		removeButton.setOnClickListener(new BlockListRemoveListener(this, playerItem));
	}

	@Override
	public boolean canGoBack() {
		return false;
	}
}
