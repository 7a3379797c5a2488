/*
 * Shows the annex screen for a map holding of type 6 or 7 and offers two ways to take it: by force
 * or by paying resources. initUi copies the tile coordinates, the terrain, modifier, special
 * resource and holding values out of the params bundle into fields, and wires both buttons to this
 * listener. refreshContent then fills in the messages and the required resource counts from the
 * model's holding info. A click on either button goes through submitAnnex. It either asks the
 * controller to start an attack or sends an asynchronous annex request whose callback is given
 * params.
 */
package ui.map.annex;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import annex.AnnexController;
import annex.FlaggedMessageCallback;
import annex.MessageCallback;

import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

public class AnnexCityView extends
        AbstractView<AnnexCityEntity, AnnexController> implements View.OnClickListener {

    public TextView messageView;
    public Button peacefullyButton;
    public TextView peacefullyMessageView;
    /**
     * Parent of the four resource count text views; setResourceCount looks each one up inside this
     * layout.
     */
    public View resourcesLayout;

    /**
     * These tile and selection values are copied from params in initUi and read by submitAnnex, so
     * initUi must run before any button click.
     */
    public int posX;
    public int posY;
    public String holdingId;
    public int holdingType;
    public int modifierId;
    public int terrainId;
    public int specialResourceId;

    @Override
    public void initUi(View v) {
        Bundle bundle = params;
        posX = bundle.getInt("x");
        posY = bundle.getInt("y");
        terrainId = bundle.getInt("terrainId");
        modifierId = bundle.getInt("modifierId");
        specialResourceId = bundle.getInt("specialResourceId");
        holdingType = bundle.getInt("holdingType");
        holdingId = bundle.getString("holdingId");

        TextView title = (TextView) v.findViewById(R.id.annex_by_force_title);
        title.setText(getStringRes(R.string.map_annex_by_force));

        messageView = (TextView) v.findViewById(R.id.annex_by_force_message);

        Button attackButton = (Button) v.findViewById(R.id.annex_by_force_button);
        attackButton.setText(getStringRes(R.string.map_attack_to_annex_button));
        attackButton.setOnClickListener(this);

        title = (TextView) v.findViewById(R.id.annex_peacefully_title);
        title.setText(getStringRes(R.string.map_annex_peacefully));

        peacefullyMessageView = (TextView) v.findViewById(R.id.annex_peacefully_message);

        peacefullyButton = (Button) v.findViewById(R.id.annex_peacefully_button);
        peacefullyButton.setText(getStringRes(R.string.map_pay_to_annex_button));
        peacefullyButton.setOnClickListener(this);

        resourcesLayout = v.findViewById(R.id.resources_layout);
    }

    @Override
    public void refreshContent() {
        // The type is read from params again rather than from the field. Any value other than 6 or
        // 7 throws below, so this screen can only be refreshed for those two holding types.
        int holdingType = params.getInt("holdingType");
        // 6 = vassal, 7 = NPC
        if (holdingType == 6 || holdingType == 7) {
            String title = holdingType == 6 ? getStringRes(R.string.map_annex_vasal_view_title) : getStringRes(R.string.map_annex_npc_view_title);
            setTitleText(title);

            AnnexCityEntity.HoldingInfo holdingInfo = model.getHoldingInfo();
            // With no holding info, the title is already set but the messages and counts keep
            // their layout defaults.
            if (holdingInfo == null) return;

            messageView.setText(holdingInfo.getAnnexByForceDescription());

            AnnexCityEntity.HoldingInfo.AvailableResources availableResources = holdingInfo.getAvailableResources();
            AnnexCityEntity.HoldingInfo.RequiredResources requiredResources = holdingInfo.getRequiredResources();

            // Any of these four calls can disable the pay button on its own. For example, 50 wood
            // available against 80 needed turns the wood count red and disables paying, even when
            // stone, iron and gold are enough.
            setResourceCount(R.id.wood_count, availableResources.getWood(), requiredResources.getWood());
            setResourceCount(R.id.stone_count, availableResources.getStone(), requiredResources.getStone());
            setResourceCount(R.id.iron_count, availableResources.getIron(), requiredResources.getIron());
            setResourceCount(R.id.gold_count, availableResources.getGold(), requiredResources.getGold());

            peacefullyMessageView.setText(holdingInfo.getAnnexPeacefullyDescription());

        } else {
            throw new RuntimeException("AnnexCityView invalid holding type");
        }
    }

    /**
     * For type 6, is_peacefully is stored in params for both choices; for type 7, it is stored
     * only when paying. Paying goes through the async annex service, whose callback gets the
     * controller, its callback and params. Force passes every tile value to the controller's
     * attack start. Any other holding type does nothing.
     */
    public final void submitAnnex(boolean isPeacefully) {
        if (holdingType == 6) {
            params.putBoolean("is_peacefully", isPeacefully);
            if (isPeacefully) {
                AnnexController controller = this.controller;
                AsyncServiceFactory.getAnnexLoadService(
                        new MessageCallback(controller, controller.callback, params))
                        .annexVassal(posX, posY, modifierId, terrainId, specialResourceId);
            } else {
                controller.startAnnexAttack(this.holdingId, this.holdingType, this.posX, this.posY, modifierId, terrainId,specialResourceId);
            }
        } else if (holdingType == 7) {
            if (isPeacefully) {
                params.putBoolean("is_peacefully", isPeacefully);
                AnnexController controller = this.controller;
                // NPC payments use a FlaggedMessageCallback, where vassal payments use a
                // MessageCallback.
                AsyncServiceFactory.getAnnexLoadService(new FlaggedMessageCallback(controller, controller.callback, params))
                        .annexNPC(posX, posY, modifierId, terrainId, specialResourceId);
            } else {
                controller.startAnnexAttack(this.holdingId, this.holdingType, this.posX, this.posY, modifierId, terrainId, specialResourceId);
            }
        }
    }

    /**
     * Only the needed amount is shown. When actual is below needed, the count turns red and the
     * pay button is disabled; equal amounts count as enough.
     */
    public final void setResourceCount(int resourceViewId, long actual, long needed) {
        TextView resourceView = (TextView) resourcesLayout.findViewById(resourceViewId);
        if (actual < needed) {
            resourceView.setTextColor(getResources().getColor(R.color.TextColorRed));
            peacefullyButton.setEnabled(false);
        }
        resourceView.setText(NumberUtils.formatLong(needed));
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void closeView() {
        // When the screen was opened from a village, params is replaced by an empty bundle before
        // closing, which drops every tile value stored in it.
        if (params != null && params.getBoolean("opened_from_village", false)) {
            params = new Bundle();
        }
        closeCurrentView();
    }

    @Override
    public void onClick(View v) {
        // The sound plays for any click, including ids that match neither button.
        playSoundFx();
        int id = v.getId();
        if (id == R.id.annex_by_force_button) {
            submitAnnex(false);
        } else if (id == R.id.annex_peacefully_button) {
            submitAnnex(true);
        }
    }

    @Override
    public String getTitle() {
        // The empty title is replaced during refreshContent by setTitleText, using the holding
        // type.
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_map_annex_npc;
    }
}
