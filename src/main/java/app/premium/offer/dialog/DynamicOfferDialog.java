/*
 * A full-screen dialog for a server-driven promotion. It shows the promotion image and the store
 * price of the promoted product, and its buy button runs the purchase flow of the base class. The
 * controller supplies the image URL, product SKU, intention id and real price. onCreateView
 * inflates the layout and then wires the views through onViewInflated.
 */
package app.premium.offer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AppsFlyerTracker;
import premium.callback.PremiumActelService;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DynamicPromotionData;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class DynamicOfferDialog extends PremiumOfferBaseDialog<DynamicPromotionData, PremiumActelService> {

	public Button buyButton;
	public TextView priceView;
	public URLImageView imageView;

	@Override
	public int getLayoutId() {
		return R.layout.dialog_special_offer;
	}

	@Override
	public void sendIntentionId() {
		// Reports the purchase intention right before buying: an analytics event plus a server
		// call. The server call carries the intention id and the real price that loadPrice stored
		// on the controller.
		String intentionId = this.controller.getIntentionId();
		PremiumMainAsyncService.RealPrice price = this.controller.getRealPrice();
		AppsFlyerTracker.logEvent("PurchaseIntentionId", null);
		AsyncServiceFactory.createAsyncService(PremiumMainAsyncService.class, null).sendIntentionId(intentionId, false, price);
	}

	@Override
	public void onViewInflated(View view) {
		this.buyButton = view.findViewById(R.id.dialog_dynamic_offer_buy);
		// The dialog itself listens for clicks, so tapping buy runs the base class onClick, which
		// starts the purchase.
		this.buyButton.setOnClickListener(this);

		this.priceView = view.findViewById(R.id.dialog_dynamic_offer_price);

		this.imageView = view.findViewById(R.id.dialog_dynamic_offer_iv);
		// The image view is sized from dimension resources, and the picture is fitted inside that
		// box.
		int width = this.getResources().getDimensionPixelSize(R.dimen.dialog_dynamic_offer_image_width);
		int height = this.getResources().getDimensionPixelSize(R.dimen.dialog_dynamic_offer_image_height);
		this.imageView.setLayoutSize(width, height);
		this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		URLImageView image = this.imageView;
		String imageUrl = this.controller.getImageScreen();
		this.getActivity();
		image.loadUrl(imageUrl, -1, -1);

		// Loading the price also records the SKU and intention id as the purchase target. The real
		// price is set on the controller once the store answers.
		this.loadPrice(this.controller.getProductSku(), this.controller.getIntentionId(), this.priceView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No frame and a full-screen light theme make the dialog cover the whole screen.
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.dialog_dynamic_offer, container);
		// Views are wired only after inflation, so onViewInflated can find every id in the layout.
		this.onViewInflated(view);
		return view;
	}
}
