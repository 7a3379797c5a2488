/*
 * Marks which wonder is selected in a wonders ranking result. It then asks the view callback to
 * show that result in the wonders ranking fragment.
 */
package l.a.a.a.r.a.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ranking.RankingWondersFragment;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WondersRankingCallback extends AbstractAsyncServiceCallback {

	public final int category;
	
    public WondersRankingCallback(WondersRankingHost rankingHost, ViewController.Callback callback, int category) {
        super(callback);
        this.category = category;
    }
    
    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        RankingWondersEntity entity = (RankingWondersEntity)e;
        // The category index given at construction becomes the selected position, so the screen
        // opens on that wonder. A null result throws here because the entity is dereferenced.
        entity.setSelectedWonderPosition(category);
        callback.onResult(new ScreenRequest<>(RankingWondersFragment.class, entity, null));
    }
}
