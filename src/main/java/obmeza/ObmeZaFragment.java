/*
 * Shows a timed promotion screen with a header image, the current promotion's image, title and
 * description, a footer text and a countdown. initUi must run first, because it binds the views
 * that refreshContent later fills from the ObmeZaEntity model. refreshContent also starts a
 * one-second CountDownTimer. Its ticks write the remaining time into timerView, and when it ends
 * the screen closes. onDestroyView cancels that timer.
 */
package obmeza;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import app.ui.misc.GenericController;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.obmeZa.ObmeZaEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class ObmeZaFragment extends AbstractView<ObmeZaEntity, GenericController> {

    public ImageView headerImage;
    public ImageView currentPromoImage;
    public TextView currentPromoTitle;
    public TextView currentPromoDescription;
    public TextView footerDescription;
    public TextView timerView;
    /**
     * Created in refreshContent, so it stays null until an ObmeZaEntity has been shown.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void initUi(View view) {
        headerImage = (ImageView)view.findViewById(R.id.header_image);
        currentPromoImage = (ImageView)view.findViewById(R.id.current_promo_image);
        currentPromoTitle = (TextView)view.findViewById(R.id.current_promo_title);
        currentPromoDescription = (TextView)view.findViewById(R.id.current_promo_description);
        footerDescription = (TextView)view.findViewById(R.id.footer_description);
        timerView = (TextView)view.findViewById(R.id.timer);
    }

    @Override
    public void refreshContent() {
        // The instanceof check also skips a null model, which leaves the views as initUi found
        // them.
        if (model instanceof ObmeZaEntity) {
            setTitleText(model.getTitle());
            String headerImageUrl = model.getHeaderImageUrl();
            // A null or empty URL falls back to the bundled sunset_castle drawable instead of a
            // network load, and the promotion image below follows the same rule.
            if(headerImageUrl != null && !headerImageUrl.equals("")) {
                RequestCreator imageRequest = Picasso.get().load(headerImageUrl);
                imageRequest.config(Bitmap.Config.ALPHA_8);
                imageRequest.into(headerImage, null);
            } else {
                headerImage.setImageResource(R.drawable.sunset_castle);
            }

            String currentImageUrl = model.getCurrentPromoImageUrl();
            if(currentImageUrl != null && !currentImageUrl.equals("")) {
                RequestCreator imageRequest = Picasso.get().load(currentImageUrl);
                imageRequest.config(Bitmap.Config.ALPHA_8);
                imageRequest.into(currentPromoImage, null);
            } else {
                currentPromoImage.setImageResource(R.drawable.sunset_castle);
            }
            currentPromoTitle.setText(model.getCurrentPromoTitle());
            currentPromoDescription.setText(model.getCurrentPromoDescription());

            footerDescription.setText(model.getFooterDescription());

            // The cast to long happens before the multiply, so seconds become milliseconds in long
            // arithmetic; for example 90 seconds left gives 90000 ms.
            long time = (long) model.getTimeLeft() * 1000;
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are turned back into whole seconds for the localized
                    // duration text, so 61500 ms becomes 61 seconds.
                    String time = NumberUtils.formatDurationLocalized(millisUntilFinished / 1000, getActivity());
                    timerView.setText(time);
                }
                @Override
                public void onFinish() {
                    // When the countdown reaches zero the screen closes itself.
                    closeCurrentView();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is still null when no ObmeZaEntity has been shown. Cancelling it stops
        // ticks that would otherwise touch views after they are torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        // Null here; the visible title comes from setTitleText with the model's title in
        // refreshContent.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.promo_bonuses;
    }
}
