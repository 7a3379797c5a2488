/*
 * Abstract base for the village hub screens. onCreateView inflates the subclass's content layout
 * into the village_inactive_content container. initUi then wires the shared parts: on tablets the
 * diamond bar, the temporary-diamonds group and the embedded 3D village view, and on all devices
 * the footer menu with its left and right panels. Views are registered with an AnimationManager
 * under fixed keys, and runAllOut is called on them in applyParams and onViewVisible. One-shot
 * layout listeners shift the diamond bar and the footer panels by the negative widths of their
 * side ornaments. Clicks on tagged views go through VillageButtonClickListener to the subclass's
 * onMenuItemSelected.
 */
package app.login.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Locale;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.village.entity.VillageModel;

import app.util.BundleFactory;
import app.countdown.CountdownManager;
import app.receivers.LocaleContextWrapper;
import app.ui.controller.ViewController;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;
import app.ui.list.AnimationManager;
import app.ui.observer.ViewTreeObserverHelper;
import app.ui.toast.ToastUtils;

@ViewForked(BaseVillageFragment.class)
public abstract class VillageFragment<E extends Serializable, C extends ViewController> extends AbstractView<E, C> {

    public TextView titleText;
    public TextView subtitleText;
    public TextView descriptionText;
    public TextView hintText;
    public TextView footerText;
    public TextView statusText;
    public TextView nameText;
    public TextView timeText;
    public TextView countText;
    public TextView valueText;

    public TextView inactiveTitle;
    public HorizontalScrollMenu bottomMenu;
    public TextView messagesBadge;
    public View rightPanel;
    public View leftPanel;
    public View changeRealmItem;
    public View castlesItem;
    /**
     * Reset in onDestroyView when it is non-null.
     */
    public CountdownManager disposable;
    public AnimationManager animationHelper;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    public long lastBackPressTime;

    public View diamondLayout;
    public TextView diamondText;
    public ImageView diamondIcon;
    public View tempDiamondsGroup;
    public TextView tempDiamondsCount;
    public TextView tempDiamondsTime;

    public IOVillageView villageView;
    public TextView realmOverDiamondsLabel;

    /**
     * Layout resource that onCreateView inflates into village_inactive_content.
     */
    public abstract int getContentLayout();

    /**
     * Created in the constructor, so it exists before initUi hands it to the diamond bar, the
     * settings icon and the messages icon.
     */
    public AbstractView.ViewClickListener clickListener;
    /**
     * Duration in milliseconds of the margin animations; initUi reads it from an integer resource,
     * so it is 0 until then.
     */
    public int animDuration;

    public VillageFragment()
    {
        clickListener = new VillageButtonClickListener(this);
    }

    @Override
    public boolean usesStandardLayout()
    {
        return ScreenUtils.isTablet(getActivity());
    }

    /**
     * Re-applies every locale-dependent text: tablets relabel the inactive title and phones the
     * title bar, then the realm label and the footer labels follow. It needs initUi to have run,
     * since it reads inactiveTitle and rightPanel.
     */
    @Override
    public void onLocaleChanged(Locale locale)
    {
        LocaleContextWrapper.wrap(locale, getActivity());
        if(ScreenUtils.isTablet(getActivity()))
        {
            inactiveTitle.setText(getTitle());
        }
        else
        {
            setTitleText(getTitle());
        }
        // The label is looked up on all devices but may be absent from the layout.
        if(realmOverDiamondsLabel != null)
        {
            realmOverDiamondsLabel.setText(getStringRes(net.drasato.pocketkingdom.R.string.realm_over_diamonds_info));
        }
        setMenuLabels(bottomMenu);
    }

    @Override
    public boolean canGoBack()
    {
        return false;
    }

    /**
     * Only phones can close this view; the check uses the application instance rather than
     * getActivity().
     */
    @Override
    public boolean isCloseable()
    {
        return !ScreenUtils.isTablet(PelriRelV6App.instance);
    }

    @Override
    public boolean shouldUseDefaultTransition()
    {
        return false;
    }

    /**
     * Leaving takes two back presses within one second. For example, a press at 5000 ms with
     * lastBackPressTime 0 shows the toast and stores 5000; a press at 5600 ms comes 600 ms later,
     * so the task moves to the back.
     */
    @Override
    public void dismissView()
    {
        long currentPressTime = System.currentTimeMillis();
        if(currentPressTime - lastBackPressTime > 1000 /* 1 second */) {
            lastBackPressTime = currentPressTime;
            ToastUtils.showToastStyled(getActivity(), getStringRes(net.drasato.pocketkingdom.R.string.exit_app_notify_text), Toast.LENGTH_LONG);
        }
        else {
            // lastBackPressTime is not updated here, so another press within a second of the
            // stored time also moves the task back.
            getActivity().moveTaskToBack(true);
        }
    }

