/*
 * Screen that offers to link the player's account with Viber and shows four resource amounts from
 * its SimpleResourcesEntity model. Tapping the connect button locks the layout and starts
 * ViberIntentHandlerActivity for a result with request code 2103. A non-empty token returned under
 * "token_extra" is saved in the session flags and sent through ViberAsyncService, and that result
 * reaches onResult through the controller's callback. Every path that ends without a request in
 * flight re-enables the layout.
 */
package app.viber.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import app.auth.util.SessionUtils;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import callbacks.ControllerBase;
import callbacks.ResultForwarder;

import org.pelrirel.android.v6.activity.ViberIntentHandlerActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class ViberConnectFragment extends AbstractView<SimpleResourcesEntity, ControllerBase> implements View.OnClickListener, HoldingsController.HoldingListener {
    public Button connectButton;
    public TextView goldText;
    public TextView stoneText;
    public TextView ironText;
    public TextView woodText;

    @Override
    public int getLayoutId() {
        return R.layout.viber_connect;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View root) {
        // Registers this fragment as the controller's update listener, so controller results come
        // back to onResult.
        controller.updateListener = this;
        connectButton = (Button) root.findViewById(R.id.connect_btn);
        connectButton.setOnClickListener(this);
        goldText = (TextView) root.findViewById(R.id.res_gold);
        stoneText = (TextView) root.findViewById(R.id.res_stone);
        ironText = (TextView) root.findViewById(R.id.res_iron);
        woodText = (TextView) root.findViewById(R.id.res_wood);
    }

    @Override
    public void refreshContent() {
        // Each amount is shown in compact form by NumberUtils.formatCompact; this needs initUi to
        // have bound the four text views first.
        goldText.setText(NumberUtils.formatCompact(model.getGold()));
        stoneText.setText(NumberUtils.formatCompact(model.getStone()));
        ironText.setText(NumberUtils.formatCompact(model.getIron()));
        woodText.setText(NumberUtils.formatCompact(model.getWood()));
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.connect);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2103 matches the request code passed to startActivityForResult in onClick; any other
        // request or a non-OK result falls through to re-enabling the UI.
        if (requestCode == 2103 && resultCode == Activity.RESULT_OK) {
            String token = data.getExtras().getString("token_extra", "");
            // An empty token is handled the same way as a cancelled result.
            if (token != null && !token.equals("")) {
                SessionUtils.setViberToken(token);
                SessionUtils.setViberSignIn(true);
                SessionUtils.setViberForceSignIn(true);
                ControllerBase controller = this.controller;
                Objects.requireNonNull(controller);
                UserData userData = new UserData();
                userData.setToken(token);
                userData.setLinkType(1);
                // The layout stays disabled while this call runs and onResult re-enables it, which
                // is why this branch returns before the enable calls below.
                AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                        new ResultForwarder(controller, controller.callback)).continueWithViber(userData);
                return;
            }
        }
        enableLayout();
        enableRootView();
    }

    @Override
    public void onClick(View v) {
        // Locks the layout before launching the sign-in activity; onActivityResult unlocks it
        // unless a request is sent.
        disableLayout();
        disableRootView();
        switch (v.getId()) {
            case R.id.connect_btn:
                Intent returnToViber = new Intent(getActivity(), ViberIntentHandlerActivity.class);
                returnToViber.putExtra("called_from_inside_extra", true);
                startActivityForResult(returnToViber, 2103);
                break;
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        // Detaches the loader first and shows a message only for ViberMessageEntity results; any
        // result, including null, ends with the layout re-enabled.
        detachLoader();
        if (result != null && result instanceof ViberMessageEntity) {
            handleEntityMessage((BaseEntity) result);
        }
        enableLayout();
        enableRootView();
    }

}
