package app.village.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.collection.SparseArrayCompat;
import app.auth.util.SessionUtils;
import app.alliance2.AllianceExchangeScreen;
import app.countdown.CountdownManager;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ratedialog.RateUsDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.BuildingNames;
import app.ui.list.BaseDialogFragment;
import app.util.view.ViewTreeObserverHelper;
import app.village.inactive.InactiveVillageView;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import java.util.Objects;
import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.village.models.Building;
import org.pelrirel.village.platform.IOListener;

@ControllerForked(AllianceExchangeScreen.class)
@ViewForked(InactiveVillageView.class)
public class VillageFragment extends BaseDialogFragment implements IsometricMapView.OnTileTapListener<Integer>, HoldingsController.HoldingListener, View.OnClickListener, RateUsDialog.RateListener, IOListener, CountdownManager.CountdownListener, VillageEvents.Callback {

    public static boolean villageFlag;

    /**
     * The footer icons use this handler, while the other widgets use the fragment itself as their
     * listener.
     */
    public View.OnClickListener clickListener = new ItemClickHandler(this);
    public ImageButton closeButton;
    public ImageButton helpButton;

    public View changeRealmItem;

    public View allianceButton;
    public View activityLogItem;
    public View mainMenuView;
    /**
     * Created lazily in requestBuildingName and keyed by translated building key. It holds GL
     * textures created on the GL thread.
     */
    public SparseArrayCompat<Texture> buildingLabelTextures;

    public TextView bottomTitleText;
    public Button actionButton;

    public TextView allianceAttacksTimer;
    public View scrollView;
    public TextView missionCountView1;
    public TextView messagesLabel;
    public View actsOfRuleHolder;
    public TextView actsOfRuleBadge;
    public TextView actsOfRuleTimer;
    public View notificationIcons;
    public View leftFooterPanel;
    public HorizontalScrollMenu bottomBarMenu;
    public View rightFooterPanel;
    public View helpButton2;
    public View buildingView;
    public View tavernBadge;
    public View allianceItem;
    public FrameLayout bannerFrame;
    public View governmentItem;
    public ImageView badgeImage;
    public View hintView;
    public View adContainer;
    public View helpItem;
    public ImageView backgroundImage;
    public View marketItem;
    public TextView actionLabel;
    public View inventoryItem;
    public int cydeNexWidth;
    public ImageView leftFooterIcon;
    public int layoutStep;
    public View cloudsButton;
    public int mapRotation;
    public ImageView mapImage;
    public TextView countText;
    public View addFriendWidget;
    public TextView messagesBadge;
    public View addFriendPlus;
    public ImageView flagImage;
    public LinearLayout topLeftIcons;
    public ViewGroup incomingAttacksLayout;
    public AnimationDrawable animation;
    public ViewGroup allianceAttacksLayout;
    public ImageView footerCenterIcon;
    public ViewGroup missionContainer3;
    public TextView incomingAttacksBadge;
    public TextView allianceAttacksBadge;
    public ImageView badgeIcon;
    public TextView missionTitle3;
    public ImageView cornerIcon;