    /**
     * animationHelper is created before any view is registered with it, including the
     * registrations in setupFooter; clearFooterPadding runs after setupFooter.
     */
    @Override
    public void initUi(View parentView)
    {
        animDuration = getResources().getInteger(net.drasato.pocketkingdom.R.integer.village_side_elements_initial_anim_duration);
        PelriRelV6App.currentEntityType = 0;
        animationHelper = new AnimationManager();
        if(ScreenUtils.isTablet(getActivity()))
        {
            inactiveTitle = (TextView) parentView.findViewById(R.id.village_inactive_content_title);
            inactiveTitle.setText(getTitle());
            diamondLayout = parentView.findViewById(R.id.diamond_layout);
            // Tag -1 sends clicks on the diamond bar to the fade-and-open-diamonds branch of
            // VillageButtonClickListener.
            diamondLayout.setTag(-1);
            diamondLayout.setOnClickListener(clickListener);
            // Registered under key 5, beside keys 1 to 4 that setupFooter uses for the footer
            // views.
            animationHelper.addView(5, diamondLayout, net.drasato.pocketkingdom.R.anim.item_right_enter_animation, net.drasato.pocketkingdom.R.anim.item_right_exit_animation, getActivity());

            // Once measured, this ornament's width is how far FooterMarginAnimator shifts the
            // diamond bar's right margin.
            View footerRightOrnament = diamondLayout.findViewById(R.id.top_bar_side_ornament_right);
            ViewTreeObserver restObserver = diamondLayout.getViewTreeObserver();
            ViewTreeObserverHelper viewHelper = new ViewTreeObserverHelper(restObserver);
            FooterMarginAnimator footerMarginAnimator = new FooterMarginAnimator(this, footerRightOrnament, viewHelper);
            viewHelper.observer.addOnGlobalLayoutListener(footerMarginAnimator);
            diamondIcon = (ImageView) parentView.findViewById(R.id.diamond_icon);
            // The icon's drawable must be an AnimationDrawable or this cast throws; the animation
            // is started only if it is not already running.
            AnimationDrawable diamondAnimatedDrawable = (AnimationDrawable) diamondIcon.getDrawable();
            if(!diamondAnimatedDrawable.isRunning())
            {
                diamondAnimatedDrawable.start();
            }
            diamondText = (TextView) diamondLayout.findViewById(R.id.diamond_text);
            tempDiamondsGroup = parentView.findViewById(R.id.temp_diamonds_group);
            tempDiamondsGroup.setOnClickListener(new TempDiamondsClickListener(this));
            tempDiamondsCount = (TextView) parentView.findViewById(R.id.temp_diamonds_count);
            tempDiamondsTime = (TextView) parentView.findViewById(R.id.temp_diamonds_time);

            // The 3D village view is a child fragment; refreshContent loads a model into it only
            // when it was found here.
            villageView = (IOVillageView) getChildFragmentManager().findFragmentById(R.id.village_main_3d);
            VillageFragmentListener villageListener = new VillageFragmentListener(this);
            villageView.configure(villageListener, FlagHolder.isEnabled(), true);
        }
        else
        {
            // Phones hide the title bar button but keep its space, because an INVISIBLE view still
            // takes part in layout.
            titleBarButton.setVisibility(View.INVISIBLE);
        }
        // Looked up on all devices; later uses check it for null.
        realmOverDiamondsLabel = (TextView) parentView.findViewById(R.id.realm_over_diamonds_label);
        setupFooter(parentView);
        clearFooterPadding();
        initChildViews(parentView);
    }

    /**
     * Runs last in initUi, so subclasses see every view set up above. The base adds nothing.
     */
    public void initChildViews(View rootView)
    {
    }

    /**
     * True for subclasses whose layout has the village background of their own.
     */
    public boolean usesVillageBackground()
    {
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.background_village;
    }

    @Override
    public void refreshContent()
    {
        // villageView is assigned only on tablets, so phones skip the load; each refresh builds a
        // new model with fixed arguments and an empty list.
        if(villageView != null)
        {
            VillageModel model = new VillageModel(101, 1, new LinkedList<>(), "/stage_3/b_1.jpg", false);
            villageView.loadModel(model);
        }
    }

    @Override
    public boolean isHubView()
    {
        return true;
    }

    @Override
    public void restartView(Bundle savedState)
    {

    }

