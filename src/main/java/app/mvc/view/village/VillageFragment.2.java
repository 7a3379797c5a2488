package app.mvc.view.village;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentManager;
import app.countdown.CountdownManager;
import app.fork.controller.alliance.AllianceExchange;
import app.fork.view.village.Village;
import app.ui.helpers.ScreenUtils;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.callbacks.GameMenuController;
import app.ui.list.BaseDialogFragment;
import app.caves.ranking.DorviDexFragment;
import app.ratedialog.RateUsDialog;
import app.tutorial.overlay.TutorialOverlay;
import app.tutorial.ui.MenuLayoutListener;
import app.tutorial.ui.MenuStepHandler;
import app.util.view.ViewTreeObserverHelper;
import com.badlogic.gdx.graphics.Texture;
import events.Callback;
import java.util.Objects;
import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService;
import org.pelrirel.village.platform.IOListener;

/**
 * Top-bar fragment of the village screen; it also listens for tile taps, holdings, clicks, rating,
 * countdowns and platform events. The static fields below are shared by every instance.
 */
@ViewForked(Village.class)
@ControllerForked(AllianceExchange.class)
public class VillageFragment extends BaseDialogFragment implements IsometricMapView.OnTileTapListener<Integer>, HoldingsController.HoldingListener, View.OnClickListener, RateUsDialog.RateListener, IOListener, CountdownManager.CountdownListener, Callback {

    public static boolean hasShownAction = false;
    public static long CloudsDialogShownMillis = 0L;
    public ViewGroup contentContainer;
    public ViewGroup contentContainer2;
    public ViewGroup bottomContainer;
    public ViewGroup happinessLayout;
    public View cloudsButton;
    public TextView diamondsText;
    public TextView goldText;
    public TextView stoneText;
    public TextView ironText;
    public TextView titleText;
    public RelativeLayout pictogramLayout;
    public TextView nameText;
    public ImageView pictogram;
    public ImageView villageType;
    public ImageView iconImage;
    public ImageView flagImage2;
    public ImageView secondaryIconView;
    public RelativeLayout diamondsInnerLayout;
    public int layoutStep;
    public TextView populationText;
    public TextView happinessText;
    public ImageView greenPopulationWarning;
    public ImageView yellowPopulationWarning;
    public ImageView yellowWoodWarning;
    public ImageView yellowIronWarning;
    public ImageView yellowStoneWarning;
    public boolean isActive = true;
    public ImageView buildingsImage;
    public ImageView happinessTrendIcon;
    public ImageView topBarOrnament;
    public View governmentLayout;
    public SparseArrayCompat<Texture> buildingLabelTextures;
    public Listener tutorialCallback;
    public int animationDuration;
    public Handler uiHandler;
    public View tempDiamondsGroup;
    public TextView tempDiamondsCount;
    public TextView tempDiamondsTime;
    public TextView countText;
    public View adContainer;
    public View barbarianThreatLayout;
    public ImageView dorviDexFlag;
    public ImageView barbarianThreatIcon;
    public ImageView diamondIcon;

    public View.OnClickListener clickListener = new TopBarClickListener(this);
    public ImageView governmentIcon;
    public FrameLayout bannerFrame;

