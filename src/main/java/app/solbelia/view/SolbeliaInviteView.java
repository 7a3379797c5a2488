/*
 * Invite tab where the user picks a player, chooses full or restricted rights and sends an
 * invitation. initUi wires the views with integer tags, and a single onClick switches on the tag
 * to open player search, open the rights dialog, open the rules dialog or send the request. The
 * player search result comes back through applyParams, which fills the name field and playerId,
 * and the rights dialog writes rightsMode back through RightsDialogResultListener. Sending needs a
 * non-empty name and a non-zero playerId, and it passes the current rightsMode to
 * SolbeliaInviteAsyncService.
 */
package app.solbelia.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaInviteAsyncService;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.controller.ScreenRequest;
import l.a.a.a.r.a.callbacks.solbelia.SolbeliaAltBase;
import l.a.a.a.r.a.callbacks.solbelia.SolbeliaAltCallback;
import l.a.a.a.r.c.search.PlayerSearchFragment;
import tabs.BaseTabFragment;

public class SolbeliaInviteView extends
        BaseTabFragment<SolbeliaInviteEntity, SolbeliaAltBase> implements
        View.OnClickListener {

    public EditText nameField;
    public EditText rightsField;
    public Button rulesButton;
    public Button sendButton;
    /**
     * updateRightsText reads 1 as full rights and any other value as restricted. The default of 1
     * means an untouched invite asks for full rights.
     */
    public int rightsMode = 1;
    /**
     * Stays 0 until applyParams receives a player, and a value of 0 blocks sending.
     */
    public int playerId;

    public SolbeliaInviteView() {
        super();
        // The rules button is looked up in baseViewFooter, so this footer layout must contain it.
        baseFooterLayout = R.layout.component_solbelia_invite_footer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_solbelia_invite;
    }

    @Override
    public void initUi(View view) {
        // tags: 1 = choose rights, 2 = find player, 3 = send invitation, 4 = rules
        nameField = (EditText) view
                .findViewById(R.id.babysitter_invite_name_et);
        nameField.setTag(2);
        nameField.setOnClickListener(this);
        rightsField = (EditText) view
                .findViewById(R.id.babysitter_invite_rights_et);
        rightsField.setTag(1);
        rightsField.setOnClickListener(this);

        rulesButton = (Button) baseViewFooter
                .findViewById(R.id.babysitter_invite_rules_button);
        rulesButton.setTag(4);
        rulesButton.setOnClickListener(this);
        sendButton = (Button) view
                .findViewById(R.id.babysitter_invite_send_invitation);
        sendButton.setTag(3);
        sendButton.setOnClickListener(this);

        // Copies the rules button's current size onto the send button so the two match.
        int height = rulesButton.getHeight();
        int width = rulesButton.getWidth();
        sendButton.setHeight(height);
        sendButton.setWidth(width);
    }

    @Override
    public void refreshContent() {
        // Only the rules button text is reset; the name, rights and playerId keep their values, so
        // the dismiss listeners do not clear the form.
        final String rules = getStringRes(R.string.rules);
        rulesButton.setText(rules);
    }

    @Override
    public void showErrorDialogNoAction(String message) {
        // The message is not shown; the layout is only re-enabled.
        enableLayout();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.solbelia);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Both keys must be present, and a bundle with only one of them leaves the name and
        // playerId untouched. nameField must already have been set by initUi.
        if (params != null && params.containsKey("PLAYER_ID")
                && params.containsKey("PLAYER_NAME")) {
            String name = params
                    .getString("PLAYER_NAME");
            nameField.setText(name);
            playerId = params
                    .getInt("PLAYER_ID");
        }
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        // Every view registered here carries an Integer tag from initUi; an untagged view would
        // make this unboxing throw.
        int controllerIndex = (Integer) v.getTag();
        switch (controllerIndex) {
            // find player
            case 2 : {
                Bundle bundle = new Bundle();
                bundle.putInt("arg_from", 1);
                controller.callback.onResult(new ScreenRequest<>(PlayerSearchFragment.class,
                        null, bundle));
                break;
            }
            // choose rights
            case 1 : {
                Bundle bundle = new Bundle();
                bundle.putString("title_txt",
                        getStringRes(R.string.solbelia_choose_rights));
                bundle.putInt("negative_btn_txt_id", R.string.restricted);
                bundle.putBoolean("negative_bnt", true);
                bundle.putBoolean("remove_bottom_divider", true);
                bundle.putInt("positive_bnt_txt_id", R.string.full);
                bundle.putBoolean("positive_bnt", true);
                final ButtonDialog screenDialog = AppUtils.createDialogFragmentWithListener
                        (ButtonDialog.class,
                                bundle, new RightsDialogResultListener(this));

                // Closing the rights dialog in any way also refreshes the view.
                screenDialog.dismissListeners.add(new RightsDialogDismissListener(this));
                screenDialog.show(getFragmentManager(), "PersonalBookmarksView");
                break;
            }
            // send invitation
            case 3 : {
                String name = nameField.getText().toString();
                // Example: a typed name with no player chosen from search leaves playerId at 0, so
                // the error dialog is shown instead of sending.
                if (name.equals("") || playerId == 0) {
                    ButtonDialog buttonDialog = AppUtils.newErrorDialog(getStringRes(R
                            .string.solbelia_invite_error_dialog));
                    buttonDialog.dismissListeners.add(new InviteDialogDismissListener
                            (this));
                    buttonDialog.show(getFragmentManager(),
                            "SolbeliaInviteView");
                } else {
                    // The invite carries playerId and rightsMode; the name field is only checked
                    // for emptiness and is never sent.
                    AsyncServiceFactory.createAsyncService(
                            SolbeliaInviteAsyncService.class,
                            new SolbeliaAltCallback(controller,
                                    controller.callback)).sendInvitation(playerId, rightsMode);
                    // Rewrites the rights field from rightsMode after sending. The form is not
                    // cleared, so a second tap sends the same invite again.
                    updateRightsText();
                }
                break;
            }
            // rules
            case 4 : {
                String rulesText = getStringRes(R.string.solbelia_invite_rules);
                String title = getStringRes(R.string.rules);

                Bundle bundle = new Bundle();

                bundle.putString("title_txt", title);
                bundle.putString("msg_txt", rulesText);

                ButtonDialog dialog = AppUtils
                        .createDialogFragmentWithListener(ButtonDialog.class,
                        bundle, new NoOpDialogResultListener(this));
                dialog.dismissListeners.add(new RulesDialogDismissListener(this));
                dialog.show(getFragmentManager(), "SolbeliaInviteView");
                break;
            }
        }
    }

    public final void updateRightsText() {
        final String rightsText;
        // Only 1 maps to full; 2 or any other value shows restricted.
        if (rightsMode == 1) {
            rightsText = getStringRes(R.string.full);
        } else {
            rightsText = getStringRes(R.string.restricted);
        }
        rightsField.setText(rightsText);
    }
}