    public void setupTopLeftIcons(View root) {
        topLeftIcons = root.findViewById(R.id.village_top_left_icons);
        // Only this block is null-checked; the mission views below are used without a check, so
        // the layout must contain them.
        if (null != topLeftIcons) {
            AnimationHelper.startAnimation(27, topLeftIcons,
                                           R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
            bannerFrame = topLeftIcons.findViewById(R.id.village_fyber_widget);
            bannerFrame.setOnClickListener(this);
            badgeImage = topLeftIcons.findViewById(R.id.village_fyber_widget_icon);
            // The icon's drawable must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            animation = (AnimationDrawable) badgeImage.getDrawable();
        }

        View missionIcons = root.findViewById(R.id.village_mission_icons);
        AnimationHelper.startAnimation(26, missionIcons,
                                       R.anim.item_left_enter_animation, R.anim.item_left_exit_animation,
                                       getActivity());
        incomingAttacksLayout = (ViewGroup) root.findViewById(R.id.village_incoming_attacks_layout);
        incomingAttacksBadge = (TextView) root.findViewById(R.id.village_incoming_attacks_badge);
        bottomTitleText = (TextView) root.findViewById(R.id.village_incoming_attacks_timer);
        // Tags 23, 24 and 25 match the ids used for these three layouts elsewhere in this class.
        incomingAttacksLayout.setTag(23);

        allianceAttacksLayout = (ViewGroup) root.findViewById(R.id.village_alliance_attacks_layout);
        allianceAttacksBadge = (TextView) root.findViewById(R.id.village_alliance_attacks_badge);
        allianceAttacksTimer = (TextView) root.findViewById(R.id.village_alliance_attacks_timer);
        allianceAttacksLayout.setTag(24);

        missionContainer3 = (ViewGroup) root.findViewById(R.id.village_personal_missions_layout);
        missionTitle3 = (TextView) root.findViewById(R.id.village_personal_missions_badge);
        missionCountView1 = (TextView) root.findViewById(R.id.village_personal_missions_timer);
        missionContainer3.setTag(25);
    }

    public void setupCydeNex(View rootView) {
        adContainer = rootView.findViewById(R.id.online_reward_widget);
        adContainer.setOnClickListener(this);
        actionButton = (Button) rootView.findViewById(R.id.online_reward_icon_ripple);
        actionButton.setOnClickListener(this);
        backgroundImage = (ImageView) rootView.findViewById(R.id.online_reward_icon);
        actionLabel = (TextView) rootView.findViewById(R.id.online_reward_timer);
        cydeNexWidth = getResources().getDimensionPixelOffset(R.dimen.online_reward_width);
        layoutStep = getResources().getDimensionPixelOffset(R.dimen.online_reward_height);
        // Negated, so the offset is 7dp toward the negative side.
        mapRotation = -getResources().getDimensionPixelOffset(R.dimen.dp7);
    }

    public void setupNotificationIcons(final View root) {
        notificationIcons = root.findViewById(R.id.village_notification_icons);
        AnimationHelper.startAnimation(20, notificationIcons,
                                       R.anim.item_right_enter_animation, R.anim.item_right_exit_animation,
                                       getActivity());
        closeButton = (ImageButton) notificationIcons.findViewById(R.id.village_news);
        closeButton.setOnClickListener(this);
        helpButton = (ImageButton) notificationIcons.findViewById(R.id.village_polls);
        int configIndex = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        // The hand icon is used for every store except CAFE_BAZAAR, which gets the mailbox icon.
        helpButton.setImageResource(!store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) ?
                                            R.drawable.hand : R.drawable.polls_mailbox);
        helpButton.setOnClickListener(this);
        helpButton2 = notificationIcons.findViewById(R.id.village_widget_tavern);
        tavernBadge = notificationIcons.findViewById(R.id.village_widget_tavern_badge);
        helpButton2.setOnClickListener(this);
        flagImage = (ImageView) notificationIcons.findViewById(R.id.village_widget_tavern_icon);

        addFriendWidget = root.findViewById(R.id.widget_add_friend);
        addFriendWidget.setOnClickListener(this);
        ImageView addFriendIcon = (ImageView) root.findViewById(R.id.widget_add_friend_icon);
        addFriendPlus = root.findViewById(R.id.widget_add_friend_plus);
        if (store.equals(ReleaseConfigurations.Store.VIBER)) {
            addFriendIcon.setBackgroundResource(R.drawable.img_viber_widget_bgr_d);
            ((ImageView) addFriendPlus).setImageResource(R.drawable.img_viber_widget_plus_d);
        } else {
            addFriendIcon.setBackgroundResource(R.drawable.vk_widget_add_friend);
            addFriendPlus = root.findViewById(R.id.widget_add_friend_plus);
        }
        // Uses the same root, so the online reward views must be in the layout passed here.
        setupCydeNex(root);

        actsOfRuleHolder = root.findViewById(R.id.acts_of_rule_holder);
        actsOfRuleHolder.setOnClickListener(this);
        actsOfRuleBadge = (TextView) root.findViewById(R.id.acts_of_rule_badge);
        actsOfRuleTimer = (TextView) root.findViewById(R.id.acts_of_rule_timer);
    }

