/*
 * Shared screen for babysit invitation messages. initUi binds the account, stats, info and
 * accept/decline views from the invitation layout, and registers the fragment as both the
 * controller's update listener and its own refresh target. It also shows the footer and reads the
 * message id from params. Subclasses fill the views and handle the button clicks. showInfo swaps
 * the button row for an info text. showAllianceDialog opens the alliance ranking dialog, and
 * closing that dialog triggers a refresh through callbackTarget.
 */
package app.messages.system.category;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.presenter.handlers.ProfileOwner;
import app.ranking.AllianceRankingDialog;
import app.ranking.Refreshable;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;

public abstract class BabysitInvitationBaseFragment<E extends Serializable> extends AbstractView<E, ProfileOwner> implements View.OnClickListener, HoldingsController.HoldingListener, Refreshable {

    public URLImageView accountImage;
    public TextView accountNameText;
    public TextView allianceText;
    public TextView pointsText;
    public TextView militaryPointsText;
    public TextView honorText;
    public TextView timeActiveText;
    public Button acceptButton;
    public Button declineButton;
    public TextView infoText;
    public TextView invitationMessageText;
    public TwoColumnsLayout buttonHolder;

    /**
     * Message id read from the "message" params key; it stays 0 when no params were given.
     */
    public int messageId;

    public BabysitInvitationBaseFragment() {
        // The footer layout is set in the constructor so it is in place before initUi calls
        // showFooter.
        baseFooterLayout = R.layout.footer_babysit_invitation;
    }

    /**
     * Target for refresh requests after a dialog closes; initUi points it at this fragment, and
     * the dismiss listeners call onRequestRefresh through it.
     */
    public Refreshable callbackTarget;

    @Override
    public void initUi(View v) {
        callbackTarget = this;
        controller.updateListener = this;
        invitationMessageText = (TextView) v
                .findViewById(R.id.invitation_message);
        accountImage = (URLImageView) v.findViewById(R.id.babysit_account_img);
        accountNameText = (TextView) v
                .findViewById(R.id.babysit_account_name);
        allianceText = (TextView) v
                .findViewById(R.id.babysit_account_alliance);
        pointsText = (TextView) v
                .findViewById(R.id.babysit_account_points);
        militaryPointsText = (TextView) v
                .findViewById(R.id.babysit_account_miliatery_points);
        honorText = (TextView) v
                .findViewById(R.id.babysit_account_honor);
        timeActiveText = (TextView) v.findViewById(R.id.time_till_active);

        buttonHolder = (TwoColumnsLayout) v.findViewById(R.id.babysit_invitation_btn_holder);
        infoText = (TextView) v.findViewById(R.id.babysit_invitation_info);

        acceptButton = (Button) v.findViewById(R.id.accept_invitation);
        declineButton = (Button) v.findViewById(R.id.decline_invitation);

        if (acceptButton != null) {
            acceptButton.setOnClickListener(this);
            declineButton.setOnClickListener(this);
        }

        showFooter();

        if (params != null) {
            messageId = params.getInt("message");
        }
    }

    public void showAllianceDialog(RankingAlliancesDialogEntity readyEntity, Bundle data) {
        RankingHostView ctr = (RankingHostView) AppUtils.createController(AllianceRankingDialog.class);
        // The hosting activity must implement ViewController.Callback, or this cast throws.
        ctr.callback = (ViewController.Callback) this.getActivity();
        BaseLoadingDialog fragment = (AppUtils.createModelFragment(AllianceRankingDialog.class,
                readyEntity, ctr, data, null));
        // On close or cancel the fragment first requests a refresh through callbackTarget, then
        // runs onDialogDismissed.
        fragment.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface di) {
                callbackTarget.onRequestRefresh();
                onDialogDismissed();
            }
        });
        fragment.show(getFragmentManager(), "playerDialog");
    }

    public void showInfo(String txt) {
        // Null or empty text leaves the buttons and the info view as they were; otherwise the
        // buttons are hidden so the invitation can no longer be answered here.
        if (txt != null && txt.length() != 0) {
            infoText.setText(txt);
            infoText.setVisibility(View.VISIBLE);
            buttonHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestRefresh() {
        // A refresh request only detaches the loader.
        this.detachLoader();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_babysit_invitation;
    }
}
