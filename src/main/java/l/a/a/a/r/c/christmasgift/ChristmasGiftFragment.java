/*
 * Gift screen that shows an offer and lets the player claim it, with the one model field holding
 * either the offer or the claim result. refreshContent fills the description, title and image from
 * a ChristmasGiftEntity, or closes the view when a ChristmasGiftClaimEntity reports success. The
 * claim button sends the receive request through an async service whose results are forwarded to
 * the controller's callback.
 */
package l.a.a.a.r.c.christmasgift;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import ui.ranking.ForwardingCallback;
import ui.ranking.RankingBaseController;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftClaimEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.christmasGift.ChristmasGiftAsyncService;

public class ChristmasGiftFragment extends AbstractView<BaseEntity, RankingBaseController> implements View.OnClickListener {

	public TextView descriptionView;
	public ImageView imageView;
	public IOButton claimButton;

	public ChristmasGiftFragment() {
		super();
		baseFooterLayout = R.layout.christmas_gift_footer;
	}

	@Override
	public void initUi(View view) {
		descriptionView = view.findViewById(R.id.christmas_gift_description);
		imageView = view.findViewById(R.id.christmas_gift_image);
		claimButton = view.findViewById(R.id.claim_button);
		// The fragment is its own click listener; onClick then filters by the claim button id.
		claimButton.setOnClickListener(this);
	}

	@Override
	public void refreshContent() {
		if (model instanceof ChristmasGiftEntity) {
			descriptionView.setText(((ChristmasGiftEntity) model).getDescription());
			setTitleText(((ChristmasGiftEntity) model).getTitle());
			String url = ((ChristmasGiftEntity) model).getImageUrl();
			// A null or empty URL falls back to the bundled sunset_castle drawable instead of a
			// network load.
			if(url == null || url.equals("")) {
				imageView.setImageResource(R.drawable.sunset_castle);
			} else {
				RequestCreator creator = Picasso.get().load(url);
				// ALPHA_8 decodes the image with only an alpha channel per pixel.
				creator.config(Bitmap.Config.ALPHA_8);
				// With a null callback, load success or failure is not reported anywhere.
				creator.into(imageView, null);
			}
		} else if (model instanceof ChristmasGiftClaimEntity) {
			// An unsuccessful claim leaves the screen open and unchanged.
			if (((ChristmasGiftClaimEntity) model).isSuccess()) {
				dismissView();
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.christmas_gift;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public String getTitle() {
		// No title is given here; the shown title is set from the entity in refreshContent.
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.claim_button) {
			Log.d("BAM", "BAM BAM");
			// The request is sent only while the offer entity is the model, so once a claim
			// response replaces it, further clicks do nothing.
			if (model != null && model instanceof ChristmasGiftEntity) {
				Log.d("BAM", "BAM BAM");
					ChristmasGiftAsyncService service = AsyncServiceFactory.createAsyncService(ChristmasGiftAsyncService.class, new ForwardingCallback(controller, controller.callback));
					service.recieveChristmasGift();
			}
		}
	}
}
