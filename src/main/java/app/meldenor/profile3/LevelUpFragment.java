/*
 * Shows a person's pending skill choices as a list with one radio button per row. The user can
 * pick one skill, pay diamonds for a new skill offer, or use or buy imperial items. Each action
 * starts an async service call whose callback reports back through the LevelUpController. onResult
 * merges the answer into the LevelUpEntity model and calls refreshContent. refreshContent redraws
 * the remaining count, footer buttons and item widgets, and dismisses the screen once no pending
 * skills remain. personId, selectedTab and isEmperor are read from params on refresh and sent with
 * the requests.
 */
package app.meldenor.profile3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.blackmarket.inventory.UseItemsDialog;
import app.meldenor.governor.LevelUpBundleCallback;
import app.meldenor.governor.LevelUpRefreshCallback;
import app.meldenor.governor.LevelUpCallback;
import app.meldenor.governor.LevelUpControllerCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.list.BaseListFragment;
import app.ui.listeners.ClickListenerSet;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.controller.meldenor.profile.LevelUpController;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.LevelUpAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class LevelUpFragment extends BaseListFragment implements View.OnClickListener, UseItemsDialog.Listener, HoldingsController.HoldingListener {

    public TextView remainingLevelsText;
    public Button chooseButton;
    public Button offerButton;
    public TextView offerPriceText;
    public LinearLayout footerLayout;
    public LinearLayout generateSkillsLayout;
    public URLImageView generateSkillsImage;
    public IOButton generateSkillsButton;
    /**
     * Holds the choose button's original layout params while the offer controls are hidden.
     * Non-null means the button is currently using the temporary wrap-content params.
     */
    public LinearLayout.LayoutParams chooseButtonParams;

    /**
     * These three are copied from params in refreshContent and go into the request bundles in
     * onClick and the OldParams in onItemUsed.
     */
    public int personId;
    public int selectedTab;
    public boolean isEmperor;

    /**
     * The single radio button currently chosen across all list rows; skillClickListener keeps only
     * one checked by unchecking the previous one.
     */
    public RadioButton selectedSkillButton;
    /**
     * A click on the already-selected button changes nothing. A click on another button unchecks
     * the previous one if it is still checked, then records the new one, which the click itself
     * has checked.
     */
    public ClickListenerSet skillClickListener = new ClickListenerSet(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == selectedSkillButton) {
                return;
            }
            if (selectedSkillButton != null && selectedSkillButton.isChecked()) {
                selectedSkillButton.setChecked(false);
            }
            selectedSkillButton = (RadioButton) v;
        }
    });

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_level_up;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.header_level_up;
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.component_footer_level_up;
    }

    /**
     * Sends the used item to LevelUpAsyncService together with the current personId and
     * selectedTab, wrapped as OldParams.
     */
    @Override
    public void onItemUsed(ImperialItem item, boolean used) {
        LevelUpController controller = (LevelUpController) this.controller;
        LevelUpController.OldParams oldParams = new LevelUpController.OldParams(personId, selectedTab);
        AsyncServiceFactory.createAsyncService(LevelUpAsyncService.class,
                new LevelUpControllerCallback(controller, controller.callback)).useItem(item, oldParams);
    }

    @Override
    public void onDialogClosed() {
        onDialogDismissed();
    }

    /**
     * Buys only when the model's balance covers the item's cost; an equal balance is enough. The
     * fast-buy call gets the item's type, the constant 1, the item quantity and the ids of all
     * imperial items in the model. Example: 40 available against a cost of 50 closes any open
     * items dialog and shows the not-enough-diamonds dialog instead.
     */
    @Override
    public void onItemBought(ImperialItem item) {
        if (((LevelUpEntity) model).getAvailableDiamonds() >= item.getDiamondsCost()) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (ImperialItem imperialItem : ((LevelUpEntity) model).getImperialItems()) {
                ids.add(imperialItem.getItemId());
            }
            LevelUpController controller = (LevelUpController) this.controller;
            int type = item.getType();
            int fastBuyParam = item.getItemQuantity();
            AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                    new LevelUpRefreshCallback(controller, controller.callback)).fastBuy(type, 1, fastBuyParam, ids);
        } else {
            Fragment useItems = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
            if (useItems != null) {
                ((UseItemsDialog) useItems).dismissAllowingStateLoss();
            }
            showNotEnoughDiamondsDialog(((LevelUpEntity) model).getAvailableDiamonds(),
                    item.getDiamondsCost());
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public <T extends Serializable, V extends ViewController> void onResult(Object result, Bundle params) {
        if (result instanceof LevelUpEntity) {
            model = (LevelUpEntity) result;
        } else if (result instanceof ImperialItemsBaseEntity) {
            ImperialItemsBaseEntity response = (ImperialItemsBaseEntity) result;
            ((LevelUpEntity) model).setError(response.getError());
            ((LevelUpEntity) model).setMessages(response.getMessages());
            ((LevelUpEntity) model).setImperialItems(response.getImperialItems());
            ((LevelUpEntity) model).setAvailableDiamonds(response.getAvailableDiamonds());

            Fragment useItems = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
            if (useItems != null) {
                UseItemsDialog useDialog = (UseItemsDialog) useItems;
                if (!((LevelUpEntity) model).hasError()) {
                    useDialog.setItems(((LevelUpEntity) model).getImperialItems());
                } else {
                    useDialog.dismissAllowingStateLoss();
                }
            }
        }
        showPendingMessages();
        refreshContent();
    }

    /**
     * Looks up the footer views and gives the three footer buttons tags 1, 2 and 3, which onClick
     * switches on. It also registers this fragment as the LevelUpController's updateListener.
     */
    @Override
    public void initUi(View view) {
        super.initUi(view);
        // Drops any selection left from an earlier view before the rows are bound.
        selectedSkillButton = null;
        remainingLevelsText = (TextView) view.findViewById(R.id.level_up_remainging_levels_value);
        chooseButton = (Button) view.findViewById(R.id.level_up_choose_button);
        chooseButton.setTag(1);
        chooseButton.setOnClickListener(this);
        offerPriceText = (TextView) view.findViewById(R.id.level_up_offer_new_price);
        offerButton = (Button) view.findViewById(R.id.level_up_offer_new_button);
        offerButton.setTag(2);
        offerButton.setOnClickListener(this);
        footerLayout = (LinearLayout) view.findViewById(R.id.level_up_footer_linear_layout);
        generateSkillsLayout = (LinearLayout) view.findViewById(R.id.generate_new_skills_layout);
        generateSkillsImage = (URLImageView) view.findViewById(R.id.generate_new_skills_img);
        generateSkillsButton = (IOButton) view.findViewById(R.id.generate_new_skills_btn);
        generateSkillsButton.setTag(3);
        generateSkillsButton.setOnClickListener(this);

        ((LevelUpController) controller).updateListener = this;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // The list has just been redrawn by super, so any remembered selection is unchecked and
        // forgotten.
        if (selectedSkillButton != null) {
            selectedSkillButton.setChecked(false);
            selectedSkillButton = null;
        }

        // Without params the previous personId, selectedTab and isEmperor stay as they were.
        if (params != null) {
            personId = params.getInt("personId");
            selectedTab = params.getInt("arg_selected_tab");
            isEmperor = params.getBoolean("isEmperor");
        }

        int pendingLevels = ((LevelUpEntity) model).getPendingSkillCount();
        ((LevelUpEntity) model).getGlobalData();

        // With no pending skills the screen is dismissed; the rest of the method still runs
        // against the current views.
        if (pendingLevels == 0) {
            dismissView();
        }
        remainingLevelsText.setText(LocaleHelper.format("%d", pendingLevels));
        int gsCost = ((LevelUpEntity) model).getGenerateSkillsDiamondCost();
        // The offer controls appear only when a new offer costs more than zero and no tutorial is
        // running, and then the saved choose-button params are restored. Otherwise the footer is
        // centred and the button switches to wrap-content with weight 0. The original params are
        // saved only when none are held yet, so repeated hides never overwrite them with the
        // temporary ones.
        if (gsCost > 0 && !isInTutorial) {
            offerPriceText.setVisibility(View.VISIBLE);
            offerButton.setVisibility(View.VISIBLE);
            generateSkillsLayout.setVisibility(View.VISIBLE);
            if (chooseButtonParams != null) {
                chooseButton.setLayoutParams(chooseButtonParams);
                chooseButtonParams = null;
            }
            offerPriceText.setText(NumberUtils.parseAndFormat(LocaleHelper.format("%d", gsCost)));
        } else {
            offerPriceText.setVisibility(View.GONE);
            offerButton.setVisibility(View.GONE);
            generateSkillsLayout.setVisibility(View.GONE);
            footerLayout.setGravity(Gravity.CENTER);
            if (chooseButtonParams == null) {
                chooseButtonParams = (LinearLayout.LayoutParams) chooseButton.getLayoutParams();
            }
            chooseButton.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0));
        }

        ImperialItem[] importItems = ((LevelUpEntity) model).getImperialItems();
        // A null or empty item array hides both the item image and its button.
        boolean canUseGenerateSkills = importItems != null && importItems.length > 0;
        int visibility = canUseGenerateSkills ? View.VISIBLE : View.GONE;
        generateSkillsImage.setVisibility(visibility);
        generateSkillsButton.setVisibility(visibility);

        // isAdded guards the getResources call. Only the first item's image is loaded, at the
        // pixel size of R.dimen.dp40 for both width and height.
        if (isAdded() && canUseGenerateSkills) {
            ImperialItem gSkillsItem = importItems[0];
            int imageSize = getResources().getDimensionPixelSize(R.dimen.dp40);
            generateSkillsImage.loadUrl(gSkillsItem.getImage(),
                    imageSize,
                    imageSize);

        }
    }

    @Override
    public Object[] loadItems() {
        return ((LevelUpEntity) model).getSkills();
    }

    /**
     * The radio button's plain tag holds the skill id, which onClick case 1 reads back. The
     * listener is also stored under the separate LISTENER_KEY tag, which does not replace the
     * plain tag.
     */
    @Override
    public void bindItemView(View view, int position, Object item) {
        final LevelUpEntity.SkillsItem skill = (LevelUpEntity.SkillsItem) item;
        RadioButton selectButton = (RadioButton) view.findViewById(R.id.level_up_radio_button);
        selectButton.setTag(skill.getId());
        selectButton.setOnClickListener(skillClickListener);
        selectButton.setTag(R.id.LISTENER_KEY, skillClickListener);

        ImageView imgV = (ImageView) view.findViewById(R.id.profile_talent_img_v);
        BitmapUtils.setSkillBackground(skill.getId(), null, imgV, getActivity());

        TextView levelTxtV = (TextView) view.findViewById(R.id.talent_level_txt_v);
        levelTxtV.setVisibility(View.VISIBLE);
        levelTxtV.setText(LocaleHelper.format("%d", skill.getLevel()));
        // selectedTab 1 and 2 choose different level badge drawables and text colours; any other
        // value leaves them as they are.
        switch (selectedTab) {
            case 1:
                levelTxtV.setBackgroundResource(R.drawable.img_level_great_people);
                levelTxtV.setTextColor(getResources().getColor(R.color.TextColorLightTheme));
                break;
            case 2:
                levelTxtV.setBackgroundResource(R.drawable.img_level_great_people_red_flag);
                levelTxtV.setTextColor(getResources().getColor(R.color.TextColorWhite));
                break;
        }

        ((TextView) view.findViewById(R.id.general_governor_skill_name_level_up)).setText(skill.getName());
        ((TextView) view.findViewById(R.id.general_governor_skill_description)).setText(skill.getDescription());
    }

    /**
     * A tap anywhere on a row goes through the row's radio button via performClick, so
     * skillClickListener handles it exactly like a direct tap.
     */
    @Override
    public void onItemSelected(View v, int position, Object item) {
        LevelUpEntity.SkillsItem skill = (LevelUpEntity.SkillsItem) item;
        RadioButton radioButton = (RadioButton) v.findViewById(R.id.level_up_radio_button);
        radioButton.performClick();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.general_governor_level_up);
    }

    /**
     * Plays the click sound, then dispatches on the Integer tag set in initUi. Only the three
     * footer buttons register this listener.
     */
    @Override
    public void onClick(View v) {
        playSoundFx();
        switch ((Integer) v.getTag()) {
            case 1:
                // Does nothing until a skill is selected. Otherwise it sends the selected skill id
                // with personId and selectedTab, and the bundle passes them to the callback.
                if (selectedSkillButton != null) {
                    int skillId = (int) selectedSkillButton.getTag();
                    LevelUpController controller = (LevelUpController) this.controller;
                    Bundle bundle = new Bundle();
                    bundle.putInt("personId", personId);
                    bundle.putInt("arg_selected_tab", selectedTab);
                    AsyncServiceFactory.createAsyncService(LevelUpAsyncService.class,
                            new LevelUpBundleCallback(controller, controller.callback, bundle))
                            .chooseSkill(personId, skillId, selectedTab);
                }
                break;
            case 2:
                int avDiamonds = ((LevelUpEntity) model).getAvailableDiamonds();
                int neededDiamonds = ((LevelUpEntity) model).getGenerateSkillsDiamondCost();
                // Example: 30 available against 50 needed opens the not-enough-diamonds dialog,
                // with ConfirmListener on its buttons and LevelUpDismissListener on its dismissal.
                // Equal or more sends offerNew, and the bundle also carries isEmperor.
                if (avDiamonds < neededDiamonds) {
                    ButtonDialog notEnoughDiamonds = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class,
                            NotEnoughDiamondsDialog.newArguments(avDiamonds, neededDiamonds),
                            new ConfirmListener(this));
                    notEnoughDiamonds.dismissListeners.add(new LevelUpDismissListener(this));
                    notEnoughDiamonds.show(getFragmentManager(), "not_enough_diamonds");
                } else {
                    LevelUpController controller = (LevelUpController) this.controller;
                    Bundle bundle = new Bundle();
                    bundle.putInt("personId", personId);
                    bundle.putInt("arg_selected_tab", selectedTab);
                    bundle.putBoolean("isEmperor", isEmperor);
                    AsyncServiceFactory.createAsyncService(LevelUpAsyncService.class,
                            new LevelUpCallback(controller, controller.callback, bundle))
                            .offerNew(personId, selectedTab);
                }
                break;
            case 3:
                // GENERATE SKILLS ITEM USE
                UseItemsDialog useImperialItemsDialog = UseItemsDialog.createInstance(((LevelUpEntity) model).getImperialItems(),
                        this, R.string.label_btn_use);
                // The items dialog is shown as a child fragment under the tag that onItemBought
                // and onResult look up.
                useImperialItemsDialog.dismissOnBuy = true;
                useImperialItemsDialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
                break;
        }
    }
}
