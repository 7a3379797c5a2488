/*
 * Lets the player type a promo code and send it for redemption. A button tap trims the input,
 * disables the layout, sets the static redeeming flag and starts an asynchronous RedeemCodeService
 * call whose RedeemCallback receives this screen's controller. refreshContent then shows any
 * server message, clears the input, and on success may report a CODE_REDEEMED tracking event. The
 * redeeming flag is static, so every instance of this screen shares it.
 */
package app.premium.home;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.premium.redeem.PremiumRedeemController;
import app.premium.redeem.RedeemCallback;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;
import org.pelrirel.android.v6.mvcfork.service.premium.RedeemCodeService;

public class RedeemCodeFragment extends AbstractView<RedeemEntity, PremiumRedeemController> implements View.OnClickListener {
    public EditText codeInput;
    public static boolean redeeming;

    @Override
    public void initUi(View view) {
        Button redeem = view.findViewById(R.id.redeem_btn);
        redeem.setOnClickListener(this);
        codeInput = view.findViewById(R.id.code_et);
        // In right-to-left locales, both the code field and the info text are right-aligned.
        if (LocaleHelper.isRtl) {
            codeInput.setGravity(Gravity.RIGHT);
            TextView info = view.findViewById(net.drasato.pocketkingdom.R.id.info);
            info.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void refreshContent() {
        if (model != null) {
            // A null or empty message is skipped. Any other message, on success or failure, is
            // shown and also clears the typed code.
            if (model.getMessage() != null && !model.getMessage().equals("")) {
                showToast(model.getMessage());
                codeInput.setText("");
            }
        }
        if (model != null) {
            if (model.isSuccess()) {


                // The tracking block runs only when these two store constants are equal.
                if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                    // Reports only when an event named CODE_REDEEMED is registered and a dialog is
                    // showing. Removing it from the map means the same registration is sent at
                    // most once.
                    if (AppUtils.eventsByName != null && AppUtils.eventsByName.containsKey("CODE_REDEEMED") && AppUtils.dialogShowing) {
                        AppUtils.trackAction("CODE_REDEEMED");
                        EventEntity.Event event = AppUtils.eventsByName.remove("CODE_REDEEMED");
                        if (event != null) {
                            ArrayList<EventEntity.Event> events = new ArrayList<>();
                            events.add(event);
                            AppUtils.sendTrackedEvents(events);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.redeem_code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.redeem_layout;
    }

    @Override
    public boolean canGoBack() {
        // Returns false for this screen.
        return false;
    }

    @Override
    public void onClick(View v) {
        Editable txt = codeInput.getText();
        // The input is trimmed, so "  AB12 " is sent as "AB12". Input made only of spaces becomes
        // empty, nothing is sent, and the layout stays enabled.
        if (txt != null) {
            String code = txt.toString().trim();
            if (!code.equals("")) {
                // The layout is disabled and the flag set before the request starts, so both are
                // in place while it is pending.
                disableLayout();
                redeeming = true;
                RedeemCodeService service = AsyncServiceFactory
                        .createAsyncService(RedeemCodeService.class, new RedeemCallback(controller, controller.callback));
                service.redeemCode(code);
            }
        }
    }
}