    /**
     * Tablets get castles, profile and rankings, and phones get premium instead; both then get
     * realm info, change realm, help and logout. The integer beside each item is the same one
     * setMenuItemText uses to relabel it. The returned castles and change-realm views are kept in
     * fields.
     */
    public void addMenuItems(HorizontalScrollMenu footer, View.OnClickListener clickListener, boolean isTablet)
    {
        if(isTablet)
        {
            castlesItem = footer.addMenuItem(net.drasato.pocketkingdom.R.string.menu_item_castles, net.drasato.pocketkingdom.R.drawable.img_menu_castles, 6, clickListener);
            footer.addMenuItem(net.drasato.pocketkingdom.R.string.menu_item_profile, net.drasato.pocketkingdom.R.drawable.img_menu_profile, 7, clickListener);
            footer.addMenuItem(net.drasato.pocketkingdom.R.string.menu_item_rankings, net.drasato.pocketkingdom.R.drawable.img_menu_ranking, 8, clickListener);
        }
        else
        {
            footer.addMenuItem(net.drasato.pocketkingdom.R.string.menu_item_premium, net.drasato.pocketkingdom.R.drawable.img_menu_premium, 15, clickListener);
        }
        footer.addMenuItem(net.drasato.pocketkingdom.R.string.menu_item_realm_info, net.drasato.pocketkingdom.R.drawable.calendar_bottom_bar, 13, clickListener);
        changeRealmItem = footer.addMenuItem(net.drasato.pocketkingdom.R.string.menu_item_change_realm, net.drasato.pocketkingdom.R.drawable.img_switch_realm, 10, clickListener);
        footer.addMenuItem(net.drasato.pocketkingdom.R.string.menu_item_help, net.drasato.pocketkingdom.R.drawable.img_menu_help, 12, clickListener);
        footer.addMenuItem(net.drasato.pocketkingdom.R.string.menu_item_logout, net.drasato.pocketkingdom.R.drawable.img_logout, 11, clickListener);
    }

