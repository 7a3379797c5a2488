/*
 * Base for village screens that shows a fixed village backdrop, builds a bottom menu bar and shows
 * a one-line chat ticker fed by a Firebase query. initChildViews creates the menu items and, when
 * the store build supports Google services, sets up the TextSwitcher and its animations.
 * refreshContent then loads the village model and calls subscribeChat. subscribeChat registers
 * this fragment as the ChildEventListener of a query for the latest message, and onChildAdded
 * pushes each new message into the switcher. Label views captured while creating items are
 * re-translated by setMenuLabels when the locale changes.
 */
package app.login.ui;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;
import app.ui.controller.ViewController;
import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.IOAnimatedImageView;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.village.entity.VillageModel;
import app.auth.util.SessionUtils;

/**
 * Subclasses supply Google-services availability, tracking params and village reload; the fragment
 * itself is the listener registered on chatRequest.
 */
public abstract class BaseVillageFragment<E extends Serializable, C extends ViewController>
        extends VillageFragment<E, C> implements ChildEventListener {

    public TextSwitcher chatSwitcher;
    public ViewGroup chatGroup;
    public LinearLayout bottomBarContainer;
    public TextView diamondsInfoLabel;
    public ImageView realmOverImage;
    /**
     * Query this fragment is currently registered on, kept so subscribeChat can detach it before
     * attaching a new one; null until the first subscription.
     */
    public Query chatRequest;
    /**
     * Last message shown in the ticker; onChildAdded skips a snapshot equal to it, so a
     * re-delivered message does not animate in again.
     */
    public ChatTabView.Message lastChatMessage;
    public ImageView chatArrowToggle;

    @Override
    public boolean usesStandardLayout() {
        // Tablets use the standard layout; phones do not.
        return ScreenUtils.isTablet(getActivity());
    }


    @Override
    public void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // Tablets show the title in inactiveTitle, phones in the title bar.
        if (ScreenUtils.isTablet(getActivity())) {
            inactiveTitle.setText(getTitle());
        } else {
            setTitleText(getTitle());
        }
        if (diamondsInfoLabel != null) {
            diamondsInfoLabel.setText(getStringRes(R.string.realm_over_diamonds_info));
        }
        setMenuLabels(bottomMenu);
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildKey) {
        ChatTabView.Message newMessage = snapshot.getValue(ChatTabView.Message.class);
        // A null value, or one equal to the last shown message, is ignored. The isAdded check
        // keeps getResources from running on a detached fragment; in that case lastChatMessage
        // stays unchanged, so the same message can still be shown later.
        if (newMessage != null && (lastChatMessage == null || !newMessage.equals(lastChatMessage))) {
            if (isAdded()) {
                lastChatMessage = newMessage;
                SpannableStringBuilder sb = ChatTabView.buildMessageText(newMessage, getResources());
                chatSwitcher.setText(sb);
            }
        }
    }

    /**
     * These callbacks do nothing; the ticker changes only through onChildAdded.
     */
    @Override
    public void onChildRemoved(DataSnapshot event) {
    }

    @Override
    public void onChildChanged(DataSnapshot event, String key) {
    }

    @Override
    public void onChildMoved(DataSnapshot event, String key) {

    }

    /**
     * Database errors are ignored, so the ticker keeps whatever it last showed.
     */
    @Override
    public void onCancelled(DatabaseError eventError) {

    }

    @Override
    public void refreshContent() {
        if (villageView != null) {
            // The model is built from fixed values rather than from fragment state, so every
            // refresh shows the same village.
            VillageModel model = new VillageModel(
                    101,
                    1,
                    new LinkedList<>(),
                    "/stage_3/b_1.jpg",
                    false
            );
            villageView.loadModel(model);
        }
        clearFooterPadding();
        // Runs on every refresh; subscribeChat swaps out any earlier query, so repeated refreshes
        // keep a single listener.
        subscribeChat();
    }

    @Override
    public int getLayoutId() {
        return R.layout.background_village_forked;
    }

    @Override
    public boolean usesVillageBackground() {
        return true;
    }

    @Override
    public void initChildViews(View rootView) {
        if (!ScreenUtils.isTablet(getActivity())) {
            // Phones hide the title bar button but keep its space, since INVISIBLE, unlike GONE,
            // still takes part in layout.
            titleBarButton.setVisibility(View.INVISIBLE);
        }
        View bottomBar = rootView.findViewById(R.id.bottom_bar_include);

        // Key 1 registers the bottom bar with the animation helper, together with its footer enter
        // and exit animations.
        animationHelper.addView(1, bottomBar,
                R.anim.footer_enter_animation_forked, R.anim.footer_exit_animation_forked,
                getActivity());

        diamondsInfoLabel = (TextView) rootView.findViewById(R.id.realm_over_diamonds_label);
        realmOverImage = (ImageView) rootView.findViewById(R.id.realm_over_img);
        if (realmOverImage != null) {
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
                realmOverImage.setImageResource(R.drawable.realm_over_main_image_ar);
            } else {
                realmOverImage.setImageResource(R.drawable.realm_over_main_image_low);
            }
        }

        // The map slot is emptied first, so only the settings item (tag 9) sits there even if the
        // views are initialised again.
        RelativeLayout localMap = (RelativeLayout) bottomBar.findViewById(R.id.footer_global_map_layout);
        localMap.removeAllViews();
        localMap.addView(createBottomBarItem(
                R.drawable.img_menu_settings,
                R.string.menu_item_settings,
                9));

        // Tablets get a hidden global item; phones get a messages item with a badge.
        if (ScreenUtils.isTablet(getActivity())) {
            addGlobalMenuItem(bottomBar);
        } else {
            addMessagesMenuItem(bottomBar);
        }
        chatSwitcher = (TextSwitcher) rootView.findViewById(R.id.chat_msg);

        if (chatSwitcher != null) {
            // Chat is set up only when the store build supports Google services. Otherwise
            // chatGroup is still looked up, so setChatVisibility can hide the whole group on
            // tablets.
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC
                    .isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
                chatSwitcher.setFactory(new SwitcherViewFactory(this));

                Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
                Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
                chatSwitcher.setInAnimation(in);
                chatSwitcher.setOutAnimation(out);
                chatSwitcher.setOnClickListener(new ActionClickListener(this));

                animationHelper.addView(R.id.chat_msg, chatSwitcher,
                        R.anim.chat_enter_animation, R.anim.chat_exit_animation,
                        getActivity());
                SessionUtils.registerAuthListener(new SignInListener(this));

                // Tablets also get a toggle button and an adjuster that runs once the switcher's
                // size is known.
                if (ScreenUtils.isTablet(getActivity())) {
                    chatArrowToggle = (ImageView) rootView.findViewById(R.id.chat_arrow_toggle_btn);
                    chatGroup = (ViewGroup) rootView.findViewById(R.id.chat_group);
                    ImageButton chatToggleBtn = (ImageButton) rootView.findViewById(R.id.chat_toggle_btn);
                    chatToggleBtn.setOnClickListener(new MarginToggleListener(this));
                    ViewHolders.whenSizeKnown(chatSwitcher, new ArrowMarginAdjuster(this));
                }
                setChatVisibility(View.VISIBLE);
            } else {
                chatGroup = (ViewGroup) rootView.findViewById(R.id.chat_group);
                setChatVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMenuLabels(HorizontalScrollMenu bottomMenu) {
        // Each label stays null until createBottomBarItem has made the item with the matching tag,
        // so only built items are re-translated. For example, a phone here has settings (9) and
        // messages (16), which fill statusText and timeText. The global item (tag 99) is not
        // captured and keeps its first text.
        if (statusText != null) {
            statusText.setText(getStringRes(R.string.menu_item_settings));
        }
        if (timeText != null) {
            timeText.setText(getStringRes(R.string.menu_item_messages));
        }
        if (valueText != null) {
            valueText.setText(getStringRes(R.string.menu_item_premium));
        }
        if (countText != null) {
            countText.setText(getStringRes(R.string.menu_item_rankings));
        }
        if (titleText != null) {
            titleText.setText(getStringRes(R.string.menu_item_castles));
        }
        if (descriptionText != null) {
            descriptionText.setText(getStringRes(R.string.menu_item_change_realm));
        }
        if (nameText != null) {
            nameText.setText(getStringRes(R.string.menu_item_other));
        }
        if (hintText != null) {
            hintText.setText(getStringRes(R.string.menu_item_help));
        }
        if (subtitleText != null) {
            subtitleText.setText(getStringRes(R.string.menu_item_logout));
        }
        if (footerText != null) {
            footerText.setText(getStringRes(R.string.menu_item_realm_info));
        }
    }

    public void addMessagesMenuItem(View bottomBar) {
        bottomBarContainer = (LinearLayout) bottomBar.findViewById(R.id.bottom_bar_items_container);
        RelativeLayout messagesButton = createBottomBarItem(
                R.drawable.img_menu_messages,
                R.string.menu_item_messages,
                16);
        bottomBarContainer.addView(messagesButton);
    }

    public void addGlobalMenuItem(View bottomBar) {
        // Tablets add the item to a different container than phones and leave it INVISIBLE, so it
        // holds its slot without showing.
        bottomBarContainer = (LinearLayout) bottomBar.findViewById(R.id.bottom_bar_container);
        RelativeLayout globalButton = createBottomBarItem(
                R.drawable.img_menu_global,
                R.string.menu_item_global,
                99);
        bottomBarContainer.addView(globalButton);
        globalButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Inflates one menu item, sets its icon and label, stores the label in the field its tag maps
     * to, and pads it by tag, device type and density. The icon carries the tag and shares the
     * fragment's clickListener.
     */
    public RelativeLayout createBottomBarItem(int icon, int stringId, int tag) {
        RelativeLayout item = (RelativeLayout) getActivity().getLayoutInflater().inflate(
                R.layout.bottom_bar_menu_item_forked, null);

        IOAnimatedImageView iconImg = (IOAnimatedImageView) item.findViewById(R.id.bottom_bar_menu_item_image);
        iconImg.setImageResource(icon);
        iconImg.setScaleX(0.8f);
        iconImg.setScaleY(0.8f);
        iconImg.setTag(tag);
        iconImg.setOnClickListener(clickListener);

        TextView labelText = (TextView) item.findViewById(R.id.bottom_bar_menu_item_text);
        labelText.setText(getStringRes(stringId));
        // Keep a reference to each label so it can be re-translated on locale change
        switch (tag) {
            case 13:
                footerText = labelText;
                break;
            case 11:
                subtitleText = labelText;
                break;
            case 12:
                hintText = labelText;
                break;
            case 15:
                nameText = labelText;
                break;
            case 10:
                descriptionText = labelText;
                break;
            case 6:
                titleText = labelText;
                break;
            case 8:
                countText = labelText;
                break;
            case 14:
                valueText = labelText;
                break;
            case 16:
                timeText = labelText;
                break;
            case 9:
                statusText = labelText;
                break;
            default:
                break;
        }
        // Only the messages item (16) has its badge view captured.
        if (tag == 16) {
            messagesBadge = (TextView) item.findViewById(R.id.bottom_bar_menu_item_badge);
        }

        // Tag 9 always gets its own insets. Otherwise, phones in density bucket 1 or 2 get dp2 on
        // left and top, and everything else gets dp10 on both sides and dp2 on top. For example, a
        // phone in bucket 3 creating tag 16 ends with (dp10, dp2, dp10, 0).
        int padding = 0;
        int densityBucket = ScreenUtils.getDensityBucket();
        boolean isTablet = ScreenUtils.isTablet(getActivity());
        // Phones in the two lowest density buckets get tighter padding
        boolean adjustItemPadding = !isTablet && (densityBucket == 1 || densityBucket == 2);
        int left;
        int top;
        int right;
        int bottom;

        if (tag == 9) {
            iconImg.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp7),
                    getResources().getDimensionPixelOffset(R.dimen.dp2), padding, padding);

            left = getResources().getDimensionPixelOffset(R.dimen.dp6);
            top = padding;
            right = getResources().getDimensionPixelOffset(R.dimen.dp6);
            bottom = getResources().getDimensionPixelOffset(R.dimen.dp2);
        } else if (adjustItemPadding) {
            left = getResources().getDimensionPixelOffset(R.dimen.dp2);
            top = getResources().getDimensionPixelOffset(R.dimen.dp2);
            right = padding;
            bottom = padding;
        } else {
            left = getResources().getDimensionPixelOffset(R.dimen.dp10);
            top = getResources().getDimensionPixelOffset(R.dimen.dp2);
            right = getResources().getDimensionPixelOffset(R.dimen.dp10);
            bottom = padding;
        }

        item.setPadding(left, top, right, bottom);

        // The change-realm item (tag 10) is kept in a field so it can be reached after creation.
        if (tag == 10) {
            changeRealmItem = item;
        }

        // On phones each item gets weight 1, so the items share the bar's width evenly.
        if (!isTablet) {
            item.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        return item;
    }

    public final void setChatVisibility(int visible) {
        // Tablets toggle the whole chat group, phones only the switcher; a null view is skipped.
        // The tablet check uses the application instance, not getActivity.
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            if (chatGroup != null) {
                chatGroup.setVisibility(visible);
            }
        } else {
            if (chatSwitcher != null) {
                chatSwitcher.setVisibility(visible);
            }
        }
    }

    public final void subscribeChat() {
        // Subscribes only when remote config is loaded, the switcher exists, the model is set and
        // Google services are supported. Otherwise it returns without touching visibility or the
        // current query.
        if (!PelriRelV6App.isRemoteConfigLoaded
                || chatSwitcher == null
                || model == null
                || !ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC
                .isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
            return;
        }
        AppUtils.setTrackingExtras(getVillageParams());
        AppUtils.chatAvailable = isGoogleServicesEnabled();
        // The key is read from AppUtils after the extras are set; a null key hides the chat
        // instead of subscribing.
        String chatKey = AppUtils.extraOne;
        if (chatKey != null) {
            Query latestChat = SessionUtils.getDatabaseReference(chatKey);
            // Detaching the old query first stops two queries from feeding onChildAdded.
            if (chatRequest != null) {
                chatRequest.removeEventListener(this);
            }
            // Ordered by the timestamp child and limited to the last one, so the first callback
            // brings the newest message and each later callback a newer one.
            chatRequest = latestChat.limitToLast(1).orderByChild("timestamp");
            chatRequest.addChildEventListener(this);
        } else {
            setChatVisibility(View.GONE);
        }
    }

    public abstract boolean isGoogleServicesEnabled();

    public abstract Map<String, String> getVillageParams();

    public abstract void reloadVillage();

    public static void animateLayoutHeight(final BaseVillageFragment villageFragment,
                                           final LinearLayout.LayoutParams params,
                                           final int from,
                                           final int to) {
        // Animates an int from 'from' to 'to' over 300 ms. MarginAnimatorListener receives each
        // frame with the given params, and RotationEndListener gets the target 'to' when the
        // animation ends.
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.addUpdateListener(new MarginAnimatorListener(villageFragment, params));
        anim.setDuration(300);
        anim.addListener(new RotationEndListener(villageFragment, to));
        anim.start();
    }
}
