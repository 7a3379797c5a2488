/*
 * Extends the core global map screen with a chat ticker, a resource depots widget and its own
 * bottom menu. initUi wires the chat switcher only when the Google services feature is supported,
 * and subscribes this fragment as child listener to the newest chat entry of the current campaign.
 * On tablets it also sets up the sliding chat group, which ChatToggleClickListener,
 * ChatSlideCallback and animateLeftMargin move. New entries reach setChatMessageText, which shows
 * only changed messages. The subscription is removed in pauseView and added again in
 * onViewVisible, and setupMenuBar builds the footer items through createMenuItem.
 */
package app.map.search.details;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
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

import app.animation.flash.AppUtils;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;


import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOAnimatedImageView;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import app.auth.util.SessionUtils;

@SuppressWarnings("WeakerAccess")
public class GlobalMapFragment extends game.client.android.core.mvc.view.globalmap.GlobalMapFragment
		implements HoldingsController.HoldingListener, ChildEventListener {

	/**
	 * Root of the bottom bar, chosen per device type in setupMenuBar.
	 */
	public View footerView;

	/**
	 * Found in initUi and stays null if the layout has no chat view; setChatVisibility targets it
	 * only on phones.
	 */
	public TextSwitcher chatMessageSwitcher;

	/**
	 * Last message shown; new entries are compared with it so that an unchanged message is not
	 * switched in again.
	 */
	public ChatTabView.Message lastChatMessage;

	/**
	 * Chat query of the current campaign, ordered by timestamp and limited to one entry; this
	 * fragment is its child listener, added in initUi and onViewVisible and removed in pauseView.
	 */
	public Query chatSubscription;

	/**
	 * Slid by changing its left margin, so its layout params must be LinearLayout.LayoutParams; it
	 * is assigned on tablets with chat support, or whenever chat is unsupported.
	 */
	public ViewGroup chatGroup;

	/**
	 * Assigned only on tablets with chat support; it sits at 180 degrees while chat is shown and
	 * at 0 while it is hidden.
	 */
	public ImageView chatArrowToggle;

	/**
	 * Shown only while the map entity reports resource camps, see updateBarbarianSearch.
	 */
	public ImageView resourceDepotsButton;

	/**
	 * Animates the left margin of the chat group and rotates the arrow when done.
	 */
	public static void animateLeftMargin(GlobalMapFragment fragment, LinearLayout.LayoutParams params, int from,
			int to) {
		// On each frame the animated integer is written into params.leftMargin, and at the end the
		// arrow turns to 180 if to is 0, otherwise to 0; for example, animating from 0 to 600 over
		// 300 ms hides chat and leaves the arrow at 0.
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.addUpdateListener(new LeftMarginAnimatorListener(fragment, params));
		animator.setDuration(300L);
		animator.addListener(new ArrowRotationAnimatorListener(fragment, to));
		animator.start();
	}

	@Override
	public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
		// With the query limited to its last child, each added child is the newest chat entry; it
		// replaces the ticker text only when it differs from the one shown.
		setChatMessageText(snapshot);
	}

	/**
	 * Changes, removals, moves and cancellation are ignored, so only added entries update the
	 * ticker.
	 */
	@Override
	public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
	}

	@Override
	public void onChildRemoved(DataSnapshot snapshot) {
	}

	@Override
	public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
	}

	@Override
	public void onCancelled(DatabaseError error) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_global_map_forked;
	}

	@Override
	public void initUi(View view) {
		super.initUi(view);
		chatMessageSwitcher = view.findViewById(R.id.chat_msg);
		// Without the chat view the whole chat block is skipped, and chatGroup and chatArrowToggle
		// stay null.
		if (chatMessageSwitcher != null) {
			if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC
					.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
				// The factory must be set before any setText, because a TextSwitcher needs its two
				// child views to switch between.
				chatMessageSwitcher.setFactory(new ChatMessageViewFactory(this));

				Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
				Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
				chatMessageSwitcher.setInAnimation(in);
				chatMessageSwitcher.setOutAnimation(out);

				chatMessageSwitcher.setTag(741);
				chatMessageSwitcher.setOnClickListener(clickListener);
				handler.addView(R.id.chat_msg, chatMessageSwitcher,
						R.anim.chat_enter_animation, R.anim.chat_exit_animation, getActivity());

				// Only tablets get the collapsible chat group; its starting position comes from
				// the stored flag through ChatSlideCallback.
				if (ScreenUtils.isTablet(getActivity())) {
					chatArrowToggle = (ImageView) view.findViewById(R.id.chat_arrow_toggle_btn);
					chatGroup = (ViewGroup) view.findViewById(R.id.chat_group);
					ImageButton chatToggleBtn = (ImageButton) view.findViewById(R.id.chat_toggle_btn);
					chatToggleBtn.setOnClickListener(new ChatToggleClickListener(this));
					ViewHolders.whenSizeKnown(chatMessageSwitcher, new ChatSlideCallback(this));
				}

				// Chat is made visible first and hidden again below if there is no campaign to
				// subscribe to.
				setChatVisibility(View.VISIBLE);
				String campaign = AppUtils.campaignName;
				if (campaign != null) {
					Query reference = SessionUtils.getDatabaseReference(campaign);
					// An earlier subscription is detached before it is replaced, so running initUi
					// again leaves this fragment on only the new query.
					if (chatSubscription != null) {
						chatSubscription.removeEventListener(this);
					}
					// Only the last child is delivered, so onChildAdded first gets the newest
					// message and then each newer one as it arrives.
					chatSubscription = reference.limitToLast(1).orderByChild("timestamp");
					Query subscription = chatSubscription;
					subscription.addChildEventListener(this);
				} else {
					setChatVisibility(View.GONE);
				}
			} else {
				// Without Google services the chat group is still looked up, so that
				// setChatVisibility can hide it on tablets.
				chatGroup = view.findViewById(R.id.chat_group);
				setChatVisibility(View.GONE);
			}
		}
		resourceDepotsButton = view.findViewById(R.id.resource_depots_widget);
		resourceDepotsButton.setOnClickListener(new ResourceDepotsClickListener(this));
		// On phones the depots widget is registered with the handler together with its enter and
		// exit animations; on tablets it is not.
		if (!ScreenUtils.isTablet(getActivity())) {
			handler.addView(R.id.resource_depots_widget, resourceDepotsButton,
					R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
		}
	}

	@Override
	public void pauseView() {
		super.pauseView();
		// Stops chat updates while paused; onViewVisible adds the listener again.
		if (chatSubscription != null) {
			chatSubscription.removeEventListener(this);
		}
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		if (isInTutorial || PelriRelV6App.isDataLoaded) {
			setChatVisibility(View.GONE);
		}
	}

	@Override
	public int getFooterHeight() {
		// Zero until setupMenuBar has run.
		if (footerView != null) {
			return footerView.getHeight();
		}
		return 0;
	}

	@Override
	public void setupMenuBar(View view) {
		LinearLayout.LayoutParams layoutParams;
		LinearLayout containerLayout;
		RelativeLayout bottomBarMenuItem;
		// Tablets reuse the village bottom bar root, relabelled as the empire entry, and get an
		// invisible first item plus five weighted items; phones get the same five items in another
		// order. The last argument to createMenuItem becomes the item's view tag.
		if (ScreenUtils.isTablet(getActivity())) {
			footerView = view.findViewById(R.id.village_bottom_bar_root);
			// @formatter:off
			((ImageView)footerView.findViewById(R.id.footer_global_map_image)).setImageResource(R.drawable.img_menu_empire);
			((TextView)footerView.findViewById(R.id.footer_global_map_text)).setText(R.string.empire);
			// @formatter:on
			containerLayout = footerView.findViewById(R.id.bottom_bar_container);

			bottomBarMenuItem = createMenuItem(R.drawable.img_menu_empire, R.string.menu_item_global, 1);
			containerLayout.addView(bottomBarMenuItem);
			// Invisible rather than gone, so the item still takes up its space in the row.
			bottomBarMenuItem.setVisibility(View.INVISIBLE);
			// One zero-width params object with weight 1 is shared by the following items so they
			// split the row evenly.
			layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			bottomBarMenuItem = createMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 14);
			bottomBarMenuItem.setLayoutParams(layoutParams);
			containerLayout.addView(bottomBarMenuItem);
			castlesButton = createMenuItem(R.drawable.img_menu_castles, R.string.menu_item_castles, 3);
			castlesButton.setLayoutParams(layoutParams);
			containerLayout.addView(castlesButton);
			bottomBarMenuItem = createMenuItem(R.drawable.img_menu_boards, R.string.global_map_boards, 6);
			bottomBarMenuItem.setLayoutParams(layoutParams);
			containerLayout.addView(bottomBarMenuItem);
			bookmarksButton = createMenuItem(R.drawable.img_menu_bookmarks, R.string.global_map_bookmarks, 5);
			bookmarksButton.setLayoutParams(layoutParams);
			containerLayout.addView(bookmarksButton);
			bottomBarMenuItem = createMenuItem(R.drawable.img_menu_own, R.string.global_map_zones, 7);
			bottomBarMenuItem.setLayoutParams(layoutParams);
			containerLayout.addView(bottomBarMenuItem);
		} else {
			footerView = view.findViewById(R.id.global_map_bottom_bar_root_layout);
			containerLayout = footerView.findViewById(R.id.bottom_bar_items_container);
			// @formatter:off
			containerLayout.addView(createMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 14));
			bookmarksButton = createMenuItem(R.drawable.img_menu_bookmarks, R.string.global_map_bookmarks, 5);
			containerLayout.addView(bookmarksButton);
			containerLayout.addView(createMenuItem(R.drawable.img_menu_boards, R.string.global_map_boards, 6));
			containerLayout.addView(createMenuItem(R.drawable.img_menu_own, R.string.global_map_zones, 7));
			castlesButton = createMenuItem(R.drawable.img_menu_castles, R.string.menu_item_castles, 3);
			containerLayout.addView(castlesButton);
			// @formatter:on
		}
		handler.addView(1, footerView,
				R.anim.footer_enter_animation_forked, R.anim.footer_exit_animation_forked, getActivity());
		LinearLayout footerGlobalMapLayout = (LinearLayout) footerView.findViewById(R.id.footer_global_map_holder);
		// Uses the same tag, 1, as the global map menu item created on tablets.
		footerGlobalMapLayout.setTag(1);
		footerGlobalMapLayout.setOnClickListener(clickListener);
	}

	@Override
	public void animateBarbarianWidget() {
		// As with the depots widget, the barbarian widget is registered with the handler only on
		// phones.
		if (!ScreenUtils.isTablet(getActivity())) {
			handler.addView(R.id.barbarian_search_widget, barbarianSearchWidget,
					R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
		}
	}

	@Override
	public void onViewVisible() {
		super.onViewVisible();
		// The listener is removed before it is added again so that it does not end up registered
		// twice when the view becomes visible without a pause in between.
		if (chatSubscription != null) {
			chatSubscription.removeEventListener(this);
			Query chatSubscription = this.chatSubscription;
			chatSubscription.addChildEventListener(this);
		}
	}

	private void setChatMessageText(DataSnapshot snapshot) {
		// The snapshot is read as a message; a null result or one equal to lastChatMessage leaves
		// the switcher unchanged.
		ChatTabView.Message message = snapshot.getValue(ChatTabView.Message.class);
		if (message != null &&
				(lastChatMessage == null // init the switcher
				|| !message.equals(lastChatMessage))) { // new event with a new message
			lastChatMessage = message;
			SpannableStringBuilder sb = ChatTabView.buildMessageText(message, getResources());
			chatMessageSwitcher.setText(sb); // sets the message to the TextSwitcher
		}
	}

	public final void setChatVisibility(int visibility) {
		// Tablets toggle the whole chat group and phones only the switcher; either view may still
		// be null, and then nothing happens.
		if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
			if (chatGroup != null) {
				chatGroup.setVisibility(visibility);
			}
		} else {
			if (chatMessageSwitcher != null) {
				chatMessageSwitcher.setVisibility(visibility);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the layout, runs the base setup and wires the search widget, then notifies
		// onViewCreatedListener if one is set.
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.view_global_map_forked, null);
		setupRootView(layout);
		initUiOnce(layout);
		disableLayout();
		ImageView globalMapSearch = (ImageView) layout.findViewById(R.id.global_map_widget_search);
		globalMapSearch.setOnClickListener(new GlobalMapSearchClickListener(this));
		if (onViewCreatedListener != null) {
			onViewCreatedListener.onCreated();
		}
		return layout;
	}

	@Override
	public void updateBarbarianSearch(GlobalMapEntity entity) {
		super.updateBarbarianSearch(entity);
		// The depots widget is shown or hidden on every update, after the base class has handled
		// the entity.
		if (entity.hasResourceCamps()) {
			resourceDepotsButton.setVisibility(View.VISIBLE);
		} else {
			resourceDepotsButton.setVisibility(View.GONE);
		}
	}

	/**
	 * fragmentName becomes the view tag for clickListener: on tablets both the item and its image
	 * carry it and the whole item is clickable, while on phones only the image is.
	 */
	public final RelativeLayout createMenuItem(int icon, int text, int fragmentName) {
		boolean smallScreen = false;
		boolean tablet = ScreenUtils.isTablet(getActivity());
		RelativeLayout menuItem = (RelativeLayout) getActivity().getLayoutInflater()
				.inflate(R.layout.bottom_bar_menu_item_forked, null);
		IOAnimatedImageView menuItemImage = (IOAnimatedImageView) menuItem
				.findViewById(R.id.bottom_bar_menu_item_image);
		menuItemImage.setImageResource(icon);
		menuItemImage.setScaleX(0.8f);
		menuItemImage.setScaleY(0.8f);
		if (tablet) {
			menuItem.setTag(fragmentName);
			menuItemImage.setTag(fragmentName);
			menuItem.setOnClickListener(clickListener);
		} else {
			menuItemImage.setTag(fragmentName);
			menuItemImage.setOnClickListener(clickListener);
		}

		TextView tv = (TextView) menuItem.findViewById(R.id.bottom_bar_menu_item_text);
		tv.setText(getStringRes(text));
		int densityBucket = ScreenUtils.getDensityBucket();
		// Phones in density bucket 1 or 2 count as small screens and get the dp2 rather than the
		// dp5 left padding and 9 sp labels.
		if (!tablet && (densityBucket == 1 || densityBucket == 2)) {
			smallScreen = true;
		}
		int textPadTop = getResources().getDimensionPixelOffset(R.dimen.dp3);
		int textPadLeft = smallScreen ? getResources()
				.getDimensionPixelOffset(R.dimen.dp2) : getResources().getDimensionPixelOffset(R.dimen.dp5);
		menuItem.setPadding(textPadLeft, textPadTop, 0, 0);
		// The messages item, tag 14, provides the badge view stored in messagesBadge.
		if (fragmentName == 14) {
			messagesBadge = (TextView) menuItem.findViewById(R.id.bottom_bar_menu_item_badge);
		}
		if (smallScreen) {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		}
		if (!tablet) {
			// On phones every item gets equal weight in its container, while the tablet branch of
			// setupMenuBar sets the params itself.
			menuItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		}
		return menuItem;
	}
}