    public void setupFooter(View root) {
        ViewGroup bottomBar = root.findViewById(R.id.village_bottom_bar);
        bottomBarMenu = bottomBar.findViewById(R.id.village_bottom_bar_menu);
        scrollView = root.findViewById(R.id.scroll_view);
        AnimationHelper.startAnimation(18, scrollView,
                                       R.anim.footer_enter_animation, R.anim.footer_exit_animation,
                                       getActivity());
        footerCenterIcon = root.findViewById(R.id.footer_center);
        AnimationHelper.startAnimation(19, footerCenterIcon,
                                       R.anim.footer_enter_animation, R.anim.footer_exit_animation,
                                       getActivity());

        leftFooterIcon = bottomBar.findViewById(R.id.footer_left_icon);
        leftFooterIcon.setVisibility(View.VISIBLE);

        countText = bottomBar.findViewById(R.id.label_panel_left);
        countText.setVisibility(View.VISIBLE);
        bottomBar.findViewById(R.id.footer_left);
        bottomBar.findViewById(R.id.footer_right);

        leftFooterPanel = bottomBar.findViewById(R.id.footer_left_panel);
        badgeIcon = bottomBar.findViewById(R.id.footer_side_ornament_left);

        ViewTreeObserverHelper slideInHelper = new ViewTreeObserverHelper(leftFooterPanel.getViewTreeObserver());
        SlideInLayoutListener layoutListener = new SlideInLayoutListener(this, slideInHelper);
        slideInHelper.observer.addOnGlobalLayoutListener(layoutListener);

        // Tag 13 matches the id passed to startAnimation for the left panel below. The right icon
        // uses 14 the same way.
        leftFooterIcon.setTag(13);
        leftFooterIcon.setOnClickListener(clickListener);
        setTouchFeedback(leftFooterIcon);
        AnimationHelper.startAnimation(13, leftFooterPanel,
                                       R.anim.item_left_enter_animation, R.anim.item_left_exit_animation,
                                       getActivity());

        messagesLabel = bottomBar.findViewById(R.id.label_panel_right);
        mapImage = bottomBar.findViewById(R.id.footer_right_icon_msg);
        messagesBadge = bottomBar.findViewById(R.id.messages_badge);
        rightFooterPanel = bottomBar.findViewById(R.id.footer_right_panel);

        mapImage.setTag(14);
        mapImage.setOnClickListener(clickListener);
        setTouchFeedback(mapImage);
        AnimationHelper.startAnimation(14,
                                       rightFooterPanel, R.anim.item_right_enter_animation,
                                       R.anim.item_right_exit_animation, getActivity());
        cornerIcon = bottomBar.findViewById(R.id.footer_side_ornament_right);
        ViewTreeObserver observer = rightFooterPanel.getViewTreeObserver();

        // Fails right away with this message instead of a bare NullPointerException at
        // addOnGlobalLayoutListener.
        Objects.requireNonNull(observer, "A not null instance of ViewTreeObserver required");
        SlideOutLayoutListener outListener = new SlideOutLayoutListener(this, slideInHelper);
        observer.addOnGlobalLayoutListener(outListener);

        // The scroll offset is saved before the menu is cleared and reset to 0,0, then restored at
        // the end, so rebuilding keeps the user's position.
        int scrollX = bottomBarMenu.getScrolledX();
        int scrollY = bottomBarMenu.getScrolledY();
        HorizontalScrollMenu menu = bottomBarMenu;
        menu.menuItemsLayout.removeAllViews();
        menu.scrollView.scrollTo(0, 0);

        // Menu order follows the order of these calls. The third argument is an id, not a
        // position: the shop uses 29 and still sits fourth.
        activityLogItem = addMenuItem(R.string.menu_item_activity_log,
                                                   R.drawable.the_emperor, 0);
        mainMenuView = addMenuItem(R.string.menu_item_quests, R.drawable.img_menu_quests,
                                            1);
        buildingView = addMenuItem(R.string.menu_item_premium, R.drawable.img_menu_premium,
                                               2);
        marketItem = addMenuItem(R.string.shop, R.drawable.icon_market,
                                              29);
        allianceItem = addMenuItem(R.string.menu_item_alliance, R.drawable.img_menu_alliance,
                                                3);
        governmentItem = addMenuItem(R.string.menu_item_government,
                                                  R.drawable.img_menu_government_0,
                                                  30);
        allianceButton = addMenuItem(R.string.menu_item_rankings, R.drawable.img_menu_ranking,
                                                 4);

        int configIndex = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        ReleaseConfigurations.Store viberStore = ReleaseConfigurations.Store.VIBER;
        // The friends item needs both the VIBER store and a non-null, non-empty Viber token.
        if (store.equals(viberStore) && SessionUtils.getViberToken() != null && !SessionUtils.getViberToken().equals("")) {

            addMenuItem(R.string.friends, R.drawable.img_menu_ranking_friends_d,
                                       28);
        }

        cloudsButton = addMenuItem(R.string.menu_item_profile, R.drawable.img_menu_profile,
                                                5);
        inventoryItem = addMenuItem(R.string.menu_item_inventory, R.drawable.img_menu_inventory,
                                                 6);
        hintView = addMenuItem(R.string.menu_item_politics, R.drawable.img_menu_politics,
                                            7);
        helpItem = addMenuItem(R.string.menu_item_help, R.drawable.img_menu_help, 11);
        addMenuItem(R.string.menu_item_settings, R.drawable.img_menu_settings,
                                           8);
        addMenuItem(R.string.menu_item_realm_info, R.drawable.calendar_bottom_bar,
                                             131);
        changeRealmItem = addMenuItem(R.string.menu_item_change_realm, R.drawable.img_switch_realm,
                                                 9);
        // Logout is added only when the store's payment handler is disabled and the store is not
        // VIBER.
        if (!store.getPaymentHandler().isEnabled() && !store.equals(viberStore)) {
            addMenuItem(R.string.menu_item_logout, R.drawable.img_logout,
                                           10);
        }
        bottomBarMenu.scrollView.scrollTo(scrollX, scrollY);
    }


