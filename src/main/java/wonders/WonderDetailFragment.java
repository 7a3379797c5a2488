/*
 * Shows one wonder from the shared list model and lets the user step through the wonders by
 * swiping. The model's selected index is the only cursor. The swipe handlers move it with
 * wraparound, and refreshContent reads the wonder at that index, fills price, title, image, levels
 * and description, and chooses a listener class for each map and ranking button. initUi must run
 * before refreshContent, because refreshContent writes into the views that initUi looks up. Every
 * click handler reads currentWonder, so it acts on whichever wonder was refreshed last.
 */
package wonders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;
import app.ui.tabs.SwipeTabController;
import app.wonders.WondersIndexRealmCallback;
import app.wonders.WondersPresenter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.wonders.WonderAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class WonderDetailFragment extends AbstractView<WondersListEntity, WondersPresenter> {

    /**
     * View references are null until initUi fills them; refreshContent and the listeners depend on
     * them.
     */
    public TextView priceText;
    public Button upgradeButton;
    public ImageView wonderImage;
    public ImageView findOnMapButton;
    public ImageView findOnRankingButton;
    public TextView descriptionText;
    public View activateGroup;
    public IOButton activateButton;
    /**
     * Set only by refreshContent; the build, activate, map and ranking listeners read its id or
     * coordinates at click time.
     */
    public WondersListEntity.WondersItem currentWonder;
    public TextView ownLevelText;
    public TextView allyLevelText;
    public TextView otherLevelText;

    public WonderDetailFragment() {
        baseFooterLayout = R.layout.footer_wonder;
    }

    /**
     * Steps the selection back one wonder, wrapping from the first to the last. With 18 wonders,
     * index 0 becomes -1 and is reset to 17 before the screen redraws.
     */
    @Override
    public void onPreviousPageSwiped() {
        int selectedWonder = model.getSelectedWonder() - 1;
        if (selectedWonder < 0)
            selectedWonder = model.getWonders().length - 1;
        model.setSelectedWonder(selectedWonder);
        refreshContent();
    }

    /**
     * Steps forward one wonder, wrapping past the end. With 18 wonders, index 17 becomes 18, which
     * is not below the length, so it resets to 0.
     */
    @Override
    public void onNextPageSwiped() {
        int selectedWonder = model.getSelectedWonder() + 1;
        if (selectedWonder >= model.getWonders().length)
            selectedWonder = 0;
        model.setSelectedWonder(selectedWonder);
        refreshContent();
    }

    @Override
    public void initUi(View view) {
        priceText = (TextView) view.findViewById(R.id.wonder_build_price);
        upgradeButton = (Button) view.findViewById(R.id.wonder_build_upgrade);

        // The title's first child is stretched to full width so the title, with its left and right
        // arrow drawables, spans the header.
        ViewGroup titleContainer = (ViewGroup) view.findViewById(R.id.view_title_container);
        titleContainer.getChildAt(0).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_arrow_left, 0,
                R.drawable.img_arrow_right, 0);
        ((AutoResizeTextView) viewTitle).setMinTextSize(10);
        // Hints are set only when the host state is a swipe tab controller. Each hint joins two
        // strings with a space: the "more wonder" or "enough wonder" text followed by the "next"
        // or "previous" text, passed in the order setHints takes them.
        if (state instanceof SwipeTabController) {
            String swipeNextHintEnough = String.format("%s %s", getStringRes(R.string.swipe_more_wonder),
                    getStringRes(R.string.swipe_to_next));
            String swipePrevHintEnough = String.format("%s %s", getStringRes(R.string.swipe_enough_wonder),
                    getStringRes(R.string.swipe_to_next));
            String swipeNextHintMore = String.format("%s %s", getStringRes(R.string.swipe_more_wonder),
                    getStringRes(R.string.swipe_to_previous));
            String swipePrevHintMore = String.format("%s %s", getStringRes(R.string.swipe_enough_wonder),
                    getStringRes(R.string.swipe_to_previous));
            ((SwipeTabController) state).setHints(swipeNextHintEnough,swipePrevHintEnough,swipeNextHintMore,swipePrevHintMore);
        }

        wonderImage = (ImageView) view.findViewById(R.id.wonder_view);

        findOnMapButton = (ImageView) view.findViewById(R.id.find_on_map);
        findOnRankingButton = (ImageView) view.findViewById(R.id.find_on_ranking);
        descriptionText = (TextView) view.findViewById(R.id.description);
        activateGroup = view.findViewById(R.id.activate_group);
        activateButton = (IOButton) view.findViewById(R.id.activate_btn);
        // Activation uses WondersIndexRealmCallback instead of the WondersIndexCallback used for
        // building. The sound also plays after the views are disabled, which is the reverse of
        // BuildWonderListener's order.
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableRootView();
                disableLayout();
                playSoundFx();
                AsyncServiceFactory.createAsyncService(WonderAsyncService.class,
                        new WondersIndexRealmCallback(controller,controller.callback, model.getSelectedWonder()))
                        .activate(currentWonder.getId());
            }
        });
        ownLevelText = (TextView) view.findViewById(R.id.own_level);
        allyLevelText = (TextView) view.findViewById(R.id.ally_level);
        otherLevelText = (TextView) view.findViewById(R.id.other_level);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setTitleText(String title){
        viewTitle.setText(title);
    }


    /**
     * Redraws everything from model.getWonders()[model.getSelectedWonder()], so the selected index
     * must lie inside the array or the first line throws. Listeners are replaced on each call and
     * read currentWonder when clicked.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void refreshContent() {
        currentWonder = model.getWonders()[model.getSelectedWonder()];
        int priceDrawableResId;

        WondersListEntity.Resource requirement = currentWonder.getResource();
        // Resource types 1–4 and 6 have icons. Type 5 and any other value fall to 0, meaning no icon.
        switch (requirement.getType()) {
            case 1:
                priceDrawableResId = R.drawable.img_res_gold;
                break;
            case 2:
                priceDrawableResId = R.drawable.img_res_wood;
                break;
            case 3:
                priceDrawableResId = R.drawable.img_res_iron;
                break;
            case 4:
                priceDrawableResId = R.drawable.img_res_stone;
                break;
            case 6:
                priceDrawableResId = R.drawable.img_res_diamonds;
                break;
            default:
                priceDrawableResId = 0;
        }
        // In right-to-left locales the resource icon sits left of the amount, otherwise right, so
        // it follows the number in reading order. An id of 0 from the default case leaves that
        // side without an icon.
        if (LocaleHelper.isRtl) {
            priceText.setCompoundDrawablesWithIntrinsicBounds(priceDrawableResId, 0, 0, 0);
        } else {
            priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, priceDrawableResId, 0);
        }
        // The amount is formatted by NumberUtils before display.
        String priceStr = NumberUtils.formatObject(requirement.getAmount());
        priceText.setText(priceStr);
        // An own level of 0 or less means the player has not built it, so the button says build;
        // any positive level makes it say upgrade.
        if (currentWonder.getOwnLevel() <= 0) {
            String wondersBuild = getStringRes(R.string.wonders_build);
            upgradeButton.setText(wondersBuild);
        } else {
            String wonderUpgrade = getStringRes(R.string.upgrade);
            upgradeButton.setText(wonderUpgrade);
        }

        // One flag drives two things: insufficient resources turn the price red and disable the
        // button, so an unaffordable wonder cannot be started here.
        final boolean isSufficientResource = currentWonder.isSufficientResource();
        int priceTextColor;
        if (isSufficientResource) {
            priceTextColor = ContextCompat.getColor(getContext(), R.color.TextColorInDefaultBackground);
        } else {
            priceTextColor = ContextCompat.getColor(getContext(), R.color.TextColorRed);
        }
        priceText.setTextColor(priceTextColor);

        upgradeButton.setEnabled(isSufficientResource);

        upgradeButton.setOnClickListener(new BuildWonderListener(this));

        String wonderName = currentWonder.getName();
        viewTitle.setText(wonderName);
        int wonderResId;
        int id = currentWonder.getId();
        // Ids 1 to 18 each have their own image; any other id falls back to the first wonder's
        // image.
        switch (id) {
            case 1:
                wonderResId = R.drawable.wonder_01;
                break;
            case 2:
                wonderResId = R.drawable.wonder_02;
                break;
            case 3:
                wonderResId = R.drawable.wonder_03;
                break;
            case 4:
                wonderResId = R.drawable.wonder_04;
                break;
            case 5:
                wonderResId = R.drawable.wonder_05;
                break;
            case 6:
                wonderResId = R.drawable.wonder_06;
                break;
            case 7:
                wonderResId = R.drawable.wonder_07;
                break;
            case 8:
                wonderResId = R.drawable.wonder_08;
                break;
            case 9:
                wonderResId = R.drawable.wonder_09;
                break;
            case 10:
                wonderResId = R.drawable.wonder_10;
                break;
            case 11:
                wonderResId = R.drawable.wonder_11;
                break;
            case 12:
                wonderResId = R.drawable.wonder_12;
                break;
            case 13:
                wonderResId = R.drawable.wonder_13;
                break;
            case 14:
                wonderResId = R.drawable.wonder_14;
                break;
            case 15:
                wonderResId = R.drawable.wonder_15;
                break;
            case 16:
                wonderResId = R.drawable.wonder_16;
                break;
            case 17:
                wonderResId = R.drawable.wonder_17;
                break;
            case 18:
                wonderResId = R.drawable.wonder_18;
                break;
            default:
                wonderResId = R.drawable.wonder_01;
        }

        wonderImage.setImageResource(wonderResId);

        // On tablets the image gets a fixed 400 × 355 dp size, converted to pixels.
        if (ScreenUtils.isTablet(requireContext())) {
            ViewGroup.LayoutParams layoutParams = wonderImage.getLayoutParams();
            layoutParams.width = ScreenUtils.dpToPx(400, requireContext());
            layoutParams.height = ScreenUtils.dpToPx(355, requireContext());
            wonderImage.setLayoutParams(layoutParams);
        }

        // There are three cases. If neither own nor max level is above 0, both icons are
        // desaturated and only toast. If there is a level but no coordinates, the map icon is
        // desaturated with a not-active toast while ranking works. Otherwise both work. For
        // example, own level 2 with max level 0 still skips the first case.
        if (currentWonder.getCurrentMaxLevel() <= 0 && currentWonder.getOwnLevel() <= 0) {
            Drawable notBuiltMap = ContextCompat.getDrawable(getContext(), R.drawable.img_side_menu_go_there);
            BitmapUtils.desaturate(notBuiltMap);
            findOnMapButton.setImageDrawable(notBuiltMap);
            findOnMapButton.setOnClickListener(new NotBuiltMapListener(this));
            Drawable notBuiltRanking = ContextCompat.getDrawable(getContext(), R.drawable.img_menu_ranking);
            BitmapUtils.desaturate(notBuiltRanking);
            findOnRankingButton.setImageDrawable(notBuiltRanking);
            findOnRankingButton.setOnClickListener(new NotBuiltRankingListener(this));
        } else {
            if (currentWonder.getMapCoordinates() == null) {
                Drawable notActiveMap = ContextCompat.getDrawable(getContext(), R.drawable.img_side_menu_go_there);
                BitmapUtils.desaturate(notActiveMap);
                findOnMapButton.setImageDrawable(notActiveMap);
                findOnMapButton.setOnClickListener(new NotActiveMapListener(this));
                findOnRankingButton.setImageResource(R.drawable.img_menu_ranking);
                findOnRankingButton.setOnClickListener(new RankingWondersListener(this));
            } else {
                findOnMapButton.setImageResource(R.drawable.img_side_menu_go_there);
                findOnMapButton.setOnClickListener(new TravelToCoordinatesListener(this));
                findOnRankingButton.setImageResource(R.drawable.img_menu_ranking);
                findOnRankingButton.setOnClickListener(new RankingWondersAltListener(this));
            }
        }
        descriptionText.setText(currentWonder.getDescription());

        // The activate row appears only when the wonder reports it can be activated. GONE removes
        // it from the layout rather than leaving blank space.
        if (currentWonder.canActivateWonder()) {
            activateGroup.setVisibility(View.VISIBLE);
        } else {
            activateGroup.setVisibility(View.GONE);
        }

        // Own level shows as a number only above 0. For example, level 3 shows "3", and 0 shows
        // "-".
        int ownLevel = currentWonder.getOwnLevel();
        if (ownLevel > 0) {
            ownLevelText.setText(LocaleHelper.format("%d", ownLevel));
        } else {
            ownLevelText.setText("-");
        }

        // The max level goes into exactly one column, chosen by isAlly, and the other column shows
        // a dash. For example, max 5 with isAlly false shows ally "-" and other "5". A max of 0 or
        // less shows dashes in both.
        int allyOrOtherLevel = currentWonder.getCurrentMaxLevel();
        if (allyOrOtherLevel <= 0) {
            allyLevelText.setText("-");
            otherLevelText.setText("-");
        } else {
            boolean ally = currentWonder.isAlly();
            if (ally) {
                allyLevelText.setText(LocaleHelper.format("%d", allyOrOtherLevel));
                otherLevelText.setText("-");
            } else {
                allyLevelText.setText("-");
                otherLevelText.setText(LocaleHelper.format("%d", allyOrOtherLevel));
            }
        }
    }

    /**
     * The host reads these flags: the screen is special, uses wonder_layout, allows going back,
     * and hides the settlement.
     */
    @Override
    public boolean isSpecialView() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wonder_layout;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean isSettlementVisible() {
        return false;
    }
}
