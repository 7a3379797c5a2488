/*
 * Abstract village screen. initUi wires the diamonds button, the bottom bar, the 3D village
 * fragment and a ticker for the newest chat message; subclasses supply the content layout, the
 * chat query parameters and tab handling through abstract methods. An AnimationManager holds the
 * side views, so applyParams, onViewVisible and runCallback can play their animations, and
 * runCallback delays navigation callbacks until those finish. As a Firebase ChildEventListener the
 * fragment shows the latest chat message: subscribeToChat attaches it, pauseView detaches it and
 * onViewVisible reattaches it. Tagged clicks go through ButtonClickHandler, which disables the
 * layout until applyParams enables it again.
 */
package app.village.inactive;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.controller.ViewController;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;
import app.ui.helpers.FlagHolder;
import app.ui.list.AbstractView;
import app.ui.list.AnimationManager;
import app.ui.list.ListContract.Callback;
import app.ui.observer.ViewTreeObserverHelper;
import app.ui.toast.ToastUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOAnimatedImageView;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.village.platform.IOListener;
import app.auth.util.SessionUtils;

public abstract class VillageInactiveFragment<E extends Serializable, C extends ViewController> extends AbstractView<E, C> implements ChildEventListener {
    /**
     * Animation duration in ms, read from resources at the start of initUi. OrnamentLayoutListener
     * and runCallback use it, so it is 0 before initUi runs.
     */
    public int animDuration;
    public ImageView chatArrowToggle;
    public ViewGroup chatGroup;
    /**
     * Query this fragment listens on. It is null until subscribeToChat finds a room key, and each
     * later subscribe removes the old listener before replacing it.
     */
    public Query chatQuery;
    public TextSwitcher chatSwitcher;
    /**
     * Shared handler for every view whose Integer tag selects an action: the diamonds layout with
     * -1 and each bottom bar icon with its item tag.
     */
    public AbstractView<E, C>.ViewClickListener clickListener = new ButtonClickHandler(this);
    /**
     * Reset in onDestroyView, when set, before the base class tears the view down.
     */
    public CountdownManager disposable;
    public ImageView diamondIcon;
    public View diamondLayout;
    public TextView diamondText;
    public TextView villageTitle;
    public View item2Layout;
    public View leftCurtain;
    /**
     * Last message shown, so a repeated onChildAdded with an equal message does not animate the
     * switcher again.
     */
    public ChatTabView.Message lastMessage;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always toasts.
     */
    public long lastBackPressTime;
    public View rightCurtain;
    public LinearLayout rootLayout;
    /**
     * Holds the animated views under the keys 5 (diamonds layout), 1 (bottom bar) and
     * R.id.chat_msg (chat switcher).
     */
    public AnimationManager overlayManager;
    /**
     * Badge view of the tag 0 item, found only when that item is built.
     */
    public TextView menuBadge;
    /**
     * Bottom bar labels captured by createBottomMenuItem from the item tag: 0 for messages, 4 for
     * settings, the others by slot number. Each stays null until an item with its tag is built.
     */
    public TextView messagesLabel;
    public TextView settingsLabel;
    public TextView slot1Label;
    public TextView slot2Label;
    public TextView slot3Label;
    public TextView slot5Label;
    public TextView slot7Label;
    public TextView slot8Label;
    public TextView slot10Label;
    public TextView slot11Label;
    /**
     * 3D village child fragment; initUi configures it with a VillageIOListener.
     */
    public IOVillageView villageView3d;
    public IOListener villageListener;
    public View tempDiamondsGroup;
    public TextView tempDiamondsCount;
    public TextView tempDiamondsTime;

    /**
     * Handed to AppUtils.setTrackingExtras before each chat subscribe; the room key is then read
     * from AppUtils.extraOne.
     */
    public abstract Map<String, String> getChatQueryParams();

    /**
     * Layout that onCreateView inflates into the village_inactive_content group.
     */
    public abstract int getInactiveLayoutRes();