    /**
     * Returns the GL label texture for a building, drawing and caching it on first request. The
     * cache key is the translated building key only, so the first level requested fixes the
     * pointer offset and later levels reuse that texture. This must run where a GL context is
     * current, since it binds and uploads through GLES20.
     */
    @Override
    public Texture requestBuildingName(final int buildingKey, final int level) {

        int translatedKey = translateKeyCode(buildingKey);
        Texture texture = null;

        if (null != buildingLabelTextures)
            texture = buildingLabelTextures.get(translatedKey, null);

        if (null == texture) {
            Context activity = getActivity();
            SparseIntArray nameResIds = BuildingNames.nameResIds;
            Bitmap labelBitmap = BitmapUtils.decodeResource(activity.getResources(), R.drawable.building_label,
                    false, 0, 1);
            Bitmap pointerBitmap = BitmapUtils.decodeResource(activity.getResources(),
                    R.drawable.building_label_pointer, false, 0, 1);
            // A key missing from nameResIds gives resource id 0, which getString rejects by
            // throwing.
            String name = activity.getString(BuildingNames.nameResIds.get(translatedKey, 0));
            // The paint is static and built on first use, so every later label shares its colour,
            // 40 px size and centred alignment.
            if (BuildingNames.labelPaint == null) {
                BuildingNames.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                BuildingNames.labelPaint.setColor(Color.rgb(253, 216, 135));
                BuildingNames.labelPaint.setTextSize(40.0F);
                BuildingNames.labelPaint.setTextAlign(Paint.Align.CENTER);
            }
            Paint paint = BuildingNames.labelPaint;
            Rect textBounds = new Rect();
            paint.getTextBounds(name, 0, name.length(), textBounds);
            // Width pads the text by 40 px in total: text 200 px wide gives a 240 px label.
            int labelWidth = textBounds.width() + 40;
            // Height is text height plus 50 (14 - 2 + 38): text 30 px tall gives an 80 px label.
            int labelHeight = textBounds.height() + 14 - 2 + 38;
            Rect labelRect = new Rect(0, 0, labelWidth, labelHeight);
            // horizontal offset of the pointer under the label
            int pointerX = (int) ((Building.getNamePosition(labelRect.width(), translatedKey, level) + 18) * -1.0F + 3.0F);
            Bitmap labelTexture = Bitmap.createBitmap(labelRect.width(), labelRect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(labelTexture);
            try {
                // The decoded bitmaps may be null or already recycled, so they are decoded again
                // from the application resources.
                if (labelBitmap == null || labelBitmap.isRecycled()) {
                    labelBitmap = BitmapUtils.decodeResource(PelriRelV6App.instance.getResources(),
                            R.drawable.building_label, false, 0, 1);
                }
                Rect labelSource = new Rect(0, 0, labelBitmap.getWidth(), labelBitmap.getHeight());
                // The background starts at y = 12 and stops 1 px above the bottom, which leaves
                // the top strip for the 14 px pointer.
                canvas.drawBitmap(labelBitmap, labelSource, new Rect(0, 12, canvas.getWidth(), canvas.getHeight() - 1), null);
                if (pointerBitmap == null || pointerBitmap.isRecycled()) {
                    pointerBitmap = BitmapUtils.decodeResource(PelriRelV6App.instance.getResources(),
                            R.drawable.building_label_pointer, false, 0, 1);
                }
                // The pointer is stretched into a 36 x 14 box whose left edge is pointerX.
                canvas.drawBitmap(pointerBitmap, new Rect(0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight()),
                        new Rect(pointerX, 0, pointerX + 36, 14), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is integer division before widening, so a 241 px width gives 120.0.
            float centerX = labelRect.width() / 2;
            float centerY = labelRect.height() / 2;
            float descent = paint.descent();
            // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically, then shifts them 4 px down. With ascent -37, descent 10 and centerY 40,
            // the baseline is 40 + 13.5 + 4 = 57.5.
            canvas.drawText(name, centerX, centerY - (paint.ascent() + descent) / 2.0F + 4, paint);
            Object managedTextures = Texture.t;
            // The pixmap only sets the texture's size and RGBA8888 format; the pixels come from
            // the bitmap upload below.
            Pixmap pixmap = new Pixmap(labelTexture.getWidth(), labelTexture.getHeight(), Pixmap.Format.RGBA8888);
            PixmapTextureData textureData = new PixmapTextureData(pixmap, null, false, true);
            texture = new Texture(textureData);
            // upload the drawn bitmap into the texture
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.glHandle);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, labelTexture, 0);
            // Unbinding keeps later GL calls from changing this texture by accident.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // GL keeps its own copy after texImage2D, so the bitmap can be recycled here.
            labelTexture.recycle();
            if (null == buildingLabelTextures)
                buildingLabelTextures = new SparseArrayCompat<>();
            buildingLabelTextures.put(translatedKey, texture);
        }

        return texture;

    }
}
