/*
 * Base screen for the inactive village hub. It builds a shared layout, registers side and footer
 * views with one AnimationManager under integer keys, and wires them to a shared click listener.
 * Subclasses fill in content and menus through abstract hooks that initUi calls last. onCreateView
 * inflates the subclass content into the base layout, initUi then finds and configures the views,
 * and runCallback plays exit animations or margin slides before navigation continues. Two back
 * presses within one second send the task to the background.
 */
package app.login.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Locale;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.village.platform.IOListener;

import app.receivers.LocaleContextWrapper;
import app.countdown.CountdownManager;
import app.ui.controller.ViewController;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;
import app.ui.list.AnimationManager;
import app.ui.list.ListContract;
import app.ui.observer.ViewTreeObserverHelper;
import app.ui.toast.ToastUtils;
import app.village.inactive.VillageInactiveFragment;

@ViewForked(VillageInactiveFragment.class)
public abstract class BaseVillageInactiveFragment<E extends Serializable, C extends ViewController> extends AbstractView<E, C> {
    public View leftCurtain;
    public View rightCurtain;
    public IOVillageView villageView;
    public IOListener listener;
    /**
     * Not assigned in this class; if a subclass sets it, onDestroyView resets it before the view
     * is torn down.
     */
    public CountdownManager pendingTask;
    public AnimationManager panelAnimator;
    public TextView titleText;

    public HorizontalScrollMenu bottomMenu;
    /**
     * Created with this fragment as owner and shared by the diamond layout and the bottom menu
     * hooks; it routes each click by the view's Integer tag.
     */
    public AbstractView<E, C>.ViewClickListener clickListener = new DiamondClickListener(this);
    public View footerRightPanel;
    public View footerLeftPanel;
    /**
     * Time of the last back press that showed the exit toast; starting at zero makes the first
     * press show it.
     */
    public long lastBackPressTime;

    public View diamondLayout;
    public ImageView diamondIcon;
    public TextView diamondText;
    public View tempDiamondsGroup;
    public TextView tempDiamondsCount;
    public TextView tempDiamondsTime;
    /**
     * Milliseconds read in initUi; slideMargin uses it, so a slide started before initUi would
     * have zero duration.
     */
    public int sideAnimDuration;

    public void onDataRefresh() {

    }

    @Override
    public void refreshContent() {

    }

    /**
     * Called last in initUi, after every base field is set, so implementations can rely on them.
     */
    public abstract void initChildViews(View view);

    /**
     * Layout that onCreateView inflates into the village_inactive_content container.
     */
    public abstract int getContentLayoutId();

    public abstract void setupBottomMenu(HorizontalScrollMenu bottomMenu, View.OnClickListener listener);

    public abstract void setupLeftPanel(View leftPanel, View.OnClickListener listener);

    public abstract void setupRightPanel(View rightPanel, View.OnClickListener listener);

    @Override
    public void runCallback(String destination, final ListContract.Callback callback) {
        Class<?> destinationActivity = ActivityRouter.getActivityForClass(destination);
        // Going to the dispatcher plays the exit animations for all keys registered with
        // panelAnimator before the callback runs.
        if (DispatcherActivity.class.equals(destinationActivity)) {

            // run all the out animations and when it's done return the callback
            AnimationManager.AnimationCallback cb = new AnimationManager.AnimationCallback() {
                @Override
                public void onEnd() {
                    if (callback != null) {
                        callback.execute();
                    }
                }
            };

            if (!panelAnimator.runAnimations(2, cb, panelAnimator.getKeys())) {
                // if there's no animation running, then return the callback immediately
                cb.onEnd();
            }
        } else {
            // Only a move to a different screen hosted by MainGameActivity slides the panels;
            // staying on this same class, or any other destination, runs the callback at once.
            if (!getClass().getCanonicalName().equals(destination) && MainGameActivity.class.equals(
                    destinationActivity)) {
                slideMargin(footerRightPanel, false, null);
                slideMargin(diamondLayout, false, null);
                // Only the left slide carries a listener, so the callback fires when that
                // animation ends, whatever the other two slides are doing.
                slideMargin(footerLeftPanel, true, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.execute();
                }
            }
        }
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        // The title and bottom labels are set again after the activity is wrapped with the new
        // locale.
        LocaleContextWrapper.wrap(locale, getActivity());
        titleText.setText(getTitle());
        updateLabels(bottomMenu);
    }

    @Override
    public boolean isCloseable() {
        // Tablets keep this view open; only phones report it as closeable.
        return !ScreenUtils.isTablet(PelriRelV6App.instance);
    }