    public void bindViews(View view) {
        // The corner ornament exists only on tablets, so topBarOrnament stays null on phones.
        if (ScreenUtils.isTablet(getActivity())) {
            topBarOrnament = view.findViewById(R.id.top_bar_ornament);
            ViewAnimations.register(133, topBarOrnament,
                    R.anim.header_enter_animation, R.anim.header_exit_animation, getActivity());
        }
        contentContainer2 = view.findViewById(R.id.village_top_bar_view);
        // The tag repeats the id passed to ViewAnimations.register, so the view and its animation
        // pair use the same key.
        contentContainer2.setTag(12);
        ViewAnimations.register(12, contentContainer2,
                R.anim.header_enter_animation, R.anim.header_exit_animation, getActivity());
        contentContainer = view.findViewById(R.id.village_location_layout);
        // pictogramLayout below gets the same tag 17, so both views share one key.
        contentContainer.setTag(17);

        // When flags are disabled the flags layout is neither looked up nor registered for
        // animation.
        if (!PelriRelV6App.flagsDisabled) {
            LinearLayout flagsLayout = view.findViewById(R.id.flags_layout);
            flagsLayout.setTag(Integer.valueOf(100));
            ViewAnimations.register(100, flagsLayout,
                    R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
        }
        pictogramLayout = contentContainer.findViewById(R.id.village_pictogram_layout);
        pictogramLayout.setTag(17);
        iconImage = contentContainer.findViewById(R.id.top_bar_side_ornament_left);
        final ViewTreeObserver locationContentObserver = contentContainer.getViewTreeObserver();
        final ViewTreeObserverHelper viewTreeObserverHelper = new ViewTreeObserverHelper(locationContentObserver);
        // Once the side ornament is measured, slide the location panel so the ornament tucks away
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean animationStarted = false;

            @Override
            public void onGlobalLayout() {
                // Negative ornament width is the target left margin, e.g. a 40 px ornament slides
                // the panel from its current margin to -40 so the ornament sits off-screen.
                final int offset = -iconImage.getWidth();
                // animationStarted keeps the slide from restarting, since each frame's
                // requestLayout triggers further layout passes.
                if (!animationStarted && offset != 0) {
                    final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
                    ValueAnimator locationAnimator = ValueAnimator.ofInt(marginLayoutParams.leftMargin, offset);
                    locationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // Each frame writes into the same params object; requestLayout is
                            // needed because changing a margin alone does not re-lay out the view.
                            marginLayoutParams.leftMargin = (int) valueAnimator.getAnimatedValue();
                            contentContainer.requestLayout();
                        }
                    });
                    locationAnimator.setInterpolator(new DecelerateInterpolator());
                    // If animationDuration was never set it is 0 and the margin jumps straight to
                    // its end value.
                    locationAnimator.setDuration(animationDuration);
                    locationAnimator.start();
                    animationStarted = true;
                }
                // A ViewTreeObserver can stop being alive once the view is reattached, and
                // removing from a dead observer throws, so a fresh observer is fetched from the
                // container.
                ViewTreeObserverHelper current = viewTreeObserverHelper.isAlive() ?
                        viewTreeObserverHelper : new ViewTreeObserverHelper(contentContainer.getViewTreeObserver());
                // The listener removes itself on every call, including ones where the width was
                // still 0.
                current.observer.removeOnGlobalLayoutListener(this);
            }
        };
        viewTreeObserverHelper.observer.addOnGlobalLayoutListener(onGlobalLayoutListener);

        governmentLayout = view.findViewById(R.id.top_bar_government_layout);
        governmentLayout.setTag(Integer.valueOf(30));
        governmentLayout.setOnClickListener(clickListener);
        governmentIcon = view.findViewById(R.id.top_bar_government_icon);

        happinessLayout = view.findViewById(R.id.village_happiness_layout);
        happinessLayout.setTag(Integer.valueOf(15));

        bottomContainer = view.findViewById(R.id.village_diamonds_layout);
        bottomContainer.setTag(16);
        diamondIcon = view.findViewById(R.id.village_diamond_icon);
        diamondsInnerLayout = bottomContainer.findViewById(R.id.village_diamonds_inner_layout);
        diamondsInnerLayout.setTag(16);
        ViewAnimations.register(16, bottomContainer,
                R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
        flagImage2 = bottomContainer.findViewById(R.id.top_bar_side_ornament_right);
        final ViewTreeObserver bottomContentObserver = bottomContainer.getViewTreeObserver();
        // Fails fast with a NullPointerException carrying this message instead of failing later at
        // addOnGlobalLayoutListener.
        Objects.requireNonNull(bottomContentObserver, "A not null instance of ViewTreeObserver required");
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener2 = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean animationStarted = false;

            @Override
            public void onGlobalLayout() {
                // Mirror of the location panel, applied to the right margin, e.g. a 40 px ornament
                // ends at rightMargin -40.
                final int offset = -flagImage2.getWidth();
                if (!animationStarted && offset != 0) {
                    final ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
                    ValueAnimator anim = ValueAnimator.ofInt(marginLayout.rightMargin, offset);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            marginLayout.rightMargin = (int) valueAnimator.getAnimatedValue();
                            bottomContainer.requestLayout();
                        }
                    });
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(animationDuration);
                    anim.start();
                    animationStarted = true;
                }
                ViewTreeObserverHelper current = viewTreeObserverHelper.isAlive() ?
                        viewTreeObserverHelper : new ViewTreeObserverHelper(bottomContainer.getViewTreeObserver());
                current.observer.removeOnGlobalLayoutListener(this);
            }
        };
        bottomContentObserver.addOnGlobalLayoutListener(onGlobalLayoutListener2);
        tempDiamondsGroup = view.findViewById(R.id.temp_diamonds_group);
        tempDiamondsGroup.setOnClickListener(this);
        tempDiamondsCount = view.findViewById(R.id.temp_diamonds_count);
        tempDiamondsTime = view.findViewById(R.id.temp_diamonds_time);
        titleText = view.findViewById(R.id.village_wood);
        ironText = view.findViewById(R.id.village_iron);
        stoneText = view.findViewById(R.id.village_stone);
        goldText = view.findViewById(R.id.village_gold);
        diamondsText = view.findViewById(R.id.village_diamonds);
        nameText = view.findViewById(R.id.village_name);
        pictogram = view.findViewById(R.id.village_pictogram);
        villageType = view.findViewById(R.id.village_type);
        happinessText = view.findViewById(R.id.village_happiness);
        buildingsImage = view.findViewById(R.id.village_happiness_icon);
        happinessTrendIcon = view.findViewById(R.id.village_happiness_trend_icon);
        populationText = view.findViewById(R.id.village_population);
        yellowWoodWarning = view.findViewById(R.id.warning_yellow_wood);
        yellowIronWarning = view.findViewById(R.id.warning_yellow_iron);
        yellowStoneWarning = view.findViewById(R.id.warning_yellow_stone);
        secondaryIconView = view.findViewById(R.id.warning_yellow_gold);
        greenPopulationWarning = view.findViewById(R.id.warning_green_population);
        yellowPopulationWarning = view.findViewById(R.id.warning_yellow_population);
        barbarianThreatLayout = view.findViewById(R.id.village_barbarian_threat_layout);
        barbarianThreatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBarbarianThreat();
            }
        });
        barbarianThreatIcon = view.findViewById(R.id.barbarian_threat_icon);
        dorviDexFlag = view.findViewById(R.id.caves_of_conquest_flag);
        dorviDexFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DorviDexService)AsyncServiceFactory.createAsyncService(DorviDexService.class,
                        new AsyncServiceCallbackForView(((GameMenuController)controller).callback, DorviDexFragment.class)))
                        .loadAttackTab();
            }
        });
    }

    /**
     * With no fragment manager, as when the fragment is detached, the back stack counts as empty.
     */
    public boolean isBackStackEmpty() {
        FragmentManager m = getFragmentManager();
        return (m != null ? m.getBackStackEntryCount() : 0) == 0;
    }

    @Override
    public void willDispose() {
        // The field is cleared before disposal so nothing reaches the textures while or after they
        // are freed.
        SparseArrayCompat<Texture> allBuildingLabelTextures = buildingLabelTextures;
        buildingLabelTextures = null;
        disposeBuildingTextures(allBuildingLabelTextures);
    }

    // Lets the tutorial step wait for the next layout pass of this fragment's view
    public void awaitTutorialLayout() {
        Listener callback = this.tutorialCallback;
        if (callback != null) {
            // tutorialCallback must be a MenuStepHandler.StepCallback; any other Listener throws
            // ClassCastException.
            MenuStepHandler.StepCallback stepCallback = (MenuStepHandler.StepCallback) callback;
            MenuStepHandler handler = stepCallback.owner;
            VillageFragment fragment = stepCallback.fragment;
            TutorialData data = stepCallback.data;
            // Callers must invoke this only while the step's fragment has a view, since getView()
            // returns null otherwise.
            View view = fragment.getView();
            ViewTreeObserverHelper helper = new ViewTreeObserverHelper(view.getViewTreeObserver());
            // The helper is handed to MenuLayoutListener so it can detach itself from the same
            // observer it was added to.
            helper.observer.addOnGlobalLayoutListener(new MenuLayoutListener(handler, fragment, data, helper, view));
        }
    }

    public void dismissTutorial() {
        Listener callback = this.tutorialCallback;
        if (callback != null) {
            MenuStepHandler.StepCallback stepCallback = (MenuStepHandler.StepCallback) callback;
            MenuStepHandler handler = stepCallback.owner;
            // Set first so a step whose layout has not finished yet still sees that dismissal was
            // asked for.
            handler.dismissRequested = true;
            // The overlay may already be gone, in which case there is nothing to hide.
            TutorialOverlay overlay = handler.findOverlay(stepCallback.fragment);
            if (overlay != null) {
                overlay.hide();
            }
            VillageFragment fragment = stepCallback.fragment;
            // Teardown happens here only after layout is done; otherwise the handler and callback
            // stay in place and only dismissRequested records the request.
            if (handler.layoutDone) {
                handler.dispose();
                fragment.tutorialCallback = null;
            }
        }
    }

    /**
     * Marker type for tutorialCallback; it declares no methods.
     */
    public interface Listener {
    }
}
