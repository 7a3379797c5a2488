/*
 * Lists every wonder in the shared wonders model. applyParams disables the views and starts the
 * list service with the router's callback. loadItems hands the model's array to the base list, and
 * bindItemView fills each row. Selecting a row stores its position as the model's selected wonder,
 * then sends a screen request for WonderDetailFragment carrying that same model; the detail screen
 * reads the selected index from that model in refreshContent.
 */
package wonders;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.list.BaseListFragment;
import app.animation.flash.AppUtils;
import app.wonders.WondersDetailCallback;
import app.wonders.WondersRouter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.wonders.WondersListAsyncService;

public class WondersListFragment extends BaseListFragment {

    public WondersListFragment() {
        baseFooterLayout = R.layout.footer_wonders_rules;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        showEmptyDivider();
        Button wondersRulesBtn = (Button) view.findViewById(R.id.wonders_rules);
        // The rules button plays the click sound and opens a resource dialog with the rules title
        // and text, registered under the tag rules_text.
        wondersRulesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSoundFx();
                AppUtils.newResDialog(8, R.string.rules,
                        R.string.wonders_rules_text, null).show(getFragmentManager(), "rules_text");
            }
        });
    }

    @Override
    public void onItemSelected(View view, int position, Object data) {
        ((WondersListEntity) model).setSelectedWonder(position);
        BaseController baseController = (WondersRouter) controller;
        WondersListEntity wondersList = (WondersListEntity) model;
        ScreenRequest request = new ScreenRequest<>(WonderDetailFragment.class, wondersList, null);
        baseController.callback.onResult(request);
    }

    @Override
    public void bindItemView(View view, int position, Object data) {
        WondersListEntity.WondersItem wondersItem = (WondersListEntity.WondersItem) data;
        int own_marker;
        String text;
        View homeScreenBackground = view.findViewById(R.id.list_item_home_screen_view);

        // Owned wonders get the green row background, others the default one, and each has a
        // right-to-left variant.
        if (wondersItem.isOwn()) {
            if (LocaleHelper.isRtl)
                homeScreenBackground.setBackgroundResource(R.drawable.home_menu_background_green_rtl);
            else
                homeScreenBackground.setBackgroundResource(R.drawable.bgr_home_green);
        } else {
            if (LocaleHelper.isRtl)
                homeScreenBackground.setBackgroundResource(R.drawable.home_menu_background_rtl);
            else
                homeScreenBackground.setBackgroundResource(R.drawable.bgr_home);
        }
        text = wondersItem.getName();
        TextView listItemText = (TextView) view.findViewById(R.id.list_item_text);
        listItemText.setText(text);
        ImageView imageView = (ImageView) view.findViewById(R.id.list_item_img);
        // The row icon is looked up from the wonder id through IconMapper.
        imageView.setBackgroundResource(IconMapper.getHomeBuildingIcon(wondersItem.getId()));
        TextView ownLevel = (TextView) view.findViewById(R.id.own_marker);
        TextView otherLevel = (TextView) view.findViewById(R.id.other_marker);

        // Own level is always printed as a number here, so 0 shows "0", unlike the dash on the
        // detail screen.
        ownLevel.setText(LocaleHelper.format("%d", wondersItem.getOwnLevel()));

        // For an ally, the max level is always shown on the alliance marker. Otherwise the other
        // marker is used, and it shows a dash when max is 0 or equals own level. For example, own
        // 3 and max 5 shows "5", while own 5 and max 5 shows "-".
        if (wondersItem.isAlly()) {
            text = LocaleHelper.format("%d", wondersItem.getCurrentMaxLevel());
            own_marker = R.drawable.wonders_alliance_marker;
        } else {
            if (wondersItem.getCurrentMaxLevel() == 0) {
                text = "-";
                own_marker = R.drawable.wonders_other_marker;
            } else {
                if (wondersItem.getCurrentMaxLevel() != wondersItem.getOwnLevel()) {
                    text = LocaleHelper.format("%d", wondersItem.getCurrentMaxLevel());
                    own_marker = R.drawable.wonders_other_marker;
                } else {
                    text = "-";
                    own_marker = R.drawable.wonders_other_marker;
                }
            }
        }

        otherLevel.setBackgroundResource(own_marker);
        otherLevel.setText(text);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_wonders;
    }

    @Override
    public Object[] loadItems() {
        return ((WondersListEntity) model).getWonders();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.wonders_title);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        disableRootView();
        disableLayout();
        WondersRouter wondersRouter = (WondersRouter) controller;
        AsyncServiceFactory.createAsyncService(WondersListAsyncService.class,
                new WondersDetailCallback(wondersRouter, wondersRouter.callback))
                .load();
    }
}