    /**
     * Registers the footer's scroll view, center, right panel and left panel with animationHelper
     * under keys 1 to 4. It shifts both side panels by their ornament widths and wires the
     * settings and messages icons. animationHelper must already be set, as initUi ensures.
     */
    public void setupFooter(View mParentView)
    {
        bottomMenu = (HorizontalScrollMenu) mParentView.findViewById(R.id.bottom_menu);
        View v = bottomMenu.findViewById(R.id.scroll_view);
        animationHelper.addView(1, v, R.anim.footer_enter_animation, R.anim.footer_exit_animation, getActivity());
        v = bottomMenu.findViewById(R.id.footer_center);
        animationHelper.addView(2, v, R.anim.footer_enter_animation, R.anim.footer_exit_animation, getActivity());
        rightPanel = bottomMenu.findViewById(R.id.footer_right_panel);
        animationHelper.addView(3, rightPanel, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
        final View footerRightOrnament = bottomMenu.findViewById(R.id.footer_side_ornament_right);
        ViewTreeObserver restObserver = rightPanel.getViewTreeObserver();
        final ViewTreeObserverHelper viewHelper = new ViewTreeObserverHelper(restObserver);
        // Same one-shot pattern as FooterMarginAnimator, applied to the right panel's rightMargin:
        // it waits for a non-zero ornament width, animates once over animDuration, then
        // unregisters from its own helper.
        ViewTreeObserver.OnGlobalLayoutListener restLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            // Stops a second animation on the layout passes that the animator's requestLayout
            // calls trigger.
            public boolean animationStarted = false;

            @Override
            public void onGlobalLayout()
            {
                int finalDistance  = -footerRightOrnament.getWidth();//negative margin shifts footer_side_ornament_right out of view
                if (!animationStarted && finalDistance != 0)
                {
                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rightPanel.getLayoutParams();
                    ValueAnimator animator = ValueAnimator.ofInt(params.rightMargin, finalDistance);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator)
                        {
                            params.rightMargin = (Integer) valueAnimator.getAnimatedValue();
                            rightPanel.requestLayout();
                        }
                    });
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setDuration(animDuration);
                    animator.start();
                    animationStarted = true;
                }
                if(animationStarted && viewHelper.isAlive())
                {
                    viewHelper.observer.removeOnGlobalLayoutListener(this);
                }
            }
        };
        viewHelper.observer.addOnGlobalLayoutListener(restLayoutListener);
        leftPanel = bottomMenu.findViewById(R.id.footer_left_panel);
        animationHelper.addView(4, leftPanel, R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
        final View footerLeftOrnament = bottomMenu.findViewById(R.id.footer_side_ornament_left);
        restObserver = leftPanel.getViewTreeObserver();
        final ViewTreeObserverHelper leftViewHelper = new ViewTreeObserverHelper(restObserver);
        // Mirror of the right-side listener for the left panel; it animates leftMargin to minus
        // the left ornament's width, so a 40 px ornament ends at leftMargin -40.
        ViewTreeObserver.OnGlobalLayoutListener leftlayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            public boolean animationStarted = false;

            @Override
            public void onGlobalLayout()
            {
                int finalDistance = -footerLeftOrnament.getWidth();//negative margin shifts footer_side_ornament_left out of view
                if (!animationStarted && finalDistance != 0)
                {
                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams();
                    ValueAnimator animator = ValueAnimator.ofInt(params.leftMargin, finalDistance);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                    {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator)
                        {
                            params.leftMargin = (Integer) valueAnimator.getAnimatedValue();
                            leftPanel.requestLayout();
                        }
                    });
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setDuration(animDuration);
                    animator.start();
                    animationStarted = true;
                }
                if(animationStarted && leftViewHelper.isAlive())
                {
                    leftViewHelper.observer.removeOnGlobalLayoutListener(this);
                }
            }
        };
        leftViewHelper.observer.addOnGlobalLayoutListener(leftlayoutListener);

        TextView panelText = (TextView) leftPanel.findViewById(R.id.label_panel_left);
        panelText.setText(net.drasato.pocketkingdom.R.string.menu_item_settings);
        panelText.setVisibility(View.VISIBLE);
        ImageView icon = (ImageView) leftPanel.findViewById(R.id.footer_left_icon);
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(R.drawable.img_menu_settings);
        // With tag 9, VillageButtonClickListener passes 9 to onMenuItemSelected; the touch
        // listener is attached alongside the click listener.
        icon.setTag(9);
        icon.setOnClickListener(clickListener);
        icon.setOnTouchListener(new ImageTouchListener(this));

        ImageView messagesIcon = (ImageView) rightPanel.findViewById(R.id.footer_right_icon_msg);
        // Tag 16 is the id that the messages icon passes to onMenuItemSelected.
        messagesIcon.setTag(16);
        messagesIcon.setOnClickListener(clickListener);
        messagesIcon.setOnTouchListener(new ImageTouchListener(this));
        messagesBadge = (TextView) rightPanel.findViewById(R.id.messages_badge);
    }

    /**
     * Formatting is left to BundleFactory.setText; diamondText is assigned only in the tablet
     * branch of initUi.
     */
    public void setDiamondText(int diamonds)
    {
        BundleFactory.setText(diamonds, diamondText);
    }

    /**
     * Relabels the panels and the menu items using the same integer ids addMenuItems used. The
     * right label is found through rightPanel, so setupFooter must have run first.
     */
    public void setMenuLabels(HorizontalScrollMenu footer)
    {
        TextView panelText = (TextView) rightPanel.findViewById(R.id.label_panel_right);
        panelText.setText(net.drasato.pocketkingdom.R.string.menu_item_messages);
        panelText = (TextView) footer.findViewById(R.id.label_panel_left);
        panelText.setText(net.drasato.pocketkingdom.R.string.menu_item_settings);
        footer.setMenuItemText(net.drasato.pocketkingdom.R.string.menu_item_premium, 15);
        footer.setMenuItemText(net.drasato.pocketkingdom.R.string.menu_item_help, 12);
        footer.setMenuItemText(net.drasato.pocketkingdom.R.string.menu_item_profile, 7);
        footer.setMenuItemText(net.drasato.pocketkingdom.R.string.menu_item_rankings, 8);
        footer.setMenuItemText(net.drasato.pocketkingdom.R.string.menu_item_realm_info, 13);
        footer.setMenuItemText(net.drasato.pocketkingdom.R.string.menu_item_change_realm, 10);
        footer.setMenuItemText(net.drasato.pocketkingdom.R.string.menu_item_logout, 11);
    }

    public abstract void onMenuItemSelected(int itemTag);

    @Override
    public abstract String getTitle();

    /**
     * Re-enables the layout that VillageButtonClickListener disabled on click, then calls
     * runAllOut on the registered animations; animationHelper is null until initUi runs.
     */
    @Override
    public void applyParams(Bundle bundle)
    {
        super.applyParams(bundle);
        enableLayout();
        if(animationHelper != null)
        {
            animationHelper.runAllOut();
        }
    }

    /**
     * Skips runAllOut when the helper is idle or initUi has not created it yet.
     */
    @Override
    public void onViewVisible()
    {
        super.onViewVisible();
        if(animationHelper != null && !animationHelper.isIdle())
        {
            animationHelper.runAllOut();
        }
    }

    /**
     * super.onCreateView builds the root, which must contain village_inactive_content. The
     * subclass layout is inflated and attached into that container, and the root is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup contentContainer = (ViewGroup) rootView.findViewById(R.id.village_inactive_content);
        inflater.inflate(getContentLayout(), contentContainer);
        return rootView;
    }

    /**
     * The countdown manager is reset before super tears the view down.
     */
    @Override
    public void onDestroyView()
    {
        if(disposable != null)
        {
            disposable.reset();
        }
        super.onDestroyView();
    }
}
