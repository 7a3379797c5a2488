/*
 * Handles a remove tap on a block-list row. It plays the click sound, then asks
 * BlockListAsyncService to delete that player's block. The result goes to a BlockListCallback
 * built from the fragment's controller and that controller's callback.
 */
package app.settings.blocklist2;

import android.view.View;

import l.a.a.a.r.a.callbacks.blocklist.BlockListBase;
import l.a.a.a.r.a.callbacks.blocklist.BlockListCallback;

import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.blockList.BlockListAsyncService;

public class BlockListRemoveListener implements View.OnClickListener {
	public final BlockListFragment fragment;
	public final BlockListEntity.PlayersItem playerItem;

	public BlockListRemoveListener(BlockListFragment fragment, BlockListEntity.PlayersItem playerItem) {
		this.fragment = fragment;
		this.playerItem = playerItem;
	}

	@Override
	public void onClick(View view) {
		fragment.playSoundFx();
		int playerId = playerItem.getPlayerId();
		// The fragment's controller is cast to BlockListBase twice, so it must be one for the
		// click to work. The player id is read on each click from the item captured at bind time.
		AsyncServiceFactory.createAsyncService(BlockListAsyncService.class,
				new BlockListCallback((BlockListBase) fragment.controller, ((BlockListBase) fragment.controller).callback)).deleteBlockedPlayer(playerId);
	}
}
