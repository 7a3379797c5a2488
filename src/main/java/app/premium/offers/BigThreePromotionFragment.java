/*
 * Shows a three-banner promotion with a countdown, and closes itself when the countdown ends or
 * the model is missing. initUi binds the banners, timer and info views and creates the
 * CountdownManager with this fragment as listener. refreshContent then fills the banners from the
 * model and restarts a single countdown entry keyed by the timer view's id. Banner clicks open the
 * research, town hall or barracks-training screens through async services. onDestroyView stops the
 * countdown before the views go away.
 */
package app.premium.offers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.ButtonDialog;
import offers.callbacks.BarracksTrainingsCallback;
import offers.callbacks.OfferScreen;
import app.ui.list.AbstractView;
import app.build.screen.TownHallHomeFragment;
import app.build.screen.UniversityFragment;
import app.ui.helpers.TimeFormatter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.BannerWithTextView;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BannerItem;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BigThreePromotionEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService;
import org.pelrirel.android.v6.mvc.service.build.TownHallAsyncService;
import org.pelrirel.android.v6.util.UnitsType;

public final class BigThreePromotionFragment extends AbstractView<BigThreePromotionEntity, OfferScreen>
        implements CountdownManager.CountdownListener, View.OnClickListener {

    public BannerWithTextView constructionsBanner, researchBanner, trainingsBanner;
    public TextView timerView;
    public TextView infoView;

    public CountdownManager countdown;

    /**
     * Closes the view for any finished entry id; refreshContent registers only one entry.
     */
    @Override
    public void onCountdownFinished(int id) {
        closeCurrentView();
    }

    @Override
    public void initUi(View view) {
        researchBanner = view == null ? null : (BannerWithTextView) view.findViewById(R.id.research_banner);
        if (researchBanner != null)
            researchBanner.setOnClickListener(this);

        constructionsBanner = view == null ? null : (BannerWithTextView) view.findViewById(R.id.constructions_banner);
        if (constructionsBanner != null)
            constructionsBanner.setOnClickListener(this);

        trainingsBanner = view == null ? null : (BannerWithTextView) view.findViewById(R.id.trainings_banner);
        if (trainingsBanner != null)
            trainingsBanner.setOnClickListener(this);

        // Created with this fragment as listener, so the end of the countdown closes the view
        // through onCountdownFinished.
        countdown = new CountdownManager(this);
        timerView = view == null ? null : (TextView) view.findViewById(R.id.timer);
        infoView = view == null ? null : (TextView) view.findViewById(R.id.info_tv);
    }

    @Override
    public void refreshContent() {
        // Without a model there is nothing to show, so the view closes instead of rendering empty
        // banners.
        if (model == null) {
            closeCurrentView();
            return;
        }

        // The array position decides the banner: index 0 feeds constructions, 1 research and 2
        // trainings.
        BannerItem[] banners = model.getBanners();
        if (banners != null) {
            BannerItem constructionsBannerItem = banners[0];
            if (constructionsBanner != null) {
                constructionsBanner.setBannerData(constructionsBannerItem.getImageUrl(), constructionsBannerItem.getPercent(), constructionsBannerItem.getTitle());
            }

            BannerItem researchBannerItem = banners[1];
            if (researchBanner != null) {
                researchBanner.setBannerData(researchBannerItem.getImageUrl(), researchBannerItem.getPercent(), researchBannerItem.getTitle());
            }

            BannerItem trainingsBannerItem = banners[2];
            if (trainingsBanner != null) {
                trainingsBanner.setBannerData(trainingsBannerItem.getImageUrl(), trainingsBannerItem.getPercent(), trainingsBannerItem.getTitle());
            }
        }

        // The model gives seconds; for example 90 becomes 90000 ms, and the first label is
        // formatted from 89000 ms while the countdown entry runs from 90000.
        long countDownMs = model.getTimeLeft() * 1000L;
        String timeDisplayed = TimeFormatter.formatDuration(countDownMs - 1000, true);
        if (timerView != null)
            timerView.setText(timeDisplayed);

        if (countdown != null) {
            // Reset and remove the old entry first so repeated refreshes keep one entry per timer;
            // with no timer view the entry key falls back to 0.
            countdown.reset();
            countdown.removeEntry(timerView == null ? 0 : timerView.getId());
            CountdownManager.Entry2 currEntry = new CountdownManager.Entry2(countDownMs, timerView == null ? 0 : timerView.getId(), timerView);
            countdown.addEntry(currEntry);
        }

        if (infoView != null)
            infoView.setText(model.getInfoText());
    }

    @Override
    public String getTitle() {
        return getString(R.string.big_three_title);
    }

    @Override
    public boolean canGoBack() {
        // Back navigation is refused while this promotion is shown.
        return false;
    }

    @Override
    public void onClick(View view) {
        // The id is boxed so that a null view gives null and the click is ignored.
        Integer viewId = view == null ? null : view.getId();
        if (viewId == null)
            return;

        boolean onResearch = viewId == R.id.research_banner;
        boolean onConstructions = viewId == R.id.constructions_banner;
        boolean onTrainings = viewId == R.id.trainings_banner;

        if (onResearch) {
            // When the current entity type is 1, the research screen loads directly. Otherwise a
            // dialog asks the user to switch, and its button reloads the village with 1 through
            // the controller.
            if (PelriRelV6App.currentEntityType == 1) {
                AsyncServiceFactory.getBuildScreenService(
                        new AsyncServiceCallbackForView(controller.callback, UniversityFragment.class)).load(1);
            } else {
                ButtonDialog.ButtonListener listener = new ButtonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(ButtonDialog dialog, Bundle args, int clickedButtonId) {
                        controller.loadVillageUpdate(PelriRelV6App.pendingNotifications, 1, true, controller.callback);
                    }
                };

                ButtonDialog dialog = AppUtils.createMessageDialog(R.string.dialog_title_default, R.string.nav_to_capital_research_day_info, R.string.go_to_capital, 0, listener);
                FragmentManager fragmentManager = getFragmentManager();
                // The dialog is shown only while the fragment still has a fragment manager.
                if (fragmentManager != null)
                    dialog.show(fragmentManager, "dialog");
            }
        } else if (onConstructions) {
            AsyncServiceFactory.createAsyncService(TownHallAsyncService.class,
                    new AsyncServiceCallbackForView(controller.callback, TownHallHomeFragment.class)).load();
        } else if (onTrainings) {
            // The training screen opens unfiltered: the UnitsType.ALL value goes both into the
            // bundle under "filter_value" and into the load call.
            Bundle bundle = new Bundle();
            UnitsType type = UnitsType.ALL;
            bundle.putString("filter_value", type.getValue());
            AsyncServiceFactory.createAsyncService(BarracksTrainingsAsyncService.class,
                    new BarracksTrainingsCallback(bundle, controller.callback)).load(type.getValue());
        }
    }

    @Override
    public void onDestroyView() {
        // Stop the countdown so no tick writes to the timer view after it is torn down.
        if (countdown != null)
            countdown.reset();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.big_three_diamond_promotion_view;
    }
}