    @Override
    public void dismissView() {
        //Allow double press to exit the app
        long currentBackPressTime = System.currentTimeMillis();
        // Example: a press at 5000 ms with lastBackPressTime 0 differs by 5000, so the toast shows
        // and 5000 is stored; a press at 5600 differs by 600 and backgrounds the app.
        if (currentBackPressTime - lastBackPressTime > 1000) {
            lastBackPressTime = currentBackPressTime;

            ToastUtils.showToastStyled(getActivity(), getStringRes(R.string.exit_app_notify_text), 1);
        } else {
            // The second press moves the task to the back instead of finishing it, and
            // lastBackPressTime is left unchanged.
            getActivity().moveTaskToBack(true);
        }
    }

    @Override
    public boolean usesStandardLayout() {
        return true;
    }

    @Override
    public boolean isHubView() {
        return true;
    }

    @Override
    public void initUi(View view) {
        sideAnimDuration = getResources().getInteger(R.integer.village_side_elements_initial_anim_duration);
        // The manager must exist before the addView calls below. The keys registered here are the
        // ones runCallback replays through getKeys.
        panelAnimator = new AnimationManager();
        diamondLayout = view.findViewById(R.id.diamond_layout);

        // Tag -1 marks the diamond layout for DiamondClickListener, which plays the icon fade
        // instead of calling onSideElementClicked.
        diamondLayout.setTag(-1);
        diamondLayout.setOnClickListener(clickListener);
        panelAnimator.addView(5, diamondLayout, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());

        // Passing false selects the top bar listener rather than the footer one.
        initRightMarginListener(diamondLayout, diamondLayout.findViewById(R.id.top_bar_side_ornament_right), false);

        diamondIcon = view.findViewById(R.id.diamond_icon);
        // The icon's drawable must be an AnimationDrawable or this cast throws; its frames are
        // started only if not already running.
        AnimationDrawable animation = (AnimationDrawable) diamondIcon.getDrawable();
        if (!animation.isRunning()) {
            animation.start();
        }
        diamondText = diamondLayout.findViewById(R.id.diamond_text);

        tempDiamondsGroup = view.findViewById(R.id.temp_diamonds_group);
        tempDiamondsGroup.setOnClickListener(new MenuClickListener(this));
        tempDiamondsCount = view.findViewById(R.id.temp_diamonds_count);
        tempDiamondsTime = view.findViewById(R.id.temp_diamonds_time);

        bottomMenu = view.findViewById(R.id.village_inactive_bottom_menu);

        // bottomMenu must be found before these calls, which look up its scroll view and center
        // footer and register them as keys 1 and 2.
        issuePanelAnimation(bottomMenu, 1, R.id.scroll_view, R.anim.footer_enter_animation, R.anim.footer_exit_animation, getActivity());
        issuePanelAnimation(bottomMenu, 2, R.id.footer_center, R.anim.footer_enter_animation, R.anim.footer_exit_animation, getActivity());
        footerRightPanel = bottomMenu.findViewById(R.id.footer_right_panel);
        panelAnimator.addView(3, footerRightPanel, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
        initRightMarginListener(footerRightPanel, bottomMenu.findViewById(R.id.footer_side_ornament_right), true);

        footerLeftPanel = bottomMenu.findViewById(R.id.footer_left_panel);
        panelAnimator.addView(4, footerLeftPanel, R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
        initLeftMarginListener(footerLeftPanel, bottomMenu.findViewById(R.id.footer_side_ornament_left));

        // Subclass hooks run only after both footer panels are found and registered, and each
        // receives the shared clickListener.
        setupBottomMenu(bottomMenu, clickListener);
        setupLeftPanel(footerLeftPanel, clickListener);
        setupRightPanel(footerRightPanel, clickListener);

        PelriRelV6App.currentEntityType = 0;

        leftCurtain = view.findViewById(R.id.left_curtain);
        rightCurtain = view.findViewById(R.id.right_curtain);

        // The 3D village must already be a child fragment from the base layout, otherwise
        // configure is called on null.
        villageView = (IOVillageView) getChildFragmentManager().findFragmentById(R.id.village_main_view_3d);
        listener = new VillageListener(this);
        villageView.configure(listener, FlagHolder.isEnabled(), true);
        titleText = view.findViewById(R.id.village_inactive_content_title);
        titleText.setText(getTitle());
        initChildViews(view);
    }

    @Override
    public void restartView(Bundle bundle) {

    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_village_inactive;
    }

    /**
     * Dims the image to alpha 215 with a grey multiply filter while a finger is down inside it,
     * and restores it otherwise.
     */
    public void setPressEffect(ImageView view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view = (ImageView) v;
                        view.setImageAlpha(215);
                        view.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        ImageView view = (ImageView) v;
                        view.setImageAlpha(255);
                        view.clearColorFilter();
                        // A click fires only if the finger lifts strictly inside the bounds, so
                        // lifting on the edge or outside cancels it. Because onTouch returns true
                        // for every event, this performClick is the only way the view's click
                        // listener runs.
                        if ((event.getX() > 0 && event.getX() < v.getWidth()) && (event.getY() > 0 && event.getY() < v.getHeight())) {
                            v.performClick();
                        }
                        break;
                    }
                    // Any other action, such as a cancel, restores the normal look without
                    // clicking; placing it before the move case does not change which case
                    // matches.
                    default: {
                        ImageView view = (ImageView) v;
                        view.setImageAlpha(255);
                        view.clearColorFilter();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Sliding out of the view restores it, and sliding back in dims it again.
                        if ((event.getX() > 0 && event.getX() < v.getWidth()) && (event.getY() > 0 && event.getY() < v.getHeight())) {
                            ImageView view = (ImageView) v;
                            view.setImageAlpha(215);
                            view.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
                        } else {
                            ImageView view = (ImageView) v;
                            view.setImageAlpha(255);
                            view.clearColorFilter();
                        }
                    }
                }
                return true;
            }
        });
    }

    private void issuePanelAnimation(View view, int key, int childId, int enterAnim, int exitAnim, Context context) {
        panelAnimator.addView(key, view.findViewById(childId), enterAnim, exitAnim, context);
    }

    /**
     * Registers a global layout listener on the panel's tree observer and hands the helper that
     * holds that observer to the listener.
     */
    private void initRightMarginListener(View footerPanel, View ornament, boolean isFooter) {
        ViewTreeObserver viewTreeObserver = footerPanel.getViewTreeObserver();
        ViewTreeObserverHelper observerHelper = new ViewTreeObserverHelper(viewTreeObserver);
        // the footer panel and the top bar diamond layout use different listeners
        ViewTreeObserver.OnGlobalLayoutListener marginListener = isFooter
                ? new RightMarginSlideListener(this, ornament, observerHelper)
                : new TopBarMarginSlideListener(this, ornament, observerHelper);
        observerHelper.viewTreeObserver.addOnGlobalLayoutListener(marginListener);
    }

    private void initLeftMarginListener(View footerPanel, View ornament) {
        ViewTreeObserver viewTreeObserverLeft = footerPanel.getViewTreeObserver();
        ViewTreeObserverHelper observerHelperLeft = new ViewTreeObserverHelper(viewTreeObserverLeft);
        ViewTreeObserver.OnGlobalLayoutListener marginListenerLeft = new LeftMarginSlideListener(this, ornament, observerHelperLeft);
        observerHelperLeft.viewTreeObserver.addOnGlobalLayoutListener(marginListenerLeft);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        enableLayout();
        // panelAnimator is null until initUi runs, so params applied earlier only re-enable the
        // layout.
        if (panelAnimator != null) {
            panelAnimator.runAllOut();
        }
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Exit animations are replayed on becoming visible only when the manager reports that it
        // is not idle.
        if (panelAnimator != null && !panelAnimator.isIdle()) {
            panelAnimator.runAllOut();
        }
    }

    /**
     * Looks up the right label under footerRightPanel and the left label under the bottomMenu
     * field, setting both from string resources.
     */
    public void updateLabels(HorizontalScrollMenu bottomMenu) {
        ((TextView) footerRightPanel.findViewById(R.id.label_panel_right)).setText(R.string.menu_item_messages);
        ((TextView) this.bottomMenu.findViewById(R.id.label_panel_left)).setText(R.string.menu_item_settings);
    }

    public abstract void onSideElementClicked(int sideElementTag);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass creates the base layout; the layout from getContentLayoutId is then
        // inflated into its content container and attached.
        ViewGroup viewGroup = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup content = viewGroup.findViewById(R.id.village_inactive_content);
        inflater.inflate(getContentLayoutId(), content);
        return viewGroup;
    }

    @Override
    public void onDestroyView() {
        // Reset before the superclass destroys the view; skipped when no task was assigned.
        if (pendingTask != null) {
            pendingTask.reset();
        }
        super.onDestroyView();
    }

    /**
     * Animates the chosen margin from its current value down to zero, writing each frame into the
     * existing layout params and requesting layout. For example, a right margin of 120 steps
     * toward 0 over sideAnimDuration milliseconds, slowly at first because of the accelerate
     * interpolator. The params must be MarginLayoutParams or the cast throws.
     */
    public final void slideMargin(final View view,final boolean left, Animator.AnimatorListener listener) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(left ? params.leftMargin : params.rightMargin, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (left) {
                    params.leftMargin = (Integer) valueAnimator.getAnimatedValue();
                } else {
                    params.rightMargin = (Integer) valueAnimator.getAnimatedValue();
                }
                view.requestLayout();
            }
        });
        // The listener is optional; runCallback passes one only for the left panel.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(sideAnimDuration);
        animator.start();
    }
}