    /**
     * Stored in AppUtils.chatAvailable on each subscribe.
     */
    public abstract boolean isChatAvailable();

    /**
     * Receives the bottom bar view from initUi after it is registered with the overlay manager, so
     * subclasses can fill it.
     */
    public abstract void onBottomBarInflated(View view);

    /**
     * Called by ChatClickListener when the chat switcher is clicked.
     */
    public abstract void onChatClicked();

    /**
     * Receives the Integer tag of a clicked view other than -1, after the layout has been
     * disabled.
     */
    public abstract void onTabSelected(int i);

    /**
     * Called from initUi after the title is set and before the chat views are looked up.
     */
    public abstract void setupContent(View view);

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_village_inactive_forked;
    }

    @Override
    public boolean isHubView() {
        return true;
    }

    /**
     * Empty hook for clicks on the temporary diamonds group.
     */
    public void onTempDiamondsClicked() {
    }

    @Override
    public void restartView(Bundle bundle) {
    }

    /**
     * Picks how to leave for className. DispatcherActivity targets wait for the overlay
     * animations; MainGameActivity targets other than this class wait for the diamonds margin to
     * slide back to 0; anything else runs the callback at once. A null callback is accepted in
     * every branch and only skips the final execute.
     */
    @Override
    public void runCallback(String className, final Callback callback) {
        Class activityForClass = ActivityRouter.getActivityForClass(className);
        if (DispatcherActivity.class.equals(activityForClass)) {
            AnimationManager.AnimationCallback animationCallback = new AnimationManager.AnimationCallback() {
                @Override
                public void onEnd() {
                    if (callback != null) {
                        callback.execute();
                    }
                }
            };
            AnimationManager overlayManager = this.overlayManager;
            // Finish right away when no exit animation got scheduled
            if (!overlayManager.runAnimations(2, animationCallback, overlayManager.getKeys())) {
                animationCallback.onEnd();
            }
        } else if (!getClass().getCanonicalName().equals(className) && MainGameActivity.class.equals(activityForClass)) {
            final View currentDiamondLayout = this.diamondLayout;
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (callback != null) {
                        callback.execute();
                    }
                }
            };
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) currentDiamondLayout.getLayoutParams();
            // Reverses the OrnamentLayoutListener slide. Example: from a right margin of -48 back
            // to 0 over animDuration ms, accelerating; then the callback runs.
            ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{params.rightMargin, 0});
            // false makes MarginAnimationUpdater write rightMargin.
            ofInt.addUpdateListener(new MarginAnimationUpdater(this, false, params, currentDiamondLayout));
            ofInt.addListener(animatorListenerAdapter);
            ofInt.setInterpolator(new AccelerateInterpolator());
            ofInt.setDuration((long) this.animDuration);
            ofInt.start();
        } else if (callback != null) {
            callback.execute();
        }
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        // In this class only the title and the settings and messages labels are reset on a locale
        // change.
        this.villageTitle.setText(getTitle());
        refreshMenuLabels();
    }

    /**
     * Only additions matter, because the query keeps just the last message; changes, moves,
     * removals and cancellation are ignored.
     */
    @Override
    public void onChildChanged(DataSnapshot chatEvent, String previousChildName) {
    }

    @Override
    public void onChildMoved(DataSnapshot chatEvent, String previousChildName) {
    }

    @Override
    public void onChildRemoved(DataSnapshot chatEvent) {
    }

    @Override
    public boolean isCloseable() {
        // Closeable on phones only.
        return !ScreenUtils.isTablet(PelriRelV6App.instance);
    }

    @Override
    public void dismissView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with lastBackPressTime 0, a press at 5000 ms toasts and records 5000. A press
        // at 5600 (600 ms later) moves the task back; one at 6200 (1200 ms) toasts again. A gap of
        // exactly 1000 ms counts as the second press.
        if (currentTimeMillis - this.lastBackPressTime > 1000) {
            this.lastBackPressTime = currentTimeMillis;
            ToastUtils.showToastStyled(getActivity(), getStringRes(R.string.exit_app_notify_text), 1);
            return;
        }
        // Sends the whole task to the background without finishing the activity.
        getActivity().moveTaskToBack(true);
    }

    @Override
    public void onCancelled(DatabaseError chatEventError) {
    }

    @Override
    public void onChildAdded(DataSnapshot chatEvent, String previousChildName) {
        // getValue maps the snapshot onto ChatTabView.Message; a snapshot without a value gives
        // null and is skipped.
        ChatTabView.Message message = chatEvent.getValue(ChatTabView.Message.class);
        if (message != null && !message.equals(this.lastMessage)) {
            this.lastMessage = message;
            this.chatSwitcher.setText(ChatTabView.formatMessage(this.lastMessage, getResources()));
        }
    }

    /**
     * Wires every view of the screen. Order matters: animDuration is read before the ornament
     * listener can start its animation, and the bottom bar is registered with overlayManager
     * before onBottomBarInflated sees it.
     */
    @Override
    public void initUi(View view) {
        int i;
        this.animDuration = getResources().getInteger(R.integer.village_side_elements_initial_anim_duration);
        this.overlayManager = new AnimationManager();
        this.diamondLayout = view.findViewById(R.id.diamond_layout_outer_forked);
        // Tag -1 marks the diamonds button for the click handler
        this.diamondLayout.setTag(-1);
        this.diamondLayout.setOnClickListener(this.clickListener);
        // Registers the diamonds layout under key 5 with the right-side item animations.
        this.overlayManager.addView(5, this.diamondLayout, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
        View ornamentView = this.diamondLayout.findViewById(R.id.top_bar_side_ornament_right);
        ViewTreeObserver viewTreeObserver = this.diamondLayout.getViewTreeObserver();
        ViewTreeObserverHelper viewTreeObserverHelper = new ViewTreeObserverHelper(viewTreeObserver);
        // Watches layout passes of the diamonds layout until the ornament is measured.
        viewTreeObserverHelper.observer.addOnGlobalLayoutListener(new OrnamentLayoutListener(this, ornamentView, viewTreeObserverHelper));
        this.diamondIcon = (ImageView) view.findViewById(R.id.diamond_icon);
        // The icon drawable must be an AnimationDrawable or this cast fails. It is started only if
        // it is not already running.
        AnimationDrawable animationDrawable = (AnimationDrawable) this.diamondIcon.getDrawable();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        this.diamondText = (TextView) this.diamondLayout.findViewById(R.id.diamond_text);
        this.tempDiamondsGroup = view.findViewById(R.id.temp_diamonds_group);
        this.tempDiamondsGroup.setOnClickListener(new TempDiamondsClickListener(this));
        this.tempDiamondsCount = (TextView) view.findViewById(R.id.temp_diamonds_count);
        this.tempDiamondsTime = (TextView) view.findViewById(R.id.temp_diamonds_time);
        View bottomBarView = view.findViewById(R.id.bottom_bar_include);
        this.overlayManager.addView(1, bottomBarView, R.anim.footer_enter_animation, R.anim.footer_exit_animation, getActivity());
        onBottomBarInflated(bottomBarView);
        PelriRelV6App.currentEntityType = 0;
        this.leftCurtain = view.findViewById(R.id.left_curtain);
        this.rightCurtain = view.findViewById(R.id.right_curtain);
        // Looked up through the child fragment manager, so the 3D village must be a child fragment
        // with this id.
        this.villageView3d = (IOVillageView) getChildFragmentManager().findFragmentById(R.id.village_main_view_3d);
        this.villageListener = new VillageIOListener(this);
        getActivity();
        this.villageView3d.configure((VillageIOListener) this.villageListener, FlagHolder.isEnabled(), true);
        this.villageTitle = (TextView) view.findViewById(R.id.village_inactive_content_title);
        this.villageTitle.setText(getTitle());
        setupContent(view);
        this.chatSwitcher = (TextSwitcher) view.findViewById(R.id.chat_msg);
        // A layout without chat_msg skips all chat setup, leaving chatGroup and chatArrowToggle
        // null; subscribeToChat then does nothing.
        if (this.chatSwitcher != null) {
            // The same store feature check guards subscribeToChat.
            if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
                this.chatGroup = (ViewGroup) view.findViewById(R.id.chat_group);
                // Stores without GOOGLE_SERVICES hide the chat.
                i = View.GONE;
            } else {
                // The factory supplies the switcher's TextViews; it has to be set before
                // onChildAdded calls setText.
                this.chatSwitcher.setFactory(new ChatMessageViewFactory(this));
                // New messages slide in from the left while the old one slides out to the right.
                this.chatSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left));
                this.chatSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
                this.chatSwitcher.setOnClickListener(new ChatClickListener(this));
                // The view id itself serves as the overlay key.
                this.overlayManager.addView(R.id.chat_msg, this.chatSwitcher, R.anim.chat_enter_animation, R.anim.chat_exit_animation, getActivity());
                // AuthResultListener calls subscribeToChat when the auth task completes
                // successfully.
                SessionUtils.registerAuthListener(new AuthResultListener(this));
                // Only tablets get the chat group with its toggle button. On phones chatGroup
                // stays null here, and setChatVisibility acts on the switcher.
                if (ScreenUtils.isTablet(getActivity())) {
                    this.chatArrowToggle = (ImageView) view.findViewById(R.id.chat_arrow_toggle_btn);
                    this.chatGroup = (ViewGroup) view.findViewById(R.id.chat_group);
                    ((ImageButton) view.findViewById(R.id.chat_toggle_btn)).setOnClickListener(new ChatToggleListener(this));
                    ViewHolders.whenSizeKnown(this.chatSwitcher, new MarginArrowUpdater(this));
                }
                i = View.VISIBLE;
            }
            // Applies to chatGroup on tablets and to the switcher on phones.
            setChatVisibility(i);
        }
    }

    @Override
    public void pauseView() {
        // Detaches this listener so no chat updates arrive while paused. The query itself is kept,
        // so onViewVisible can reattach it.
        super.pauseView();
        if (this.chatQuery != null) {
            this.chatQuery.removeEventListener(this);
        }
    }

    @Override
    public void refreshContent() {
        // Subscribes again on each refresh, which picks up a room key that getChatQueryParams may
        // have changed.
        subscribeToChat();
    }

    /**
     * Builds one bottom bar item. iconRes is the icon resource, labelRes the label string resource, tag the view tag
     * that the click handler passes to onTabSelected. -1 is reserved for the diamonds button, so
     * tags must not use it.
     */
    public RelativeLayout createBottomMenuItem(int iconRes, int labelRes, int tag) {
        // Inflated without a parent, so the caller attaches it to the bar.
        RelativeLayout relativeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.bottom_bar_menu_item_forked, null);
        IOAnimatedImageView iOAnimatedImageView = (IOAnimatedImageView) relativeLayout.findViewById(R.id.bottom_bar_menu_item_image);
        iOAnimatedImageView.setImageResource(iconRes);
        iOAnimatedImageView.setScaleX(0.8f);
        iOAnimatedImageView.setScaleY(0.8f);
        // ButtonClickHandler reads this Integer tag to call onTabSelected.
        iOAnimatedImageView.setTag(Integer.valueOf(tag));
        iOAnimatedImageView.setOnClickListener(this.clickListener);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.bottom_bar_menu_item_text);
        textView.setText(getStringRes(labelRes));
        // Tags 6, 9 and any value not listed get no label field.
        switch (tag) {
            case 0:
                this.messagesLabel = textView;
                break;
            case 1:
                this.slot1Label = textView;
                break;
            case 2:
                this.slot2Label = textView;
                break;
            case 3:
                this.slot3Label = textView;
                break;
            case 4:
                this.settingsLabel = textView;
                break;
            case 5:
                this.slot5Label = textView;
                break;
            case 7:
                this.slot7Label = textView;
                break;
            case 8:
                this.slot8Label = textView;
                break;
            case 10:
                this.slot10Label = textView;
                break;
            case 11:
                this.slot11Label = textView;
                break;
        }
        // Only the tag 0 item exposes a badge view.
        if (tag == 0) {
            this.menuBadge = (TextView) relativeLayout.findViewById(R.id.bottom_bar_menu_item_badge);
        }
        int densityBucket = ScreenUtils.getDensityBucket();
        boolean isTablet = ScreenUtils.isTablet(getActivity());
        int compact = 0;
        // Compact paddings on phones in the low density buckets
        if (!isTablet && (densityBucket == 1 || densityBucket == 2)) {
            compact = 1;
        }
        int paddingLeft;
        int paddingTop = 0;
        int paddingRight;
        int paddingBottom;
        // Tag 4 uses its own icon offset and paddings at any density, with a dp2 bottom; every
        // other tag gets a bottom padding of 0.
        if (tag == 4) {
            iOAnimatedImageView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp7), getResources().getDimensionPixelOffset(R.dimen.dp2), 0, 0);
            paddingLeft = getResources().getDimensionPixelOffset(R.dimen.dp6);
            paddingRight = getResources().getDimensionPixelOffset(R.dimen.dp6);
            paddingBottom = getResources().getDimensionPixelOffset(R.dimen.dp2);
        } else {
            // Example: on a phone in density bucket 2, tag 3 gets dp2 on the left, top and right;
            // on a tablet the same item gets dp10, dp2, dp10.
            if (compact != 0) {
                paddingLeft = getResources().getDimensionPixelOffset(R.dimen.dp2);
                paddingTop = getResources().getDimensionPixelOffset(R.dimen.dp2);
                paddingRight = getResources().getDimensionPixelOffset(R.dimen.dp2);
            } else {
                paddingLeft = getResources().getDimensionPixelOffset(R.dimen.dp10);
                paddingTop = getResources().getDimensionPixelOffset(R.dimen.dp2);
                paddingRight = getResources().getDimensionPixelOffset(R.dimen.dp10);
            }
            paddingBottom = 0;
        }
        relativeLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Keeps the whole tag 2 item, not just its label.
        if (tag == 2) {
            this.item2Layout = relativeLayout;
        }
        // A weight of 1 shares the phone bar width equally between items.
        // Tablets keep the inflated params.
        if (!isTablet) {
            relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        return relativeLayout;
    }

    /**
     * Animates a chat group left margin from fromMargin to toMargin over 300 ms. ArrowRotateEndListener receives
     * the end value toMargin.
     */
    public static void animateLeftMargin(VillageInactiveFragment<?, ?> villageInactiveFragment, LinearLayout.LayoutParams layoutParams, int fromMargin, int toMargin) {
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{fromMargin, toMargin});
        ofInt.addUpdateListener(new MarginAnimator(villageInactiveFragment, layoutParams));
        // A fixed 300 ms, independent of animDuration.
        ofInt.setDuration(300L);
        ofInt.addListener(new ArrowRotateEndListener(villageInactiveFragment, toMargin));
        ofInt.start();
    }

    /**
     * Tablets show or hide the whole chatGroup and phones only the switcher; if the view for that
     * path is null, nothing happens.
     */
    public final void setChatVisibility(int visibility) {
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            if (this.chatGroup != null) {
                this.chatGroup.setVisibility(visibility);
            }
        } else if (this.chatSwitcher != null) {
            this.chatSwitcher.setVisibility(visibility);
        }
    }

    /**
     * Requires items with tags 4 and 0 to exist, since it writes to their labels without null
     * checks.
     */
    public void refreshMenuLabels() {
        this.settingsLabel.setText(getStringRes(R.string.menu_item_settings));
        this.messagesLabel.setText(getStringRes(R.string.menu_item_messages));
    }

    /**
     * Attaches this fragment to the newest message of the chat room. Remote config must be loaded,
     * the layout must have a chat switcher, the model must be set and the store feature must be
     * supported; otherwise it returns without touching the chat. Called from refreshContent and
     * from AuthResultListener.
     */
    public final void subscribeToChat() {
        if (PelriRelV6App.isRemoteConfigLoaded && this.chatSwitcher != null && this.model != null && ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
            // The room key comes from the static AppUtils.extraOne right after the extras are set,
            // so these calls must stay in this order.
            AppUtils.setTrackingExtras(getChatQueryParams());
            AppUtils.chatAvailable = isChatAvailable();
            String chatRoomKey = AppUtils.extraOne;
            if (chatRoomKey != null) {
                Query read = SessionUtils.getDatabaseReference(chatRoomKey);
                // The previous query gets removeEventListener(this) before it is replaced, the same call pauseView
                // makes.
                if (this.chatQuery != null) {
                    this.chatQuery.removeEventListener(this);
                }
                // Listen to the latest message only
                this.chatQuery = read.limitToLast(1).orderByChild("timestamp");
                // Firebase reports the current last child through onChildAdded when the listener
                // attaches, then each newer child; the lastMessage check drops repeats.
                this.chatQuery.addChildEventListener(this);
                return;
            }
            // Without a room key the chat is hidden, and an existing chatQuery is left as it is.
            setChatVisibility(View.GONE);
        }
    }

    @Override
    public void applyParams(Bundle bundle) {
        // enableLayout undoes the disableLayout that ButtonClickHandler makes on a tagged click.
        // runAllOut is skipped before initUi has created the manager.
        super.applyParams(bundle);
        enableLayout();
        if (this.overlayManager != null) {
            this.overlayManager.runAllOut();
        }
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Calls removeEventListener then addChildEventListener on the current query, the same order subscribeToChat uses for a new one.
        if (this.chatQuery != null) {
            this.chatQuery.removeEventListener(this);
            this.chatQuery.addChildEventListener(this);
        }
        // Replays the overlay animations only while the manager is not idle.
        if (this.overlayManager != null && !this.overlayManager.isIdle()) {
            this.overlayManager.runAllOut();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup rootGroup = (ViewGroup) super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflates the subclass layout and attaches it inside the village_inactive_content group
        // of the view that super returns.
        layoutInflater.inflate(getInactiveLayoutRes(), (ViewGroup) rootGroup.findViewById(R.id.village_inactive_content));
        return rootGroup;
    }

    @Override
    public void onDestroyView() {
        // Resets the countdown before the base class tears down the view.
        if (this.disposable != null) {
            this.disposable.reset();
        }
        super.onDestroyView();
    }

    @Override
    public boolean usesStandardLayout() {
        return true;
    }

    /**
     * Routes clicks by Integer tag: -1 plays the diamond fade that leads to loadBuyDiamonds, and
     * any other tag goes to onTabSelected.
     */
    public class ButtonClickHandler extends AbstractView<E, C>.ViewClickListener {
        public final VillageInactiveFragment<E, C> fragment;

        public ButtonClickHandler(VillageInactiveFragment<E, C> villageInactiveFragment) {
            super();
            this.fragment = villageInactiveFragment;
        }

        @Override
        public void handleClick(View view) {
            // Views without an Integer tag are ignored and leave the layout enabled.
            if (view.getTag() instanceof Integer) {
                int intValue = ((Integer) view.getTag()).intValue();
                // Every tagged click disables the layout, the diamonds button included, until
                // applyParams calls enableLayout.
                this.fragment.disableLayout();
                if (intValue == -1) {
                    VillageInactiveFragment<E, C> villageInactiveFragment = this.fragment;
                    // The icon fades from 20% to full opacity over 300 ms, and then
                    // AnimationEndListener calls the controller's loadBuyDiamonds.
                    AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                    animation.setDuration(300L);
                    animation.setAnimationListener(new AnimationEndListener(villageInactiveFragment));
                    villageInactiveFragment.diamondIcon.startAnimation(animation);
                } else {
                    this.fragment.onTabSelected(intValue);
                }
            }
        }
    }
}
